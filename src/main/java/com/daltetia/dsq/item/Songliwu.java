/*
 * Row holder for one gift choice. getView inflates item_songliwu and tags the view with the
 * holder, the constructor finds the image and price views, and set loads the gift image and shows
 * its price.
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

public class Songliwu extends BaseItem {
	public Songliwu(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_songliwu, null);
		convertView.setTag(new Songliwu(convertView));
		return convertView;
	}

	public MImageView iv_liwu;
	public TextView tv_jinbi;

	private void initView() {
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		iv_liwu = (MImageView) contentview.findViewById(R.id.iv_liwu);
		tv_jinbi = (TextView) contentview.findViewById(R.id.tv_jinbi);
	}

	public void set(MPresent item) {
		// setObj gets the image value from MPresent directly, and the price goes into tv_jinbi as
		// it is, with no currency sign added.
		iv_liwu.setObj(item.img);
		tv_jinbi.setText(item.price);
	}
}
