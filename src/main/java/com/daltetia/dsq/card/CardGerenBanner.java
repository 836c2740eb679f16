/*
 * Supplies a list row of card type CARDID_GERENBANNER, inflating a GerenBanner row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.GerenBanner;

public class CardGerenBanner extends Card<String> {
	public String item;

	public CardGerenBanner() {
		type = CardIDS.CARDID_GERENBANNER;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = GerenBanner.getView(context, null);
		}
		// A recycled row must carry a GerenBanner tag or this cast throws.
		GerenBanner mGerenBanner = (GerenBanner) convertView.getTag();
		return convertView;
	}

}
