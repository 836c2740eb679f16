/*
 * Binds MGoods entries to StoreListGood rows, creating a row with StoreListGood.getView only when
 * the list view provides nothing to recycle.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MGoods;
import com.daltetia.dsq.item.StoreListGood;

import java.util.List;

public class AdaStoreListGood extends MAdapter<MGoods> {
	public AdaStoreListGood(Context context, List<MGoods> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MGoods item = get(position);
		if (convertView == null)
			convertView = StoreListGood.getView(getContext(), parent);
		// The row's StoreListGood tag is reused and refreshed with the goods item at this
		// position.
		StoreListGood mStoreListGood = (StoreListGood) convertView.getTag();
		mStoreListGood.set(item);
		return convertView;
	}
}
