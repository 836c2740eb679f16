/*
 * Binds a category header view. getView inflates item_store_cate_head and attaches a StoreCateHead
 * holder. set(catecode) then starts two focus-list loads, and their results arrive in FocusList
 * and Activity. Each callback installs a new adapter built from the returned list: one on the
 * CirleCurr banner, one on the gv_huodong grid. The constructor must run before set, because set
 * and both callbacks read context and the views it resolves.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.banner.CirleCurr;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MFocusList;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaCateBanner;
import com.daltetia.dsq.ada.AdaCateHuodongImg;
import com.daltetia.dsq.view.MViewPager;
import com.daltetia.dsq.view.MyGridView;

public class StoreCateHead extends BaseItem {
	public CirleCurr mCirleCurr;
	public RelativeLayout rel_cate;
	public MViewPager vp_cate;
	public LinearLayout lin_point, lin_cnxh;
	public MyGridView gv_huodong;

	/**
	 * The parent argument is not used; with a null root, the layout's root params are not resolved
	 * against any parent.
	 */
	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_store_cate_head, null);
		StoreCateHead item = new StoreCateHead(view);
		view.setTag(item);
		return view;
	}

	/**
	 * contentview is assigned first because both the context lookup and initView read it.
	 */
	public StoreCateHead(View view) {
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
		mCirleCurr = (CirleCurr) contentview.findViewById(R.id.mCirleCurr);
		rel_cate = (RelativeLayout) contentview.findViewById(R.id.rel_cate);
		vp_cate = (MViewPager) contentview.findViewById(R.id.vp_cate);
		lin_point = (LinearLayout) contentview.findViewById(R.id.lin_point);
		gv_huodong = (MyGridView) contentview.findViewById(R.id.gv_huodong);
		lin_cnxh = (LinearLayout) contentview.findViewById(R.id.lin_cnxh);
	}

	/**
	 * The third argument of each load matches a callback method name below. The two requests
	 * differ only in that name and in the number passed as a double, 3 or 4.
	 */
	public void set(String catecode) {
		ApisFactory.getApiMFocusList().load(context, this, "FocusList",
				(double) 3, catecode);
		ApisFactory.getApiMFocusList().load(context, this, "Activity",
				(double) 4, catecode);
	}

	public void FocusList(MFocusList data, Son son) {
		// A null result or a nonzero error code keeps whatever adapter the banner already had.
		if (data == null || son.getError() != 0)
			return;
		mCirleCurr.setAdapter(new AdaCateBanner(context, data.list));
	}

	public void Activity(MFocusList data, Son son) {
		if (data == null || son.getError() != 0)
			return;
		gv_huodong.setAdapter(new AdaCateHuodongImg(context, data.list));
	}
}
