/*
 * Turns MStore entries into Store rows, inflating a row through Store.getView only when there is
 * no recycled view.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MStore;
import com.daltetia.dsq.item.Store;

import java.util.List;

public class AdaStore extends MAdapter<MStore> {
	public AdaStore(Context context, List<MStore> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MStore item = get(position);
		if (convertView == null)
			convertView = Store.getView(getContext(), parent);
		// The cast depends on the tag being a Store; set rebinds it each call.
		Store mStore = (Store) convertView.getTag();
		mStore.set(item);
		return convertView;
	}
}
