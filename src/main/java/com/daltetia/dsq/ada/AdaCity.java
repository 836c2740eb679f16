/*
 * Renders MCity entries as City rows; a row is created through City.getView only when no recycled
 * view is passed in.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MCity;
import com.daltetia.dsq.item.City;

import java.util.List;

public class AdaCity extends MAdapter<MCity> {
	public AdaCity(Context context, List<MCity> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MCity item = get(position);
		if (convertView == null)
			convertView = City.getView(getContext(), parent);
		// The cast expects convertView's tag to be a City, else it throws ClassCastException.
		City mCity = (City) convertView.getTag();
		mCity.set(item);
		return convertView;
	}
}
