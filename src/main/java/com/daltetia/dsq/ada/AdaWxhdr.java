/*
 * Binds MLikeUser entries to Wxhdr rows, building a row through Wxhdr.getView only for a null
 * convertView.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.Wxhdr;
import com.daltetia.fx.proto.MLikeUser;

import java.util.List;

public class AdaWxhdr extends MAdapter<MLikeUser> {
	public AdaWxhdr(Context context, List<MLikeUser> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MLikeUser item = get(position);
		if (convertView == null)
			convertView = Wxhdr.getView(getContext(), parent);
		// Recycled rows keep their Wxhdr tag, which set refills with the current item on each
		// call.
		Wxhdr mWxhdr = (Wxhdr) convertView.getTag();
		mWxhdr.set(item);
		return convertView;
	}
}
