/*
 * Binds a user row from an MLikeUser: a circular avatar, the nickname, and two badge icons whose
 * visibility follows the vip level and isRealName. Tapping lin_detail opens FrgPersonDetail in
 * TitleAct with the user id as "mid". Every branch in set assigns both badge visibilities and the
 * name color, so a reused row carries nothing over from an earlier user.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgPersonDetail;
import com.daltetia.fx.proto.MLikeUser;

public class Wxhdr extends BaseItem {
	public LinearLayout lin_detail;
	public MImageView iv_head;
	public TextView tv_name;
	public ImageView iv_shiming, iv_vip;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_wxhdr,
				null);
		Wxhdr item = new Wxhdr(view);
		view.setTag(item);
		return view;
	}

	/**
	 * contentview is set first because getContext and the lookups in initView both depend on it.
	 */
	public Wxhdr(View view) {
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
		iv_head = (MImageView) contentview.findViewById(R.id.iv_head);
		tv_name = (TextView) contentview.findViewById(R.id.tv_name);
		iv_vip = (ImageView) contentview.findViewById(R.id.iv_vip);
		iv_shiming = (ImageView) contentview.findViewById(R.id.iv_shiming);
	}

	public void set(final MLikeUser item) {
		iv_head.setObj(item.headImg);
		iv_head.setCircle(true);
		tv_name.setText(item.nickName);
		// A missing vip object is handled like level 0: the vip icon is hidden and the name uses
		// color E2. Only a level of 1 or higher shows the icon and switches the name to E7.
		if (item.vip != null) {
			if (item.vip.level > 0) {
				iv_vip.setVisibility(View.VISIBLE);
				tv_name.setTextColor(context.getResources().getColor(R.color.E7));
			} else {
				iv_vip.setVisibility(View.GONE);
				tv_name.setTextColor(context.getResources().getColor(R.color.E2));
			}
		} else {
			iv_vip.setVisibility(View.GONE);
			tv_name.setTextColor(context.getResources().getColor(R.color.E2));
		}
		// Only the value 1 shows iv_shiming; 0 or any other value hides it.
		if (item.isRealName == 1) {
			iv_shiming.setVisibility(View.VISIBLE);
		} else {
			iv_shiming.setVisibility(View.GONE);
		}
		lin_detail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgPersonDetail.class,
						TitleAct.class, "mid", item.id);
			}
		});
	}
}
