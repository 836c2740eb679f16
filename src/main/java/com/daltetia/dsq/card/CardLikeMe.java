/*
 * Supplies a list row of card type CARDID_LIKEME, inflating a LikeMe row only when convertView is
 * null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.LikeMe;

public class CardLikeMe extends Card<String> {
	public String item;

	public CardLikeMe() {
		type = CardIDS.CARDID_LIKEME;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = LikeMe.getView(context, null);
		}
		// A recycled row must carry a LikeMe tag or this cast throws.
		LikeMe mLikeMe = (LikeMe) convertView.getTag();
		return convertView;
	}

}
