/*
 * Binds one store goods row from an MGoods: the image, title, sales count and both prices go into
 * cached views, and two click listeners are attached. The buy button broadcasts the goods object
 * to handlers named FrgStoreDetail with code 10001. Tapping the detail area opens FrgGoodsDetail
 * inside TitleAct, with the goods id passed under "mid".
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MGoods;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgGoodsDetail;

public class StoreGood extends BaseItem {
	public LinearLayout lin_detail, lin_price;
	public MImageView iv_logo;
	public TextView tv_title, tv_price, tv_buy, tv_now_price, tv_xiaoliang;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_store_good, null);
		StoreGood item = new StoreGood(view);
		view.setTag(item);
		return view;
	}

	/**
	 * contentview is assigned first since the context lookup and the view binding both read it.
	 */
	public StoreGood(View view) {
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
		lin_detail = (LinearLayout) contentview.findViewById(R.id.lin_detail);
		iv_logo = (MImageView) contentview.findViewById(R.id.iv_logo);
		tv_title = (TextView) contentview.findViewById(R.id.tv_title);
		lin_price = (LinearLayout) contentview.findViewById(R.id.lin_price);
		tv_price = (TextView) contentview.findViewById(R.id.tv_price);
		tv_now_price = (TextView) contentview.findViewById(R.id.tv_now_price);
		tv_buy = (TextView) contentview.findViewById(R.id.tv_buy);
		tv_xiaoliang = (TextView) contentview.findViewById(R.id.tv_xiaoliang);
	}

	/**
	 * item is final so both anonymous listeners can capture it. Each call replaces the previous
	 * listeners, so a reused row acts on the latest goods.
	 */
	public void set(final MGoods item) {
		iv_logo.setObj(item.img);
		tv_title.setText(item.title);
		tv_xiaoliang.setText("销量" + item.sellCnt);
		tv_now_price.setText("¥ "+item.price);
		tv_price.setText("¥ "+item.oldPrice);
		// The strike-through bit is ORed into the existing paint flags, keeping the others.
		// Repeating this on a reused row leaves the flags unchanged, because ORing a bit that is
		// already set changes nothing.
		tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		tv_buy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Frame.HANDLES.sentAll("FrgStoreDetail", 10001, item);
			}
		});
		lin_detail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgGoodsDetail.class,
						TitleAct.class,
						"mid",item.id);
			}
		});
	}
}
