/*
 * Account and security screen: shows the user's phone number from F.user.phone and offers two rows
 * that open the change-phone and change-password screens inside TitleAct. The shown number is
 * updated in place when a 10001 message arrives through disposeMsg.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;

public class FrgZhanghaoAndAnquan extends BaseFrg {

    public TextView tv_phone;
    public RelativeLayout clkrel_change_phone, clkrel_change_pwd;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_zhanghao_and_anquan);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object data) {
        super.disposeMsg(what, data);
        switch (what) {
            case 10001:
                tv_phone.setText(data.toString());
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        clkrel_change_phone = (RelativeLayout) findViewById(R.id.clkrel_change_phone);
        clkrel_change_pwd= (RelativeLayout) findViewById(R.id.clkrel_change_pwd);
        // Both rows go through Helper.delayClickLitener with this fragment, so their taps arrive
        // in onClick below.
        clkrel_change_phone.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_change_pwd.setOnClickListener(Helper.delayClickLitener(this));
    }
    public void loaddata() {
        tv_phone.setText(F.user.phone);
    }

    @Override
    public void onClick(View v) {
        // The rows are told apart by view id; any other id does nothing.
        if (R.id.clkrel_change_phone == v.getId()) {
            Helper.startActivity(getContext(), FrgChangePhoneOne.class, TitleAct.class);
        } else if (R.id.clkrel_change_pwd == v.getId()) {
            Helper.startActivity(getContext(), FrgChangePwd.class, TitleAct.class);
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("账号与安全");
    }


}
