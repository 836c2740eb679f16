/*
 * Lets a logged-in user change their password. The finish button checks that the old, new and
 * repeated new passwords are all filled and that the two new ones match. It then sends MD5 hashes
 * of the old and new passwords to the change-password API, and a successful reply shows a toast
 * and finishes the activity.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;

public class FrgChangePwd extends BaseFrg {
    public EditText et_new_pwd;
    public TextView clktv_finish;
    public EditText et_old_pwd;
    public EditText et_renew_pwd;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_change_pwd);
        LoadingShow = true;
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_renew_pwd = (EditText) findViewById(R.id.et_renew_pwd);
        clktv_finish = (TextView) findViewById(R.id.clktv_finish);
        // The finish button is the only clickable control, so onClick handles only its id.
        clktv_finish.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {

    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure, so only one toast appears. For
        // example, an empty old password with mismatched new ones reports only the missing old
        // password.
        if (R.id.clktv_finish == v.getId()) {
            if (TextUtils.isEmpty(et_old_pwd.getText().toString())) {
                Helper.toast("请输入旧的密码", getContext());
                return;
            } else if (TextUtils.isEmpty(et_new_pwd.getText().toString())) {
                Helper.toast("请输入新的密码", getContext());
                return;
            } else if (TextUtils.isEmpty(et_renew_pwd.getText().toString())) {
                Helper.toast("重复新密码", getContext());
                return;
            } else if (!et_renew_pwd.getText().toString().equals(et_new_pwd.getText().toString())) {
                Helper.toast("两次输入的密码不一致", getContext());
                return;
            }
            // If hashing or the request throws, the stack trace is printed and no request is sent,
            // with no message to the user.
            try {
                ApisFactory.getApiMChangePassword().load(getContext(), this, "ChangePassword", Md5.md5(et_old_pwd.getText().toString()), Md5.md5(et_new_pwd.getText().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void ChangePassword(MRet data, Son son) {
        // The same success rule as the other screens applies: non-null data and error code 0.
        // Otherwise the screen stays open.
        if (data != null && son.getError() == 0) {
            Helper.toast("修改密码成功", getContext());
            getActivity().finish();
        }
    }

    @Override
    public void setActionBar(ActionBar mActionBar, Context context) {
        super.setActionBar(mActionBar, context);
        mHeadlayout.setTitle("修改密码");
    }
}
