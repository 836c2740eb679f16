/*
 * Fills a compact goods list row from an MGoods: current and original prices prefixed with "¥",
 * the title, and the "已售：" sales count. Tapping lin_detail opens FrgGoodsDetail in TitleAct with
 * the goods id as "mid". Tapping tv_bug broadcasts the whole goods object to FrgStoreList handlers
 * with code 10002.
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
import com.daltetia.common.proto.MGoods;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgGoodsDetail;

public class StoreListGood extends BaseItem {
	public LinearLayout lin_detail;
	public TextView tv_title, tv_sell, tv_bug, tv_price, tv_old_price;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_store_list_good, null);
		StoreListGood item = new StoreListGood(view);
		view.setTag(item);
		return view;
	}

	/**
	 * contentview must be set before getContext and initView, which both read it.
	 */
	public StoreListGood(View view) {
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
		tv_price = (TextView) contentview.findViewById(R.id.tv_price);
		tv_old_price = (TextView) contentview.findViewById(R.id.tv_old_price);
		tv_title = (TextView) contentview.findViewById(R.id.tv_title);
		tv_sell = (TextView) contentview.findViewById(R.id.tv_sell);
		tv_bug = (TextView) contentview.findViewById(R.id.tv_bug);
	}

	/**
	 * Listeners are rebuilt on every call around the final item, so a recycled row never keeps a
	 * previous goods id.
	 */
	public void set(final MGoods item) {
		tv_price.setText("¥"+item.price);
		tv_old_price.setText("¥"+item.oldPrice);
		// OR keeps the existing paint flags and adds strike-through to the old price; nothing here
		// clears the bit again.
		tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		tv_title.setText(item.title);
		tv_sell.setText("已售："+item.sellCnt);
		lin_detail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgGoodsDetail.class,
						TitleAct.class, "mid", item.id);
			}
		});
		tv_bug.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Frame.HANDLES.sentAll("FrgStoreList", 10002, item);
			}
		});
	}
}
