/*
 * Supplies a list row of card type CARDID_WODELIWU, inflating a WodeLiwu row only when convertView
 * is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.WodeLiwu;

public class CardWodeLiwu extends Card<String> {
	public String item;

	public CardWodeLiwu() {
		type = CardIDS.CARDID_WODELIWU;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = WodeLiwu.getView(context, null);
		}
		// A recycled row must carry a WodeLiwu tag or this cast throws.
		WodeLiwu mWodeLiwu = (WodeLiwu) convertView.getTag();
		return convertView;
	}

}
