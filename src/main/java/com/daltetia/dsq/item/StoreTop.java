/*
 * Shows a store header. set passes a store id to the store-detail API, and the StoreDetail
 * callback fills the logo, background image, name and address. It then broadcasts the store phone
 * to FrgStoreDetail handlers with code 10002. Until that callback succeeds, the views keep their
 * inflated defaults.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MImageView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MStore;
import com.daltetia.dsq.R;

public class StoreTop extends BaseItem {
	public MImageView iv_logo, lv_bg;
	public TextView tv_name, tv_address;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_store_top, null);
		StoreTop item = new StoreTop(view);
		view.setTag(item);
		return view;
	}

	public StoreTop(View view) {
		super();
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	private void initView() {
		this.contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		lv_bg = (MImageView) contentview.findViewById(R.id.lv_bg);
		iv_logo = (MImageView) contentview.findViewById(R.id.iv_logo);
		tv_name = (TextView) contentview.findViewById(R.id.tv_name);
		tv_address = (TextView) contentview.findViewById(R.id.tv_address);
	}

	/**
	 * "StoreDetail" matches the callback method below, which receives the loaded MStore.
	 */
	public void set(String item) {
		ApisFactory.getApiMStoreDetail().load(context, this, "StoreDetail", item);
	}

	public void StoreDetail(MStore data, Son son) {
		// A null result or nonzero error code leaves the views untouched and sends no phone
		// broadcast.
		if (data == null || son.getError() != 0)
			return;
		iv_logo.setObj(data.img);
		lv_bg.setObj(data.bgimg);
		tv_name.setText(data.title);
		tv_address.setText(data.address);
		Frame.HANDLES.sentAll("FrgStoreDetail", 10002, data.phone);
	}
}
