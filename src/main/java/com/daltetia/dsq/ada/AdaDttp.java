/*
 * Supplies rows for MUserPhoto items by reusing a recycled view when given and otherwise creating
 * one through Dttp.getView.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MUserPhoto;
import com.daltetia.dsq.item.Dttp;

import java.util.List;

/**
 * 用户图片适配器
 */
public class AdaDttp extends MAdapter<MUserPhoto> {
	public AdaDttp(Context context, List<MUserPhoto> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MUserPhoto item = get(position);
		if (convertView == null)
			convertView = Dttp.getView(getContext(), parent);
		Dttp mDttp = (Dttp) convertView.getTag();
		// Calling set on every pass overwrites whatever photo a recycled row showed before.
		mDttp.set(item);
		return convertView;
	}
}
