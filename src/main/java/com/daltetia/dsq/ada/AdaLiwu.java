/*
 * Displays MPresent entries in Liwu rows, creating a row through Liwu.getView only when no
 * recycled view is supplied.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.Liwu;
import com.daltetia.fx.proto.MPresent;

import java.util.List;

public class AdaLiwu extends MAdapter<MPresent> {
	public AdaLiwu(Context context, List<MPresent> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MPresent item = get(position);
		if (convertView == null)
			convertView = Liwu.getView(getContext(), parent);
		// The cast needs the row's tag to be a Liwu; set then fills it.
		Liwu mLiwu = (Liwu) convertView.getTag();
		mLiwu.set(item);
		return convertView;
	}
}
