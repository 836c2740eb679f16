/*
 * Binds MCity entries to rows from Qu.getView, creating one only when no recycled view is
 * supplied.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MCity;
import com.daltetia.dsq.item.Qu;

import java.util.List;

public class AdaQu extends MAdapter<MCity> {
	public AdaQu(Context context, List<MCity> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MCity item = get(position);
		if (convertView == null)
			convertView = Qu.getView(getContext(), parent);
		// The row's tag is cast to Qu and given the current item through set.
		Qu mQu = (Qu) convertView.getTag();
		mQu.set(item);
		return convertView;
	}
}
