/*
 * Shows MUserMini entries as Blacklist rows, building a new row through Blacklist.getView only
 * when the list offers no recycled view.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MUserMini;
import com.daltetia.dsq.item.Blacklist;

import java.util.List;

public class AdaBlacklist extends MAdapter<MUserMini> {
	public AdaBlacklist(Context context, List<MUserMini> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MUserMini item = get(position);
		if (convertView == null)
			convertView = Blacklist.getView(getContext(), parent);
		// Recycled rows are reused, so the tag's Blacklist is rebound to the current item on every
		// call.
		Blacklist mBlacklist = (Blacklist) convertView.getTag();
		mBlacklist.set(item);
		return convertView;
	}
}
