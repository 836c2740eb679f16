/*
 * Supplies a list row of card type CARDID_QU, inflating it through Qu.getView only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Qu;

public class CardQu extends Card<String> {
	public String item;

	public CardQu() {
		type = CardIDS.CARDID_QU;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Qu.getView(context, null);
		}
		// A recycled row must carry a Qu tag or this cast throws.
		Qu mQu = (Qu) convertView.getTag();
		return convertView;
	}

}
