/*
 * Holds the views for one person card. getView inflates item_xindong with no parent, and the
 * constructor resolves nine child views by id from contentview into public fields. Callers reach
 * those fields through the holder stored as the view's tag.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.dsq.R;

public class Xindong extends BaseItem {
	public MImageView iv_bg;
	public ImageView iv_video, iv_sex, iv_vip, iv_shiming;
	public TextView tv_photo, tv_name, tv_age, tv_city;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_xindong, null);
		Xindong item = new Xindong(view);
		view.setTag(item);
		return view;
	}

	/**
	 * contentview is assigned first since getContext and the lookups in initView read it.
	 */
	public Xindong(View view) {
		super();
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	private void initView() {
		this.contentview.setTag(this);
		findVMethod();
	}

	/**
	 * Each lookup casts the result of findViewById, so an id bound to a different widget type in
	 * item_xindong throws ClassCastException when the holder is built.
	 */
	private void findVMethod() {
		iv_bg = (MImageView) contentview.findViewById(R.id.iv_bg);
		tv_photo = (TextView) contentview.findViewById(R.id.tv_photo);
		iv_video = (ImageView) contentview.findViewById(R.id.iv_video);
		tv_name = (TextView) contentview.findViewById(R.id.tv_name);
		iv_vip = (ImageView) contentview.findViewById(R.id.iv_vip);
		iv_shiming = (ImageView) contentview.findViewById(R.id.iv_shiming);
		iv_sex = (ImageView) contentview.findViewById(R.id.iv_sex);
		tv_age = (TextView) contentview.findViewById(R.id.tv_age);
		tv_city = (TextView) contentview.findViewById(R.id.tv_city);
	}

	public void set(String item) {

	}
}
