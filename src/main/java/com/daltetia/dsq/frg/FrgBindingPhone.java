package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.fx.proto.ApisFactory;

/**
 * Binds a phone to a WeChat account that has none (login state 3), then goes on to the profile
 * step as a state-0 login does.
 */
public class FrgBindingPhone extends BaseFrg {
    public EditText et_phone;
    public EditText et_code;
    public TextView clktv_get_code;
    public TextView clktv_done;

    private int state;
    private Handler handler;
    private Runnable runnable;
    private int times = 60;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_binding_phone);
        state = getActivity().getIntent().getIntExtra("state", 0);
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
        clktv_get_code.setOnClickListener(Helper.delayClickLitener(this));
        clktv_done.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            Helper.toast("请输入手机号", getContext());
        } else if (R.id.clktv_get_code == v.getId()) {
            ApisFactory.getApiMGetMobileMsg().load(getContext(), this, "GetMobileMsg", et_phone.getText().toString(), 3.0d);
        } else if (R.id.clktv_done == v.getId()) {
            if (TextUtils.isEmpty(et_code.getText().toString())) {
                Helper.toast("请输入验证码", getContext());
                return;
            }
            ApisFactory.getApiMBindPhone().load(getContext(), this, "BindPhone", et_phone.getText().toString(), et_code.getText().toString());
        }
    }

    public void GetMobileMsg(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            times = 60;
            doTimer();
            Helper.toast("已向此手机发送验证码，注意查收 ", getContext());
            et_code.setText(data.msg);
        }
    }

    /**
     * The bound account is at state 0, so the flow goes on to the basic info step.
     */
    public void BindPhone(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            Helper.toast("手机绑定成功", getContext());
            F.userData.getUser().put(F.UserId, 0);
            Helper.saveBuilder("user", F.userData);
            Helper.startActivity(getContext(), FrgRegisterTwo.class, TitleAct.class, "state", state);
            finish();
        }
    }

    private void doTimer() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (times > 0) {
                    times--;
                    clktv_get_code.setText(times + "s后重新获取");
                    clktv_get_code.setBackgroundResource(R.drawable.dst_chongxinhuoqu_n);
                    clktv_get_code.setTextColor(getResources().getColor(R.color.E5));
                    clktv_get_code.setClickable(false);
                    handler.postDelayed(this, 1000);
                } else {
                    clktv_get_code.setClickable(true);
                    clktv_get_code.setBackgroundResource(R.drawable.dst_bt_yanzhengma_n);
                    clktv_get_code.setTextColor(getResources().getColor(R.color.Ea));
                    clktv_get_code.setText("获取验证码");
                }
            }
        };
        handler.post(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("绑定手机");
    }
}
