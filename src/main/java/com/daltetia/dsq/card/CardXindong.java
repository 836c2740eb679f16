/*
 * Supplies a list row of card type CARDID_XINDONG, inflating it through Xindong.getView only when
 * no recycled view is given, then filling it through the row's Xindong tag.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Xindong;

public class CardXindong extends Card<String> {
	public String item;

	public CardXindong() {
		type = CardIDS.CARDID_XINDONG;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Xindong.getView(context, null);
		}
		Xindong mXindong = (Xindong) convertView.getTag();
		// item is read at each call; the constructor leaves it null.
		mXindong.set(item);
		return convertView;
	}

}
