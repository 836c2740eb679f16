/*
 * Renders MActivity entries as Xiangqinhui rows, creating a row through Xiangqinhui.getView only
 * when the list view passes no recycled view.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MActivity;
import com.daltetia.dsq.item.Xiangqinhui;

import java.util.List;

public class AdaXiangqinhui extends MAdapter<MActivity> {
	public AdaXiangqinhui(Context context, List<MActivity> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MActivity item = get(position);
		if (convertView == null)
			convertView = Xiangqinhui.getView(getContext(), parent);
		// The cast assumes a Xiangqinhui tag on the row; set then overwrites it with this
		// activity.
		Xiangqinhui mXiangqinhui = (Xiangqinhui) convertView.getTag();
		mXiangqinhui.set(item);
		return convertView;
	}
}
