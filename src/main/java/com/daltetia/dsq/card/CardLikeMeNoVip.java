/*
 * Supplies a list row of card type CARDID_LIKEMENOVIP, inflating a LikeMeNoVip row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.LikeMeNoVip;

public class CardLikeMeNoVip extends Card<String> {
	public String item;

	public CardLikeMeNoVip() {
		type = CardIDS.CARDID_LIKEMENOVIP;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = LikeMeNoVip.getView(context, null);
		}
		// A recycled row must carry a LikeMeNoVip tag or this cast throws.
		LikeMeNoVip mLikeMeNoVip = (LikeMeNoVip) convertView.getTag();
		return convertView;
	}

}
