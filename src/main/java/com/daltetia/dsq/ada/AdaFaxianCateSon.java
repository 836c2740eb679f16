/*
 * Presents MCate entries as FaxianCateSon rows, inflating through FaxianCateSon.getView only for a
 * null convertView and reusing recycled views otherwise.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MCate;
import com.daltetia.dsq.item.FaxianCateSon;

import java.util.List;

public class AdaFaxianCateSon extends MAdapter<MCate> {
	public AdaFaxianCateSon(Context context, List<MCate> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MCate item = get(position);
		if (convertView == null)
			convertView = FaxianCateSon.getView(getContext(), parent);
		// The row's tag must be a FaxianCateSon for this cast to succeed; set then loads the
		// current MCate into it.
		FaxianCateSon mFaxianCateSon = (FaxianCateSon) convertView.getTag();
		mFaxianCateSon.set(item);
		return convertView;
	}
}
