/*
 * Supplies a list row of card type CARDID_CATEHUODONGIMG, inflating a CateHuodongImg row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.CateHuodongImg;

public class CardCateHuodongImg extends Card<String> {
	public String item;

	public CardCateHuodongImg() {
		type = CardIDS.CARDID_CATEHUODONGIMG;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = CateHuodongImg.getView(context, null);
		}
		// A recycled row must carry a CateHuodongImg tag or this cast throws.
		CateHuodongImg mCateHuodongImg = (CateHuodongImg) convertView.getTag();
		return convertView;
	}

}
