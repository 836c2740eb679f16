/*
 * Row holder that shows a city's name in tv_qu; getView inflates item_qu and tags the view with
 * the holder, and set copies MCity.name on each bind.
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

public class Qu extends BaseItem {
	public TextView tv_qu;
	public Qu(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_qu, null);
		convertView.setTag(new Qu(convertView));
		return convertView;
	}

	private void initView() {
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		tv_qu = (TextView) findViewById(R.id.tv_qu);
	}

	/**
	 * Only the name is read from the city.
	 */
	public void set(MCity item) {
		tv_qu.setText(item.name);
		
	}
}
