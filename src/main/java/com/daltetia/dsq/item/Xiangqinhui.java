/*
 * Binds an event row from an MActivity and handles joining it. set fills the image, the title and
 * the "浏览量：" count, wires the detail tap to FrgHuodongDetail and the tv_baoming tap to a join
 * request, then styles tv_baoming by item.state and item.isJoin. The join result returns to
 * JoinAct. JoinAct turns off the host activity's LoadingShow flag, shows a toast and broadcasts
 * code 10001 with no payload to two handler names. The host context has to be an
 * MFragmentActivity, because both the click and the callback cast it.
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

import com.mdx.framework.Frame;
import com.mdx.framework.activity.MFragmentActivity;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MActivity;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgHuodongDetail;

public class Xiangqinhui extends BaseItem {
	public ImageView iv_state;
	public MImageView iv_bg;
	public TextView tv_title, tv_num, tv_baoming;
	public LinearLayout lin_detail;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_xiangqinhui, null);
		Xiangqinhui item = new Xiangqinhui(view);
		view.setTag(item);
		return view;
	}

	public Xiangqinhui(View view) {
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
		iv_bg = (MImageView) contentview.findViewById(R.id.iv_bg);
		tv_title = (TextView) contentview.findViewById(R.id.tv_title);
		tv_num = (TextView) contentview.findViewById(R.id.tv_num);
		tv_baoming = (TextView) contentview.findViewById(R.id.tv_baoming);
		iv_state = (ImageView) contentview.findViewById(R.id.iv_state);
	}

	public void set(final MActivity item) {
		iv_bg.setObj(item.img);
		tv_title.setText(item.title);
		tv_num.setText("浏览量："+item.joinCnt);
		lin_detail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgHuodongDetail.class,
						TitleAct.class, "mid", item.id);
			}
		});
		// LoadingShow is set after the load is queued. If context is not an MFragmentActivity, the
		// cast throws ClassCastException on click.
		tv_baoming.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ApisFactory.getApiMJoinAct().load(context, Xiangqinhui.this,
						"JoinAct", item.id);
				((MFragmentActivity) context).LoadingShow = true;
			}
		});
		// State 1 hides iv_state and enables the button with "报名", unless isJoin is 1, which
		// disables it with "已报名" and the grey ic_iosbaomhui background. State 2 shows ic_yiguoqi
		// and disables the button with "已停止". Other states keep the previous styling.
		switch (item.state) {
		case 1:
			iv_state.setVisibility(View.GONE);
			if (item.isJoin == 1) {
				tv_baoming.setText("已报名");
				tv_baoming.setEnabled(false);
				tv_baoming.setBackgroundResource(R.drawable.ic_iosbaomhui);
				tv_baoming.setTextColor(context.getResources().getColor(R.color.E5));
			} else {
				tv_baoming.setText("报名");
				tv_baoming.setEnabled(true);
				tv_baoming.setBackgroundResource(R.drawable.dst_bt_baoming2_h);
				tv_baoming.setTextColor(context.getResources().getColor(R.color.Ea));
			}
			break;
		case 2:
			iv_state.setVisibility(View.VISIBLE);
			tv_baoming.setEnabled(false);
			iv_state.setImageResource(R.drawable.ic_yiguoqi);
			tv_baoming.setText("已停止");
			tv_baoming.setBackgroundResource(R.drawable.ic_iosbaomhui);
			tv_baoming.setTextColor(context.getResources().getColor(R.color.E5));
			break;
		default:
			break;
		}
	}

	public void JoinAct(MRet data, Son son) {
		// On a null result or an error, this returns before LoadingShow is reset, so the flag
		// keeps the true value set on click.
		if (data == null || son.getError() != 0)
			return;
		((MFragmentActivity) context).LoadingShow = false;
		Helper.toast("报名成功", context);
		// The target string names two handlers separated by a comma.
		Frame.HANDLES.sentAll("FrgXiangqinhui,FrgShangjia", 10001, null);
	}
}
