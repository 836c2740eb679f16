package com.daltetia.dsq.frg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltetia.common.proto.MGoods;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.simcpux.MD5;
import com.daltetia.dsq.util.PayResult;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.fx.proto.MOrderRet;

import java.security.SecureRandom;
import java.util.Map;

/**
 * One goods item (extra "mid" = goods id) with its detail page; bought through the same pay dialog
 * as FrgStoreList.
 */
public class FrgGoodsDetail extends BaseFrg {
    public MImageView iv_img;
    public TextView tv_title, tv_price, tv_old_price, tv_sell, clktv_buy;
    public WebView wv_info;
    private String mid;
    private MGoods goods;

    private IWXAPI msgApi;
    private int paytype = 1;// 1 支付宝 2微信

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                Helper.toast("支付成功", getContext());
            } else {
                Helper.toast("支付失败", getContext());
            }
        }
    };

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_goods_detail);
        mid = getActivity().getIntent().getStringExtra("mid");
        LoadingShow = true;
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        iv_img = (MImageView) findViewById(R.id.iv_img);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_old_price = (TextView) findViewById(R.id.tv_old_price);
        tv_sell = (TextView) findViewById(R.id.tv_sell);
        clktv_buy = (TextView) findViewById(R.id.clktv_buy);
        wv_info = (WebView) findViewById(R.id.wv_info);
        clktv_buy.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        ApisFactory.getApiMGoodsDetail().load(getContext(), this, "GoodsDetail", mid);
    }

    public void GoodsDetail(MGoods data, Son son) {
        if (data == null || son.getError() != 0)
            return;
        goods = data;
        iv_img.setObj(data.img);
        tv_title.setText(data.title);
        tv_price.setText("¥ " + data.price);
        tv_old_price.setText("¥ " + data.oldPrice);
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_sell.setText("销量" + data.sellCnt);
        if (!TextUtils.isEmpty(data.detailUrl)) {
            wv_info.setWebViewClient(new WebViewClient());
            wv_info.loadUrl(data.detailUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.clktv_buy == v.getId() && goods != null) {
            paytype = 1;
            choosePay(goods.id, goods.price);
        }
    }

    public void choosePay(final String goodsId, String price) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay, null);
        final Dialog mDialog = new Dialog(getContext(), R.style.dialog);
        mDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        ((TextView) mDialog.findViewById(R.id.tv_price)).setText(price);
        mDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ((RadioButton) mDialog.findViewById(R.id.rbtn_wx)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                paytype = isChecked ? 2 : 1;
            }
        });
        mDialog.findViewById(R.id.tv_zhifu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMAddOrder().load(getContext(), FrgGoodsDetail.this, "AddOrder", goodsId, (double) paytype);
                mDialog.dismiss();
            }
        });
    }

    public void AddOrder(MOrderRet data, Son s) {
        if (null == data || s.getError() != 0)
            return;
        if (paytype == 1) {
            pay(data.token);
        } else {
            F.wxPay = 1;
            genPayReq(data.token);
        }
    }

    private void pay(final String orderInfo) {
        // 必须异步调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.obj = new PayTask(getActivity()).payV2(orderInfo, true);
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private void genPayReq(String prepayId) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        req.nonceStr = MD5.getMessageDigest(bytes);
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=YOUR_WX_API_KEY";
        req.sign = MD5.getMessageDigest(sign.getBytes()).toUpperCase();
        msgApi.registerApp("YOUR_WX_APP_ID");
        msgApi.sendReq(req);
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("商品详情");
    }
}
