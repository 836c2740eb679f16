/*
 * Maps MCircle entries onto Dongtai rows, creating a row with Dongtai.getView only when there is
 * nothing to recycle.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MCircle;
import com.daltetia.dsq.item.Dongtai;

import java.util.List;

public class AdaDongtai extends MAdapter<MCircle> {
	public AdaDongtai(Context context, List<MCircle> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MCircle item = get(position);
		if (convertView == null)
			convertView = Dongtai.getView(getContext(), parent);
		// The Dongtai held in the row's tag is reused and refilled with this position's item.
		Dongtai mDongtai = (Dongtai) convertView.getTag();
		mDongtai.set(item);
		return convertView;
	}
}
