/*
 * Lets the user bind a new phone number in two steps: request an SMS code, then submit the number
 * with that code. Both buttons go through onClick, which checks the fields and starts an
 * ApisFactory request; the string passed to each load call ("GetMobileMsg" or "BindPhone") matches
 * a public (MRet, Son) method below that handles the reply. A successful code request starts a
 * 60-second countdown, driven by a Handler, that locks the button. A successful bind closes
 * "FrgChangePhoneOne", sends the new number to "FrgZhanghaoAndAnquan" as message 10001, and
 * finishes the activity.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;

public class FrgChangePhoneTwo extends BaseFrg {
    public TextView clktv_done;
    public EditText et_code;
    public EditText et_phone;
    public TextView clktv_get_code;

    private Handler handler;
    private Runnable runnable;
    /**
     * Seconds left in the resend countdown. It is reset to 60 on each successful code request and
     * lowered by one on each tick.
     */
    private int times = 60;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_change_phone_two);
        LoadingShow = true;
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        clktv_get_code = (TextView) findViewById(R.id.clktv_get_code);
        clktv_done = (TextView) findViewById(R.id.clktv_done);
        // Both buttons use this fragment as their listener, so onClick below tells them apart by
        // view id.
        clktv_get_code.setOnClickListener(Helper.delayClickLitener(this));
        clktv_done.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {

    }

    @Override
    public void onClick(View v) {
        if (R.id.clktv_get_code == v.getId()) {
            if (TextUtils.isEmpty(et_phone.getText().toString())) {
                Helper.toast("请输入手机号", getContext());
                return;
            }
            // Only emptiness is checked here; the number's format is not validated before it is
            // sent.
            getMobileMsg(et_phone.getText().toString());
        } else if (R.id.clktv_done == v.getId()) {
            if (TextUtils.isEmpty(et_phone.getText().toString())) {
                Helper.toast("请输入手机号", getContext());
                return;
            } else if (TextUtils.isEmpty(et_code.getText().toString())) {
                Helper.toast("请输入验证码", getContext());
                return;
            }
            // This runs only when both fields are filled, and the reply is handled by BindPhone.
            ApisFactory.getApiMBindPhone().load(getContext(), this, "BindPhone", et_phone.getText().toString(), et_code.getText().toString());
        }
    }

    public void BindPhone(MRet data, Son son) {
        // Success needs a non-null result and error code 0. Any other reply leaves the screen open
        // with no message from this method.
        if (data != null && son.getError() == 0) {
            Helper.toast("手机绑定成功", getContext());
            Frame.HANDLES.close("FrgChangePhoneOne");
            // The number is read from the field when the reply arrives, so text edited while the
            // request was running is what gets sent.
            Frame.HANDLES.sentAll("FrgZhanghaoAndAnquan", 10001, et_phone.getText().toString());
            getActivity().finish();

        }
    }

    private void getMobileMsg(String mobile) {
        ApisFactory.getApiMGetMobileMsg().load(getContext(), this, "GetMobileMsg", mobile, 3.0d);
    }

    public void GetMobileMsg(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            // Resetting before doTimer makes a repeated request restart the countdown at the full
            // 60 seconds.
            times = 60;
            doTimer();
            Helper.toast("已向此手机发送验证码，注意查收 ", getContext());

        }
    }

    private void doTimer() {
        // A new Handler and Runnable are made on every successful request; the countdown before
        // them stops, so onDestroy has only the latest to remove.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Trace: the first run takes times from 60 to 59 and shows "59s…". The run one
                // second later shows 58, and the run at 59 seconds shows 0. At 60 seconds the next
                // run finds 0 and restores the button.
                if (times > 0) {
                    times--;
                    clktv_get_code.setText(times + "s后重新获取");
                    clktv_get_code.setBackgroundResource(R.drawable.dst_chongxinhuoqu_n);
                    clktv_get_code.setTextColor(getResources().getColor(R.color.E5));
                    clktv_get_code.setClickable(false);
                    // Reposting the same runnable keeps a single tick chain on this Handler.
                    handler.postDelayed(this, 1000);
                } else if (times == 0) {
                    clktv_get_code.setClickable(true);
                    clktv_get_code.setBackgroundResource(R.drawable.dst_bt_yanzhengma_n);
                    clktv_get_code.setTextColor(getResources().getColor(R.color.Ea));
                    clktv_get_code.setText("获取验证码");

                }
            }
        };
        // post runs the first tick right away, so the button is locked without a one-second delay.
        handler.post(runnable);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending ticks here keeps the runnable from updating clktv_get_code after the
        // fragment is destroyed.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void setActionBar(ActionBar mActionBar, Context context) {
        super.setActionBar(mActionBar, context);
        mHeadlayout.setTitle("修改电话号码");
    }
}
