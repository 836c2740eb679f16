/*
 * Shows MPresent entries in WodeLiwu rows, creating a row via WodeLiwu.getView only when no
 * recycled view is given.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.WodeLiwu;
import com.daltetia.fx.proto.MPresent;

import java.util.List;

public class AdaWodeLiwu extends MAdapter<MPresent> {
	public AdaWodeLiwu(Context context, List<MPresent> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MPresent item = get(position);
		if (convertView == null)
			convertView = WodeLiwu.getView(getContext(), parent);
		// The cast requires the tag to be a WodeLiwu; set then loads this position's present into
		// it.
		WodeLiwu mWodeLiwu = (WodeLiwu) convertView.getTag();
		mWodeLiwu.set(item);
		return convertView;
	}
}
