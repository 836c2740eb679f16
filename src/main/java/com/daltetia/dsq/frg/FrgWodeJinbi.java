package com.daltetia.dsq.frg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.simcpux.MD5;
import com.daltetia.dsq.util.PayResult;
import com.daltetia.fx.proto.MGoldenInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FrgWodeJinbi extends BaseFrg {
    public MImageView iv_head;
    public TextView tv_name;
    public TextView tv_jinbi;
    public EditText et_num;
    public TextView tv_kgmjb;
    public TextView clktv_buy;
    public TextView clktv_shuoming;
    private int paytype=1;
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_wode_jinbi);
        LoadingShow=true;
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            case 10001:
                ApisFactory.getApiMGoldenInfo().load(getContext(), this, "GoldenInfo");
                break;
            default:
                break;
        }
    }
    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        iv_head = (MImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_jinbi = (TextView) findViewById(R.id.tv_jinbi);
        et_num = (EditText) findViewById(R.id.et_num);
        tv_kgmjb = (TextView) findViewById(R.id.tv_kgmjb);
        clktv_buy = (TextView) findViewById(R.id.clktv_buy);
        clktv_shuoming = (TextView) findViewById(R.id.clktv_shuoming);

        clktv_buy.setOnClickListener(Helper.delayClickLitener(this));
        clktv_shuoming.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        req = new PayReq();
        iv_head.setObj(F.user.headImg);
        iv_head.setCircle(true);
        tv_name.setText(F.user.nickName);
        ApisFactory.getApiMGoldenInfo().load(getContext(), this, "GoldenInfo");
    }

    public void GoldenInfo(MGoldenInfo data, Son s) {
        if (data != null && s.getError() == 0) {
            tv_jinbi.setText("您已有" + data.goldenCnt + "个金币");
            et_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(!TextUtils.isEmpty(et_num.getText().toString())){
                        if(Integer.parseInt(et_num.getText().toString())>10000){
                            Helper.toast("单次充值不超出10000元",getContext());
                            et_num.setText("10000");
                        }else {
                            tv_kgmjb.setText(Integer.parseInt(et_num.getText().toString()) * data.glodenRate.floatValue() + "金币");
                        }
                    }else{
                        tv_kgmjb.setText("0金币");
                    }
                }
            });
        }
    }

    private String orderid;


    public void RechargeMoney(MRet data, Son s) {
        if (data != null && s.getError() == 0) {
            orderid=data.msg;
            switch (paytype) {
            case 1:
                pay(orderid);
                break;
            case 2:
                F.wxPay=3;
                genPayReq();
                break;
            default:
                break;
        }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.clktv_buy == v.getId()) {//充值
            if(!TextUtils.isEmpty(et_num.getText().toString())&&!et_num.getText().toString().equals("0")) {
                paytype = 1;
                choosePay(et_num.getText().toString());
            }else{
                Helper.toast("请输入充值金额",getContext());
            }
        } else if (R.id.clktv_shuoming == v.getId()) {//金币说明
            Helper.startActivity(getContext(), FrgPtDetail.class, TitleAct.class, "title", "金币说明", "url", BaseConfig.getUri() + "/singlepage/goldinfo");
        }
    }
    /**
     * 选择支付方式
     *
     * @param num
     */
    public void choosePay(final String num) {
        View textEntryView = LayoutInflater.from(this.getContext()).inflate(
                R.layout.dialog_pay, null); // 找到dialog的布局文件
        final Dialog mDialog1 = new Dialog(this.getContext(), R.style.dialog);
        mDialog1.setContentView(textEntryView,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        // 将布局设置给Dialog
        WindowManager windowManager = ((Activity) this.getContext())
                .getWindowManager(); // 获取窗口管理器
        Display display = windowManager.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = mDialog1.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = display.getWidth(); // 宽度设置为屏幕宽度
        lp.gravity = Gravity.BOTTOM;
        mDialog1.getWindow().setAttributes(lp);
        mDialog1.show(); // 显示对话框
        mDialog1.setCanceledOnTouchOutside(true);
        TextView tv_price = (TextView) mDialog1.findViewById(R.id.tv_price);
        TextView tv_zhifu = (TextView) mDialog1.findViewById(R.id.tv_zhifu);
        ImageView iv_close = (ImageView) mDialog1.findViewById(R.id.iv_close);
        RadioButton rbtn_zfb = (RadioButton) mDialog1.findViewById(R.id.rbtn_zfb);
        RadioButton rbtn_wx = (RadioButton) mDialog1.findViewById(R.id.rbtn_wx);
        tv_price.setText(num);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog1.dismiss();
            }
        });
        rbtn_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    paytype = 2;
                }
            }
        });
        rbtn_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    paytype = 1;
                }
            }
        });
        tv_zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApisFactory.getApiMRechargeMoney().load(getContext(), FrgWodeJinbi.this, "RechargeMoney", (double) paytype, Double.parseDouble(num));
                mDialog1.dismiss();
            }
        });


    }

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
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ApisFactory.getApiMGoldenInfo().load(getContext(), FrgWodeJinbi.this, "GoldenInfo");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Helper.toast("支付失败", getContext());
                        getActivity().finish();
                    }
                    break;
                }
            }
        }
    };
    /**
     * 支付宝支付
     */
    public void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                FrgWodeJinbi.this.mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    //*********************************微信支付**************************************************


    private PayReq req;
    IWXAPI msgApi;

    private void genPayReq() {

        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_MCH_ID";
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
        msgApi.sendReq(req);
    }

    private String genNonceStr() {
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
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
    @Override
    public void setActionBar(ActionBar mActionBar, Context mContext) {
        super.setActionBar(mActionBar, mContext);
        mHeadlayout.setTitle("我的金币");
    }
}
