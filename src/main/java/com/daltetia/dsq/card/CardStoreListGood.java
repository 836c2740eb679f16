/*
 * Supplies a list row of card type CARDID_STORELISTGOOD, inflating a StoreListGood row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.StoreListGood;

public class CardStoreListGood extends Card<String> {
	public String item;

	public CardStoreListGood() {
		type = CardIDS.CARDID_STORELISTGOOD;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = StoreListGood.getView(context, null);
		}
		// A recycled row must carry a StoreListGood tag or this cast throws.
		StoreListGood mStoreListGood = (StoreListGood) convertView.getTag();
		return convertView;
	}

}
