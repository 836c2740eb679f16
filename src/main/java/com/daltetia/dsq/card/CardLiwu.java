/*
 * Supplies a list row of card type CARDID_LIWU, inflating a Liwu row only when convertView is null
 * and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Liwu;

public class CardLiwu extends Card<String> {
	public String item;

	public CardLiwu() {
		type = CardIDS.CARDID_LIWU;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Liwu.getView(context, null);
		}
		// A recycled row must carry a Liwu tag or this cast throws.
		Liwu mLiwu = (Liwu) convertView.getTag();
		return convertView;
	}

}
