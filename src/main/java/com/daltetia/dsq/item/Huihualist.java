/*
 * Row holder for a conversation list built from a HuihuaModel: set fills the avatar, nickname, vip
 * and real-name badges and an unread count, and wires a tap on the row. A tap opens a RongIM
 * private chat with that user for ordinary entries, or FrgWodeXiaoxi inside TitleAct for the
 * system entry, and then hides the unread badge.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgWodeXiaoxi;
import com.daltetia.dsq.util.HuihuaModel;

import io.rong.imkit.RongIM;

public class Huihualist extends BaseItem {
	public MImageView iv_head;
	public TextView tv_name;
	public ImageView iv_vip, iv_shiming;
	public TextView tv_yichu, tv_num;
	public RelativeLayout rel_detail;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_huihualist, null);
		view.setTag(new Huihualist(view));
		return view;
	}

	public Huihualist(View view) {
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
		iv_vip = (ImageView) contentview.findViewById(R.id.iv_vip);
		iv_shiming = (ImageView) contentview.findViewById(R.id.iv_shiming);
		tv_yichu = (TextView) contentview.findViewById(R.id.tv_yichu);
		tv_num = (TextView) contentview.findViewById(R.id.tv_num);
		rel_detail = (RelativeLayout) contentview.findViewById(R.id.rel_detail);
	}

	/**
	 * Every visibility is set on both branches because views are reused. The system entry hides
	 * the vip and real-name icons.
	 */
	public void set(final HuihuaModel item) {
		// An id of "0" marks the system message entry, which shows a fixed icon, no vip or
		// real-name badge and the plain name colour.
		if (item.mini.id.equals("0")) {
			iv_head.setImageResource(R.drawable.dst_ic_xitongxiaoxi_n);
			iv_vip.setVisibility(View.GONE);
			iv_shiming.setVisibility(View.GONE);
			tv_name.setTextColor(context.getResources().getColor(R.color.E2));
		} else {
			// A head image that is empty or the literal text "null" falls back to a built-in
			// drawable instead of being loaded.
			if (!TextUtils.isEmpty(item.mini.headImg) && !item.mini.headImg.equals("null")) {
				iv_head.setObj(item.mini.headImg);
				iv_head.setCircle(true);
			} else {
				iv_head.setImageResource(R.drawable.df_tuangou);
			}
			// A null vip counts as no vip; only a level above zero shows the badge with the E7
			// name colour, so level 0 gives the plain E2 colour.
			if (item.mini.vip != null && item.mini.vip.level > 0) {
				iv_vip.setVisibility(View.VISIBLE);
				tv_name.setTextColor(context.getResources().getColor(R.color.E7));
			} else {
				iv_vip.setVisibility(View.GONE);
				tv_name.setTextColor(context.getResources().getColor(R.color.E2));
			}
			if (item.mini.isRealName == 1) {
				iv_shiming.setVisibility(View.VISIBLE);
			} else {
				iv_shiming.setVisibility(View.GONE);
			}
		}
		tv_name.setText(item.mini.nickName);

		rel_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!item.mini.id.equals("0")) {
					// The chat starts only when RongIM.getInstance returns an instance; otherwise
					// the tap just hides the badge.
					if (RongIM.getInstance() != null) {
						RongIM.getInstance().startPrivateChat(context, item.mini.id, item.mini.nickName);
					}
				} else {
					Helper.startActivity(context, FrgWodeXiaoxi.class, TitleAct.class);
				}
				// Hiding the count changes only this view; item.unReadNum stays as it was, so a
				// later set with the same model shows it again.
				tv_num.setVisibility(View.GONE);
			}

		});

		if (item.unReadNum > 0) {
			tv_num.setVisibility(View.VISIBLE);
			// Appending to an empty string turns the int into text, since an int passed alone to
			// setText is read as a resource id.
			tv_num.setText(item.unReadNum + "");
		} else {
			tv_num.setVisibility(View.GONE);
		}
	}
}
