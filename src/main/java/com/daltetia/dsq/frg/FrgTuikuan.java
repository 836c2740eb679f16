/*
 * Collects a refund applicant's name, phone and payment account for the order id passed in the
 * launching intent, and prefills the form from the account data the server returns. After the
 * local checks pass the form is submitted. On success the order list screen is notified and the
 * activity closes.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MAliAccount;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;

public class FrgTuikuan extends BaseFrg {

    public EditText et_name;
    public EditText et_phone;
    public EditText et_accout;
    public TextView clktv_tijiao;
    private String mid;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_tuikuan);
        LoadingShow=true;
        // mid is null when the intent carries no "mid" extra; it goes unchanged into the refund
        // request.
        mid=getActivity().getIntent().getStringExtra("mid");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    public void loaddata() {
        ApisFactory.getApiMNearlyAliAccount().load(getContext(),this,"NearlyAliAccount");
    }

    private void findVMethod() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_accout = (EditText) findViewById(R.id.et_accout);
        clktv_tijiao = (TextView) findViewById(R.id.clktv_tijiao);
        clktv_tijiao.setOnClickListener(Helper.delayClickLitener(this));
    }

    /**
     * On a successful reply, shows a confirmation toast, sends code 10001 to the handlers
     * registered as FrgMyOrder, then finishes the hosting activity.
     */
    public void ApplyBackOrder(MRet mRet,Son son){
        if (mRet!=null&&son.getError()==0){
            Helper.toast("退款已提交",getContext());
            Frame.HANDLES.sentAll("FrgMyOrder",10001,null);
            getActivity().finish();
        }
    }
    /**
     * Fills the three fields from the returned account; on a missing reply or an error they keep
     * whatever they held.
     */
    public void NearlyAliAccount(MAliAccount data,Son son){
        if (data!=null&&son.getError()==0){
            et_name.setText(data.name);
            et_phone.setText(data.phone);
            et_accout.setText(data.account);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.clktv_tijiao == v.getId()) {
            // The checks run in order and only the first failure is toasted: empty name, empty
            // phone, empty account, then phone format through F.isMobile. An empty phone is
            // therefore reported as missing, not as badly formatted.
            if (TextUtils.isEmpty(et_name.getText().toString())){
                Helper.toast("请输入申请人姓名",getContext());
            }else if (TextUtils.isEmpty(et_phone.getText().toString())){
                Helper.toast("请输入申请人手机号码",getContext());
            }else if (TextUtils.isEmpty(et_accout.getText().toString())){
                Helper.toast("请输入申请人支付宝账号",getContext());
            }else if (!F.isMobile(et_phone.getText().toString())){
                Helper.toast("手机号格式不正确",getContext());
            }else {
                ApisFactory.getApiMApplyBackOrder().load(getContext(),this,"ApplyBackOrder",mid,et_name.getText().toString(),
                        et_phone.getText().toString(),et_accout.getText().toString());
            }
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("申请退款");
    }
}
