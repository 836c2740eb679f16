/*
 * Adapts a list of strings to Sousuo rows. A view is inflated only when no recycled one is passed
 * in, and the Sousuo holder in the view's tag is refilled with each position's string.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.Sousuo;

import java.util.List;

public class AdaSousuo extends MAdapter<String> {
	public AdaSousuo(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final String item = get(position);
		if (convertView == null)
			convertView = Sousuo.getView(getContext(), parent);
		Sousuo mSousuo = (Sousuo) convertView.getTag();
		mSousuo.set(item);
		return convertView;
	}
}
