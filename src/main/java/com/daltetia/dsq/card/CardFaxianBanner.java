/*
 * Supplies a list row of card type CARDID_FAXIANBANNER, inflating a FaxianBanner row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.FaxianBanner;

public class CardFaxianBanner extends Card<String> {
	public String item;

	public CardFaxianBanner() {
		type = CardIDS.CARDID_FAXIANBANNER;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = FaxianBanner.getView(context, null);
		}
		// A recycled row must carry a FaxianBanner tag or this cast throws.
		FaxianBanner mFaxianBanner = (FaxianBanner) convertView.getTag();
		return convertView;
	}

}
