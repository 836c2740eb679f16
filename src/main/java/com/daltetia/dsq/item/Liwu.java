/*
 * Holder for one gift image: getView inflates the row and tags it with a new holder, which finds
 * the image view once, and set passes the present's img string to that view's setObj.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.widget.MImageView;
import com.daltetia.dsq.R;
import com.daltetia.fx.proto.MPresent;

public class Liwu extends BaseItem {
	public MImageView iv_liwu;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_liwu, null);
		view.setTag(new Liwu(view));
		return view;
	}

	public Liwu(View view) {
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	private void initView() {
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		// Looked up once per holder, so set can run on every reuse without another view search.
		iv_liwu = (MImageView) contentview.findViewById(R.id.iv_liwu);
	}

	public void set(final MPresent item) {
		iv_liwu.setObj(item.img);
	}
}
