/*
 * Row holder for one group of timeline posts, shown as a time heading above a nested list. getView
 * inflates item_person_dongtai and stores the holder in the tag. set fills the heading and gives
 * the nested MyListView a fresh AdaPersonDongtaiSon over the group's list of posts.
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
import com.daltetia.dsq.ada.AdaPersonDongtaiSon;
import com.daltetia.dsq.view.MyListView;

public class PersonDongtai extends BaseItem {
	public PersonDongtai(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_person_dongtai, null);
		convertView.setTag(new PersonDongtai(convertView));
		return convertView;
	}

	public TextView tv_time;
	public MyListView lv_dongtai;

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
		// A new adapter is made on every bind, so a reused row never keeps the posts of the group
		// it showed before.
		lv_dongtai.setAdapter(new AdaPersonDongtaiSon(context, item.list));
	}
}
