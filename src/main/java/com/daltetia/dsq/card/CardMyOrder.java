/*
 * Supplies a list row of card type CARDID_MYORDER, inflating a MyOrder row only when convertView
 * is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.MyOrder;

public class CardMyOrder extends Card<String> {
	public String item;

	public CardMyOrder() {
		type = CardIDS.CARDID_MYORDER;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = MyOrder.getView(context, null);
		}
		// A recycled row must carry a MyOrder tag or this cast throws.
		MyOrder mMyOrder = (MyOrder) convertView.getTag();
		return convertView;
	}

}
