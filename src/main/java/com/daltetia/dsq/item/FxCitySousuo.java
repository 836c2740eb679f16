/*
 * Row holder for a city search list: getView inflates the row and tags it with a new holder, and
 * set writes the city's name into the row's only text view.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.common.proto.MCity;
import com.daltetia.dsq.R;

public class FxCitySousuo extends BaseItem {
	private TextView mTextView_name;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_fx_city_sousuo, null);
		view.setTag(new FxCitySousuo(view));
		return view;
	}

	public FxCitySousuo(View view) {
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	private void initView() {
		// Tags the view with this holder, so a caller that has only the view can get the holder
		// back with getTag.
		contentview.setTag(this);
		mTextView_name = (TextView) contentview.findViewById(R.id.mTextView_name);
	}

	public void set(final MCity item) {
		mTextView_name.setText(item.name);
	}
}
