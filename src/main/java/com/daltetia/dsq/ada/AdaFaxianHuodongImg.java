/*
 * Adapts MFocus items to FaxianHuodongImg rows. A row view is built only if no recycled view is
 * passed, and the FaxianHuodongImg holder read from the view's tag is filled with the item for
 * this position.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MFocus;
import com.daltetia.dsq.item.FaxianHuodongImg;

import java.util.List;

public class AdaFaxianHuodongImg extends MAdapter<MFocus> {
	public AdaFaxianHuodongImg(Context context, List<MFocus> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MFocus item = get(position);
		if (convertView == null)
			convertView = FaxianHuodongImg.getView(getContext(), parent);
		FaxianHuodongImg mFaxianHuodongImg = (FaxianHuodongImg) convertView.getTag();
		mFaxianHuodongImg.set(item);
		return convertView;
	}
}
