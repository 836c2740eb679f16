/*
 * Renders MUserPhoto entries, the same data AdaDttp lists, as GerenBanner rows, creating a row via
 * GerenBanner.getView only when no recycled view exists.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MUserPhoto;
import com.daltetia.dsq.item.GerenBanner;

import java.util.List;

public class AdaGerenBanner extends MAdapter<MUserPhoto> {
	public AdaGerenBanner(Context context, List<MUserPhoto> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MUserPhoto item = get(position);
		if (convertView == null)
			convertView = GerenBanner.getView(getContext(), parent);
		// The tag's GerenBanner is cast and refilled with the current photo item.
		GerenBanner mGerenBanner = (GerenBanner) convertView.getTag();
		mGerenBanner.set(item);
		return convertView;
	}
}
