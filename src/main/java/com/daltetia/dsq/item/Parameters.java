/*
 * Row holder that shows a single string in tv_title; getView inflates item_parameters and tags the
 * view with the holder, the constructor finds the view once, and set writes the text on each bind.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.dsq.R;

public class Parameters extends BaseItem {
	public Parameters(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_parameters, null);
		convertView.setTag(new Parameters(convertView));
		return convertView;
	}

	public TextView tv_title;

	private void initView() {
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		tv_title = (TextView) contentview.findViewById(R.id.tv_title);
	}

	/**
	 * Writes the string unchanged into tv_title, replacing any earlier text.
	 */
	public void set(String item) {
		tv_title.setText(item);
	}
}
