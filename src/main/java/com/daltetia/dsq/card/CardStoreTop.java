/*
 * Supplies a CARDID_STORETOP list row bound to the mid string given at construction rather than to
 * item; the row is inflated through StoreTop.getView only when none is recycled.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.StoreTop;

public class CardStoreTop extends Card<String> {
	public String item;
	public String mid;

	public CardStoreTop(String mid) {
		type = CardIDS.CARDID_STORETOP;
		this.mid = mid;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = StoreTop.getView(context, null);
		}
		StoreTop mStoreTop = (StoreTop) convertView.getTag();
		// Runs on every call, so a recycled row is switched to this card's mid.
		mStoreTop.set(mid);
		return convertView;
	}

}
