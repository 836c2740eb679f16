/*
 * Supplies a list row of card type CARDID_GOODSIMG, inflating it through GoodsImg.getView only
 * when no recycled view is given, then filling it through the row's GoodsImg tag.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.GoodsImg;

public class CardGoodsImg extends Card<String> {
	public String item;

	public CardGoodsImg() {
		type = CardIDS.CARDID_GOODSIMG;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = GoodsImg.getView(context, null);
		}
		GoodsImg mGoodsImg = (GoodsImg) convertView.getTag();
		// item is read at each call; the constructor leaves it null.
		mGoodsImg.set(item);
		return convertView;
	}

}
