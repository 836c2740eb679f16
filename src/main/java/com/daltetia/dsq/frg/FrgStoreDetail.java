package com.daltetia.dsq.frg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mdx.framework.adapter.Card;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MPageListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltetia.common.proto.MGoods;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.card.CardStoreTop;
import com.daltetia.dsq.dataformat.DfStoreGood;
import com.daltetia.dsq.simcpux.MD5;
import com.daltetia.dsq.util.PayResult;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.fx.proto.MOrderRet;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One store (extra "mid" = store id): its header and its goods; a goods row's buy button (10001)
 * opens the pay dialog as FrgStoreList does, and the header hands over the store phone (10002).
 */
public class FrgStoreDetail extends BaseFrg {
    public MPageListView mMPageListView;
    private String mid;
    private String phone;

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
        setContentView(R.layout.frg_store_detail);
        mid = getActivity().getIntent().getStringExtra("mid");
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            case 10001:// 购买商品
                MGoods goods = (MGoods) obj;
                paytype = 1;
                choosePay(goods.id, goods.price);
                break;
            case 10002:// 商家电话
                phone = (String) obj;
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
        List<Card<?>> datas = new ArrayList<>();
        datas.add(new CardStoreTop(mid));
        mMPageListView.setApiUpdate(ApisFactory.getApiMGoodsList().set(mid));
        mMPageListView.setDataFormat(new DfStoreGood(datas));
        mMPageListView.reload();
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
                ApisFactory.getApiMAddOrder().load(getContext(), FrgStoreDetail.this, "AddOrder", goodsId, (double) paytype);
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
        mHeadlayout.setTitle("商家详情");
        mHeadlayout.setRText("电话");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }
}
