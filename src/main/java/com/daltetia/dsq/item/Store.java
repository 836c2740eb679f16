/*
 * Row holder for one store, showing its logo, name, address and description, a nested list of its
 * goods and a phone button. getView inflates item_store and tags the view with the holder. set
 * fills the views, builds a fresh AdaStoreListGood over the store's goods list for the nested
 * MyListView, and rebinds the phone tap to this store.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MStore;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaStoreListGood;
import com.daltetia.dsq.view.MyListView;

public class Store extends BaseItem {
	public Store(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_store, null);
		convertView.setTag(new Store(convertView));
		return convertView;
	}

	public LinearLayout lin_detail;
	public MImageView iv_logo;
	public TextView tv_name;
	public TextView tv_address;
	public TextView tv_info;
	public MyListView lv_goods;
	public ImageView iv_phone;
	public ImageView iv_line;

	private void initView() {
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		lin_detail = (LinearLayout) contentview.findViewById(R.id.lin_detail);
		iv_logo = (MImageView) contentview.findViewById(R.id.iv_logo);
		tv_name = (TextView) contentview.findViewById(R.id.tv_name);
		tv_address = (TextView) contentview.findViewById(R.id.tv_address);
		tv_info = (TextView) contentview.findViewById(R.id.tv_info);
		lv_goods = (MyListView) findViewById(R.id.lv_goods);
		iv_phone = (ImageView) findViewById(R.id.iv_phone);
		iv_line = (ImageView) findViewById(R.id.iv_line);
	}

	public void set(final MStore item) {
		iv_logo.setObj(item.img);
		tv_name.setText(item.title);
		tv_address.setText(item.address);
		tv_info.setText(item.info);
		// A new adapter on every bind keeps a reused row from showing another store's goods.
		lv_goods.setAdapter(new AdaStoreListGood(context, item.goodsList));
		// The listener captures the bound store, so a tap dials that store's number.
		iv_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call, so no call permission is needed; the stored phone value is appended to
				// "tel:" unchanged.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + item.phone));
				context.startActivity(intent);
			}
		});
	}
}
