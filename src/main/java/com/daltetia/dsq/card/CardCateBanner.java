/*
 * Supplies a list row of card type CARDID_CATEBANNER, inflating a CateBanner row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.CateBanner;

public class CardCateBanner extends Card<String> {
	public String item;

	public CardCateBanner() {
		type = CardIDS.CARDID_CATEBANNER;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = CateBanner.getView(context, null);
		}
		// A recycled row must carry a CateBanner tag or this cast throws.
		CateBanner mCateBanner = (CateBanner) convertView.getTag();
		return convertView;
	}

}
