/*
 * Holder for a single goods image: getView inflates the row and tags it with a new holder, which
 * finds the image view once, and set passes an image string to that view's setObj.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.widget.MImageView;
import com.daltetia.dsq.R;

public class GoodsImg extends BaseItem {

	public MImageView iv_img;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_goods_img, null);
		view.setTag(new GoodsImg(view));
		return view;

	}

	public GoodsImg(View view) {
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	private void initView() {
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		iv_img = (MImageView) contentview.findViewById(R.id.iv_img);
	}

	public void set(final String s) {
		// The string goes to setObj as it is, with no empty or null check here.
		iv_img.setObj(s);
	}
}
