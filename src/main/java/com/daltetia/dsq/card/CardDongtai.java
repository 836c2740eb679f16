/*
 * Supplies a list row of card type CARDID_DONGTAI, inflating a Dongtai row only when convertView
 * is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Dongtai;

public class CardDongtai extends Card<String> {
	public String item;

	public CardDongtai() {
		type = CardIDS.CARDID_DONGTAI;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Dongtai.getView(context, null);
		}
		// A recycled row must carry a Dongtai tag or this cast throws.
		Dongtai mDongtai = (Dongtai) convertView.getTag();
		return convertView;
	}

}
