/*
 * Binds MTimeCircleList entries to MyDongtai rows, inflating through MyDongtai.getView only for a
 * null convertView and reusing recycled rows otherwise.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MTimeCircleList;
import com.daltetia.dsq.item.MyDongtai;

import java.util.List;

public class AdaMyDongtai extends MAdapter<MTimeCircleList> {
	public AdaMyDongtai(Context context, List<MTimeCircleList> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MTimeCircleList item = get(position);
		if (convertView == null)
			convertView = MyDongtai.getView(getContext(), parent);
		MyDongtai mMyDongtai = (MyDongtai) convertView.getTag();
		// Rebinding here on each call stops a recycled row from showing an earlier entry.
		mMyDongtai.set(item);
		return convertView;
	}
}
