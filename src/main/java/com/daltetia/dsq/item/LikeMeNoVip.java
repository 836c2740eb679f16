/*
 * Row holder for a liker shown in reduced form: set loads the avatar blurred and circular, and
 * shows the nickname and the item's time string. It has no vip or real-name badge and sets no
 * click listener.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.dsq.R;
import com.daltetia.fx.proto.MLikeUser;

public class LikeMeNoVip extends BaseItem {

	public MImageView iv_head;
	public TextView tv_name, tv_title;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_like_me_no_vip, null);
		view.setTag(new LikeMeNoVip(view));
		return view;
	}

	public LikeMeNoVip(View view) {
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	private void initView() {
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		iv_head = (MImageView) contentview.findViewById(R.id.iv_head);
		tv_name = (TextView) contentview.findViewById(R.id.tv_name);
		tv_title = (TextView) contentview.findViewById(R.id.tv_title);
	}

	public void set(final MLikeUser item) {
		iv_head.setObj(item.headImg);
		iv_head.setBlur(20);
		iv_head.setCircle(true);
		tv_name.setText(item.nickName);
		// The title view shows item.time, not a title field of the model.
		tv_title.setText(item.time);
	}
}
