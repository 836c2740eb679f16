/*
 * Shows one notification row, writing item.createTime and item.title unchanged into two text
 * views. The holder built in the constructor is stored as the view's tag, so a caller can fetch it
 * from the view and call set with a new MNotify.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.common.proto.MNotify;
import com.daltetia.dsq.R;

public class WodeXiaoxi extends BaseItem {
	public TextView tv_time, tv_info;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_wode_xiaoxi, null);
		WodeXiaoxi item = new WodeXiaoxi(view);
		view.setTag(item);
		return view;
	}

	public WodeXiaoxi(View view) {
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
	 * Lookups go through the inherited findViewById, not through contentview directly.
	 */
	private void findVMethod() {
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_info = (TextView) findViewById(R.id.tv_info);
	}

	public void set(MNotify item) {
		tv_time.setText(item.createTime);
		tv_info.setText(item.title);
	}
}
