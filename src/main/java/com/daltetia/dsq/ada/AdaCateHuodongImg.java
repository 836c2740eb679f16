/*
 * Adapts MFocus items to CateHuodongImg rows. A row view is built only when no recycled view comes
 * in, and the CateHuodongImg holder found in the view's tag is then filled with the item at this
 * position.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MFocus;
import com.daltetia.dsq.item.CateHuodongImg;

import java.util.List;

public class AdaCateHuodongImg extends MAdapter<MFocus> {
	public AdaCateHuodongImg(Context context, List<MFocus> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MFocus item = get(position);
		if (convertView == null)
			convertView = CateHuodongImg.getView(getContext(), parent);
		CateHuodongImg mCateHuodongImg = (CateHuodongImg) convertView.getTag();
		mCateHuodongImg.set(item);
		return convertView;
	}
}
