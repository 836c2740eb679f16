/*
 * Supplies a list row of card type CARDID_HUIHUALIST, inflating a Huihualist row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Huihualist;

public class CardHuihualist extends Card<String> {
	public String item;

	public CardHuihualist() {
		type = CardIDS.CARDID_HUIHUALIST;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Huihualist.getView(context, null);
		}
		// A recycled row must carry a Huihualist tag or this cast throws.
		Huihualist mHuihualist = (Huihualist) convertView.getTag();
		return convertView;
	}

}
