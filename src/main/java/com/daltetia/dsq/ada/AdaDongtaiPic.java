/*
 * Adapts image strings to DongtaiPic rows. A view is created only when no recycled one is given,
 * and the DongtaiPic holder stored in its tag is refilled with the string at each position.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.DongtaiPic;

import java.util.List;

public class AdaDongtaiPic extends MAdapter<String> {
	public AdaDongtaiPic(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final String item = get(position);
		if (convertView == null)
			convertView = DongtaiPic.getView(getContext(), parent);
		DongtaiPic mDongtaiPic = (DongtaiPic) convertView.getTag();
		mDongtaiPic.set(item);
		return convertView;
	}
}
