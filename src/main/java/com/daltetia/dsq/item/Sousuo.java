/*
 * Row holder showing one search string: getView inflates item_sousuo, the constructor finds
 * tv_title once, and set writes the given text into it on every bind.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.dsq.R;

public class Sousuo extends BaseItem {
	public Sousuo(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_sousuo, null);
		convertView.setTag(new Sousuo(convertView));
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
	 * Called for each row the adapter shows; it only replaces the text.
	 */
	public void set(String item) {
		tv_title.setText(item);
	}
}
