/*
 * Adapts MFocus items to CateBanner rows. A new row view is built only when none is recycled;
 * otherwise the CateBanner holder stored in the view's tag is reused and given the item for this
 * position.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MFocus;
import com.daltetia.dsq.item.CateBanner;

import java.util.List;

public class AdaCateBanner extends MAdapter<MFocus> {
	public AdaCateBanner(Context context, List<MFocus> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MFocus item = get(position);
		if (convertView == null)
			convertView = CateBanner.getView(getContext(), parent);
		CateBanner mCateBanner = (CateBanner) convertView.getTag();
		mCateBanner.set(item);
		return convertView;
	}
}
