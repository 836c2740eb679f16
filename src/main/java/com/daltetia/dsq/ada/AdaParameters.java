/*
 * Adapts a list of strings to Parameters rows. A row view is created only when no recycled view is
 * supplied, and the Parameters holder stored in the view's tag receives the string at each
 * position.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.Parameters;

import java.util.List;

public class AdaParameters extends MAdapter<String> {
	public AdaParameters(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final String item = get(position);
		if (convertView == null)
			convertView = Parameters.getView(getContext(), parent);
		Parameters mParameters = (Parameters) convertView.getTag();
		mParameters.set(item);
		return convertView;
	}
}
