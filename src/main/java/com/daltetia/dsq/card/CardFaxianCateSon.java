/*
 * Supplies a list row of card type CARDID_FAXIANCATESON, inflating a FaxianCateSon row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.FaxianCateSon;

public class CardFaxianCateSon extends Card<String> {
	public String item;

	public CardFaxianCateSon() {
		type = CardIDS.CARDID_FAXIANCATESON;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = FaxianCateSon.getView(context, null);
		}
		// A recycled row must carry a FaxianCateSon tag or this cast throws.
		FaxianCateSon mFaxianCateSon = (FaxianCateSon) convertView.getTag();
		return convertView;
	}

}
