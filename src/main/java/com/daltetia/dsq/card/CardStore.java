/*
 * Supplies a CARDID_STORE list row for the MStore given at construction: getView inflates a Store
 * row only when none is recycled, then binds that MStore through the row's tag.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.common.proto.MStore;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Store;

public class CardStore extends Card<MStore> {
	public MStore item;

	public CardStore(MStore item) {
		type = CardIDS.CARDID_STORE;
		this.item = item;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Store.getView(context, null);
		}
		Store mStore = (Store) convertView.getTag();
		// Rebinding on every call matters because a recycled row still shows the previous card's
		// store.
		mStore.set(item);
		return convertView;
	}

}
