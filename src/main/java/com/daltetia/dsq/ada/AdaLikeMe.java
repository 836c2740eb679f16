/*
 * Turns MLikeUser entries into LikeMe rows, inflating via LikeMe.getView only when convertView is
 * null.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.LikeMe;
import com.daltetia.fx.proto.MLikeUser;

import java.util.List;

public class AdaLikeMe extends MAdapter<MLikeUser> {
	public AdaLikeMe(Context context, List<MLikeUser> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MLikeUser item = get(position);
		if (convertView == null)
			convertView = LikeMe.getView(getContext(), parent);
		// A reused row keeps its LikeMe tag, which set refreshes with the item at this position.
		LikeMe mLikeMe = (LikeMe) convertView.getTag();
		mLikeMe.set(item);
		return convertView;
	}
}
