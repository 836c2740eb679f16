/*
 * Shows one present entry: set loads item.img into iv_liwu and puts item.title in tv_name. getView
 * inflates item_wode_liwu with no parent and tags the view with its holder, so callers can get the
 * holder back through getTag.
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
import com.daltetia.fx.proto.MPresent;

public class WodeLiwu extends BaseItem {
	public MImageView iv_liwu;
	public TextView tv_name;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_wode_liwu, null);
		WodeLiwu item = new WodeLiwu(view);
		view.setTag(item);
		return view;
	}

	/**
	 * contentview is assigned before the context is read from it and before initView resolves the
	 * child views.
	 */
	public WodeLiwu(View view) {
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
		iv_liwu = (MImageView) findViewById(R.id.iv_liwu);
		tv_name = (TextView) findViewById(R.id.tv_name);
	}

	public void set(MPresent item) {
		iv_liwu.setObj(item.img);
		tv_name.setText(item.title);
	}
}
