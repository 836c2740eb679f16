/*
 * Adapts MFocus items to FaxianBanner rows. A new row view is made only when none is recycled, and
 * the FaxianBanner holder kept in the view's tag is then set to the item at this position.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MFocus;
import com.daltetia.dsq.item.FaxianBanner;

import java.util.List;

public class AdaFaxianBanner extends MAdapter<MFocus> {
	public AdaFaxianBanner(Context context, List<MFocus> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MFocus item = get(position);
		if (convertView == null)
			convertView = FaxianBanner.getView(getContext(), parent);
		FaxianBanner mFaxianBanner = (FaxianBanner) convertView.getTag();
		mFaxianBanner.set(item);
		return convertView;
	}
}
