/*
 * Asks for the current password, hashes it with MD5 and sends it to the password-check API. Only a
 * successful check opens FrgChangePhoneTwo inside a TitleAct. An empty field stops with a toast
 * before any request is made. A failed check leaves the user on this screen to try again.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;
import com.daltetia.fx.proto.ApisFactory;

/**
 * First step of changing the bound phone: checks the password, then opens the second step, which
 * closes this one when the new number is bound.
 */
public class FrgChangePhoneOne extends BaseFrg {
    public EditText et_pwd;
    public TextView clktv_next;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_change_phone_one);
        LoadingShow = true;
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        clktv_next = (TextView) findViewById(R.id.clktv_next);
        clktv_next.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {
    }

    @Override
    public void onClick(View v) {
        if (R.id.clktv_next == v.getId()) {
            if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                Helper.toast("请输入密码", getContext());
                return;
            }
            // If hashing or the load call throws, the trace is printed and no request goes out,
            // with no message shown to the user.
            try {
                ApisFactory.getApiMCheckPwd().load(getContext(), this, "CheckPwd", Md5.md5(et_pwd.getText().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback for the "CheckPwd" request, so this method's name must match that string. This
     * screen does not finish here; it stays under the second step.
     */
    public void CheckPwd(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            Helper.startActivity(getContext(), FrgChangePhoneTwo.class, TitleAct.class);
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("验证密码");
    }
}
