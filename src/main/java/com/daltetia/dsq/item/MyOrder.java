/*
 * Binds one order to a list row and handles the row's actions. getView inflates the layout and
 * creates the holder, whose constructor looks up the views once. set then fills the views from an
 * MOrder and rebinds every click handler to that order. Tapping tv_finish opens a confirm dialog
 * whose OK button sends an order-edit request through ApisFactory with this holder as the callback
 * target. OrderEdit, named by the string passed to that request, takes the reply, clears the
 * loading flag and notifies "FrgMyOrder"; the other handlers open the store, refund and goods
 * screens by id.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.MFragmentActivity;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgGoodsDetail;
import com.daltetia.dsq.frg.FrgStoreDetail;
import com.daltetia.dsq.frg.FrgTuikuan;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.fx.proto.MOrder;

public class MyOrder extends BaseItem {
	/**
	 * Keeps the row view and its context. The context is later used for colours, the dialog,
	 * screen launches and the API call, and it must be an MFragmentActivity, since the click
	 * handler and the callback cast it to set LoadingShow.
	 */
	public MyOrder(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	/**
	 * Inflates item_my_order without attaching it to a parent and stores the holder in the view's
	 * tag, where an adapter can fetch it again when the row is reused.
	 */
	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_my_order, null);
		convertView.setTag(new MyOrder(convertView));
		return convertView;
	}

	public TextView tv_time;
	public TextView tv_old_price;
	public TextView tv_info;
	public TextView tv_price;
	public TextView tv_finish;
	public TextView tv_name;
	public TextView tv_state;
	public TextView tv_tuikuan;
	public LinearLayout lin_state;
	public MImageView iv_img;
	public LinearLayout lin_detail;

	private void initView() {
		// The tag is set here as well as in getView; both store this same holder instance.
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_old_price = (TextView) findViewById(R.id.tv_old_price);
		tv_finish = (TextView) findViewById(R.id.tv_finish);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_tuikuan = (TextView) findViewById(R.id.tv_tuikuan);
		lin_state = (LinearLayout) findViewById(R.id.lin_state);
		iv_img = (MImageView) findViewById(R.id.iv_img);
		lin_detail = (LinearLayout) findViewById(R.id.lin_detail);
	}

	/**
	 * Needs the views found by the constructor. Each call replaces every listener, so clicks act
	 * on the order bound last, which matters when a row view is reused for another order.
	 */
	public void set(final MOrder item) {
		iv_img.setObj(item.goodsimg);
		tv_time.setText(item.time);
		tv_info.setText(item.title);
		tv_price.setText("¥ " + item.price);
		tv_old_price.setText("¥ " + item.oldprice);
		tv_name.setText(item.storename);
		// Draws the original price with a line through it next to the current price.
		tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Only state 1 shows lin_state and uses colour Ea; states 2, -1, -2, -10 and -3 hide
		// lin_state and use E2. Any other value reaches default and changes nothing, so the label,
		// colour and lin_state keep whatever an earlier bind left on the reused row.
		switch (item.state) {
		case 1:
			tv_state.setText("待消费");
			tv_state.setTextColor(context.getResources()
					.getColor(R.color.Ea));
			lin_state.setVisibility(View.VISIBLE);
			break;
		case 2:
			tv_state.setText("已消费");
			tv_state.setTextColor(context.getResources()
					.getColor(R.color.E2));
			lin_state.setVisibility(View.GONE);
			break;
		case -1:
			tv_state.setText("已作废");
			tv_state.setTextColor(context.getResources()
					.getColor(R.color.E2));
			lin_state.setVisibility(View.GONE);
			break;
		case -2:
			tv_state.setText("退款中");
			tv_state.setTextColor(context.getResources()
					.getColor(R.color.E2));
			lin_state.setVisibility(View.GONE);
			break;
		case -10:
			tv_state.setText("退款成功");
			tv_state.setTextColor(context.getResources()
					.getColor(R.color.E2));
			lin_state.setVisibility(View.GONE);
			break;
		case -3:
			tv_state.setText("退款失败");
			tv_state.setTextColor(context.getResources()
					.getColor(R.color.E2));
			lin_state.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new dialog is built on every tap, and each button dismisses it before doing
				// anything else.
				final Dialog mDialog = new Dialog(context, R.style.dialog);
				mDialog.setContentView(R.layout.dialog_order_finish);
				TextView tv_quxiao = (TextView) mDialog
						.findViewById(R.id.tv_quxiao);
				TextView tv_queding = (TextView) mDialog
						.findViewById(R.id.tv_queding);
				mDialog.show();
				tv_quxiao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mDialog.dismiss();
					}
				});
				tv_queding.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mDialog.dismiss();
						// The reply goes to OrderEdit on this holder by the name "OrderEdit";
						// LoadingShow is set after the request starts and is cleared in OrderEdit
						// on success.
						ApisFactory.getApiMOrderEdit().load(context,
								MyOrder.this, "OrderEdit", 1d, item.id);
						((MFragmentActivity) context).LoadingShow = true;
					}
				});
			}
		});
		tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each launch opens the screen inside TitleAct and passes an id under the key
				// "mid": the store id here, the order id for the refund screen and the goods id
				// for the detail screen.
				Helper.startActivity(context, FrgStoreDetail.class,
						TitleAct.class, "mid", item.storeid);
			}
		});
		tv_tuikuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Helper.startActivity(context, FrgTuikuan.class, TitleAct.class,
						"mid", item.id);
			}
		});
		lin_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Helper.startActivity(context, FrgGoodsDetail.class,
						TitleAct.class, "mid", item.gid);
			}
		});
	}

	/**
	 * A null body or a non-zero error code returns at once, so nothing is sent then; on success it
	 * clears LoadingShow and sends code 10001, with no payload, to the target named "FrgMyOrder".
	 */
	public void OrderEdit(MRet data, Son s) {
		if (data == null || s.getError() != 0)
			return;
		((MFragmentActivity) context).LoadingShow = false;
		Frame.HANDLES.sentAll("FrgMyOrder", 10001, null);
	}
}
