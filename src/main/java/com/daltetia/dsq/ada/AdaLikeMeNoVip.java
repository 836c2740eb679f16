/*
 * Binds MLikeUser entries, the same item type as AdaLikeMe, to a separate row class, LikeMeNoVip,
 * creating rows only when none are recycled.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.LikeMeNoVip;
import com.daltetia.fx.proto.MLikeUser;

import java.util.List;

public class AdaLikeMeNoVip extends MAdapter<MLikeUser> {
	public AdaLikeMeNoVip(Context context, List<MLikeUser> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MLikeUser item = get(position);
		if (convertView == null)
			convertView = LikeMeNoVip.getView(getContext(), parent);
		LikeMeNoVip mLikeMeNoVip = (LikeMeNoVip) convertView.getTag();
		// Each call rebinds the tagged LikeMeNoVip to the current item.
		mLikeMeNoVip.set(item);
		return convertView;
	}
}
