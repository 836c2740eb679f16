/*
 * Supplies a CARDID_STOREGOOD list row for the MGoods given at construction: getView inflates a
 * StoreGood row only when none is recycled, then binds that MGoods through the row's tag.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.common.proto.MGoods;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.StoreGood;

public class CardStoreGood extends Card<MGoods> {
	public MGoods item;

	public CardStoreGood(MGoods item) {
		type = CardIDS.CARDID_STOREGOOD;
		this.item = item;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = StoreGood.getView(context, null);
		}
		StoreGood mStoreGood = (StoreGood) convertView.getTag();
		// Rebinding on every call matters because a recycled row still shows the previous card's
		// goods.
		mStoreGood.set(item);
		return convertView;
	}

}
