/*
 * Row holder for a user who liked the current user: set loads a circular avatar, the nickname, a
 * vip badge with a matching name colour and a real-name badge. A tap on the detail area opens
 * FrgPersonDetail inside TitleAct with the user's id passed as "mid".
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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

public class LikeMe extends BaseItem {

	public MImageView iv_head;
	public TextView tv_name;
	public ImageView iv_vip, iv_shiming;
	public LinearLayout lin_detail;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_like_me, null);
		view.setTag(new LikeMe(view));
		return view;
	}

	public LikeMe(View view) {
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	private void initView() {
		contentview.setTag(this);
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
		// A missing vip and a level of 0 or below both hide the badge and use colour E2; only a
		// level above zero, such as 1, shows it with colour E7. Each branch sets both values
		// because the view may be reused for another user.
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
		// Only the value 1 shows the real-name badge; 0 or any other number hides it.
		if (item.isRealName == 1) {
			iv_shiming.setVisibility(View.VISIBLE);
		} else {
			iv_shiming.setVisibility(View.GONE);
		}

		lin_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgPersonDetail.class, TitleAct.class, "mid", item.id);
			}
		});
	}
}
