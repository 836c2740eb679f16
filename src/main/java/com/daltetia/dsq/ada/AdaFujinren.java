/*
 * Binds MUserMini entries, the same item type AdaBlacklist takes, to Fujinren rows instead of
 * Blacklist rows, creating a row only when none is recycled.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MUserMini;
import com.daltetia.dsq.item.Fujinren;

import java.util.List;

public class AdaFujinren extends MAdapter<MUserMini> {
	public AdaFujinren(Context context, List<MUserMini> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MUserMini item = get(position);
		if (convertView == null)
			convertView = Fujinren.getView(getContext(), parent);
		Fujinren mFujinren = (Fujinren) convertView.getTag();
		// Each call rebinds the recycled holder to the item at this position.
		mFujinren.set(item);
		return convertView;
	}
}
