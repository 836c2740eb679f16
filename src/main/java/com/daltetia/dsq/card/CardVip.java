/*
 * Supplies a list row of card type CARDID_VIP, inflating a Vip row only when convertView is null
 * and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Vip;

public class CardVip extends Card<String> {
	public String item;

	public CardVip() {
		type = CardIDS.CARDID_VIP;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Vip.getView(context, null);
		}
		// A recycled row must carry a Vip tag or this cast throws.
		Vip mVip = (Vip) convertView.getTag();
		return convertView;
	}

}
