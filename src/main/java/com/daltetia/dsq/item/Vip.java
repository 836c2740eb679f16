/*
 * Renders one VIP option row: the title text plus a price whose unit depends on item.type. Views
 * are resolved through the inherited findViewById rather than directly on contentview.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.dsq.R;
import com.daltetia.fx.proto.MVip;

public class Vip extends BaseItem {
	public TextView tv_title, tv_goumai, tv_price;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_vip,
				null);
		Vip item = new Vip(view);
		view.setTag(item);
		return view;
	}

	public Vip(View view) {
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
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_goumai = (TextView) findViewById(R.id.tv_goumai);
	}

	public void set(MVip item) {
		tv_title.setText(item.title);
		// Type 1 appends "金币" and type 2 appends "元", so price 30 with type 2 shows "30元". Any
		// other type leaves tv_price with the text it already had.
		switch (item.type) {
		case 1:
			tv_price.setText(item.price + "金币");
			break;
		case 2:
			tv_price.setText(item.price + "元");
			break;

		default:
			break;
		}
	}
}
