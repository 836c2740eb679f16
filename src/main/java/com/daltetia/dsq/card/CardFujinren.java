/*
 * Supplies a list row of card type CARDID_FUJINREN, inflating a Fujinren row only when convertView
 * is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Fujinren;

public class CardFujinren extends Card<String> {
	public String item;

	public CardFujinren() {
		type = CardIDS.CARDID_FUJINREN;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Fujinren.getView(context, null);
		}
		// A recycled row must carry a Fujinren tag or this cast throws.
		Fujinren mFujinren = (Fujinren) convertView.getTag();
		return convertView;
	}

}
