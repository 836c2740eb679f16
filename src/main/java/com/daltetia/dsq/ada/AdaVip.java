/*
 * Lists MVip entries as Vip rows, inflating through Vip.getView only when convertView is null.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.Vip;
import com.daltetia.fx.proto.MVip;

import java.util.List;

public class AdaVip extends MAdapter<MVip> {
	public AdaVip(Context context, List<MVip> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MVip item = get(position);
		if (convertView == null)
			convertView = Vip.getView(getContext(), parent);
		// On each call a recycled row's Vip tag is cast back and rebound to the current item.
		Vip mVip = (Vip) convertView.getTag();
		mVip.set(item);
		return convertView;
	}
}
