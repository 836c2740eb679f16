/*
 * Supplies a list row of card type CARDID_FAXIANHUODONGIMG, inflating a FaxianHuodongImg row only
 * when convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.FaxianHuodongImg;

public class CardFaxianHuodongImg extends Card<String> {
	public String item;

	public CardFaxianHuodongImg() {
		type = CardIDS.CARDID_FAXIANHUODONGIMG;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = FaxianHuodongImg.getView(context, null);
		}
		// A recycled row must carry a FaxianHuodongImg tag or this cast throws.
		FaxianHuodongImg mFaxianHuodongImg = (FaxianHuodongImg) convertView
				.getTag();
		return convertView;
	}

}
