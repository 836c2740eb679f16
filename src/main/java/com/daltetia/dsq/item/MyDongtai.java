/*
 * Row holder for a group of the user's own posts under one time label: set shows the group's time
 * and gives the nested MyListView an AdaMyDongtaiSon built from the group's list of posts.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.common.proto.MTimeCircleList;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaMyDongtaiSon;
import com.daltetia.dsq.view.MyListView;

public class MyDongtai extends BaseItem {
	public TextView tv_time;
	public MyListView lv_dongtai;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_my_dongtai, null);
		view.setTag(new MyDongtai(view));
		return view;
	}

	public MyDongtai(View view) {
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	private void initView() {
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		tv_time = (TextView) contentview.findViewById(R.id.tv_time);
		lv_dongtai = (MyListView) contentview.findViewById(R.id.lv_dongtai);
	}

	public void set(final MTimeCircleList item) {
		tv_time.setText(item.time);
		// A fresh adapter is made on each set, so a reused row shows only the new group's posts
		// and never keeps the old list.
		AdaMyDongtaiSon adapter = new AdaMyDongtaiSon(context, item.list);
		lv_dongtai.setAdapter(adapter);
	}
}
