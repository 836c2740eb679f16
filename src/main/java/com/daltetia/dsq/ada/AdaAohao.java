/*
 * Adapts a list of strings to rows built by Aohao. A row view is inflated only when no recycled
 * view is passed in, and the Aohao holder kept in the view's tag is refilled with each position's
 * item.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.Aohao;

import java.util.List;

public class AdaAohao extends MAdapter<String> {
	public AdaAohao(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final String item = get(position);
		if (convertView == null)
			convertView = Aohao.getView(getContext(), parent);
		Aohao mAohao = (Aohao) convertView.getTag();
		mAohao.set(item);
		return convertView;
	}
}
