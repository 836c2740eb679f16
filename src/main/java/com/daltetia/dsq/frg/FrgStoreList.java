package com.daltetia.dsq.frg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mdx.framework.adapter.Card;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MPageListView;
import com.mdx.framework.widget.banner.CirleCurr;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFocusList;
import com.daltetia.common.proto.MGoods;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaCateBanner;
import com.daltetia.dsq.ada.AdaCateHuodongImg;
import com.daltetia.dsq.card.CardStoreCateHead;
import com.daltetia.dsq.dataformat.DfStore;
import com.daltetia.dsq.simcpux.MD5;
import com.daltetia.dsq.util.PayResult;
import com.daltetia.dsq.view.MViewPager;
import com.daltetia.dsq.view.MyGridView;
import com.daltetia.fx.proto.MOrderRet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FrgStoreList extends BaseFrg {

	public CirleCurr mCirleCurr;
	public MViewPager vp_cate;
	public MyGridView gv_huodong;
	public LinearLayout lin_point;
	public MPageListView mMPageListView;
	private List<Card<?>> datas = new ArrayList<>();
	private String catecode, title;

	private PayReq req;
	IWXAPI msgApi;
	private String orderid;
	private int paytype = 1;// 1 支付宝 2微信

	private static final int SDK_PAY_FLAG = 1;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				/**
				 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
				 */
				String resultInfo = payResult.getResult();// 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
					Helper.toast("支付成功", getContext());
				} else {
					// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
					Helper.toast("支付失败", getContext());
				}
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_store_list);
		title = getActivity().getIntent().getStringExtra("title");
		catecode = getActivity().getIntent().getStringExtra("catecode");
		initView();
		loaddata();
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		super.disposeMsg(what, obj);

		switch (what) {
		case 10001:
			ApisFactory.getApiMFocusList().load(getContext(), this, "FocusList", 3.0, catecode);
			ApisFactory.getApiMFocusList().load(getContext(), this, "Activity", 4.0, catecode);
			break;
		case 10002:// 购买商品
			MGoods MGoods = (MGoods) obj;
			paytype = 1;
			choosePay(MGoods.id, MGoods.price);
			break;
		}
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
	}

	public void loaddata() {
		msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
		req = new PayReq();

		datas = new ArrayList<>();

		CardStoreCateHead head = new CardStoreCateHead(catecode);
		datas.add(head);

		mMPageListView.setApiUpdate(ApisFactory.getApiMStoreList().set(catecode));
		mMPageListView.setDataFormat(new DfStore(datas));
		mMPageListView.reload();
	}

	private View getHead() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cate_head, mMPageListView, false);
		mCirleCurr = (CirleCurr) view.findViewById(R.id.mCirleCurr);
		vp_cate = (MViewPager) view.findViewById(R.id.vp_cate);
		gv_huodong = (MyGridView) view.findViewById(R.id.gv_huodong);
		lin_point = (LinearLayout) view.findViewById(R.id.lin_point);

		RelativeLayout rel_cate = (RelativeLayout) view.findViewById(R.id.rel_cate);
		LinearLayout lin_cnxh = (LinearLayout) view.findViewById(R.id.lin_cnxh);

		rel_cate.setVisibility(View.GONE);
		lin_cnxh.setVisibility(View.GONE);
		return view;
	}

	/**
	 * 轮播图1
	 * 
	 * @param data
	 * @param s
	 */
	public void FocusList(MFocusList data, Son s) {
		if (null == data || s.getError() != 0)
			return;
		mCirleCurr.setAdapter(new AdaCateBanner(getContext(), data.list));
	}

	/**
	 * 活动图
	 * 
	 * @param data
	 * @param s
	 */
	public void Activity(MFocusList data, Son s) {
		if (null == data || s.getError() != 0)
			return;
		gv_huodong.setAdapter(new AdaCateHuodongImg(getContext(), data.list));
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		mHeadlayout.setTitle(title);
	}

	public void choosePay(final String goodsId, final String price) {
		View textEntryView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay, null);
		final Dialog mDialog = new Dialog(getContext(), R.style.dialog);
		mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		WindowManager windowManager = ((Activity) getContext()).getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();

		lp.width = (int) display.getWidth();
		lp.gravity = Gravity.BOTTOM;
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();
		mDialog.setCanceledOnTouchOutside(true);

		TextView tv_price = (TextView) mDialog.findViewById(R.id.tv_price);
		TextView tv_zhifu = (TextView) mDialog.findViewById(R.id.tv_zhifu);
		ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
		RadioButton rbtn_zfb = (RadioButton) mDialog.findViewById(R.id.rbtn_zfb);
		RadioButton rbtn_wx = (RadioButton) mDialog.findViewById(R.id.rbtn_wx);

		tv_price.setText(price);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});

		rbtn_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					paytype = 2;// 微信
				}
			}
		});

		rbtn_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					paytype = 1;// 支付宝
				}
			}
		});

		tv_zhifu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApisFactory.getApiMAddOrder().load(getContext(), FrgStoreList.this, "AddOrder", goodsId, (double) paytype);
				LoadingShow = true;
				mDialog.dismiss();
			}
		});
	}

	public void AddOrder(MOrderRet data, Son s) {
		if (null == data || s.getError() != 0)
			return;
		LoadingShow = false;
		orderid = data.token;
		switch (paytype) {
		case 1:// 支付宝
			pay(data.token);
			break;
		case 2:// 微信
			F.wxPay = 1;
			genPayReq();
			break;
		}
	}

	public void pay(final String orderInfo) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(getActivity());
				// 调用支付接口，获取支付结果
				Map<String, String> result = alipay.payV2(orderInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private void genPayReq() {
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_PARTNER_ID";
		req.prepayId = orderid;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = genNonceStr();
		req.timeStamp = String.valueOf(genTimeStamp());

		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

		req.sign = genAppSign(signParams);
		Log.e("signParams", signParams.toString());
		msgApi.registerApp("YOUR_WX_APP_ID");
		// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
		msgApi.sendReq(req);
	}

	private String genNonceStr() {
		SecureRandom random = new SecureRandom();
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		return MD5.getMessageDigest(bytes);
	}

	private long genTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	private String genAppSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WX_API_KEY");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}

}
