package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;

/**
 * Contact page: shows four values from the global system parameters.
 */
public class FrgLianxiwomen extends BaseFrg {
    public TextView tv_phone;
    public TextView tv_hezuo_email;
    public TextView tv_email;
    public TextView tv_gongzhonghao;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_lianxiwomen);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_hezuo_email = (TextView) findViewById(R.id.tv_hezuo_email);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_gongzhonghao = (TextView) findViewById(R.id.tv_gongzhonghao);
    }

    /**
     * Reads F.systemParameter directly, so it must be loaded before this screen opens.
     */
    public void loaddata() {
        tv_phone.setText(F.systemParameter.param13);
        tv_hezuo_email.setText(F.systemParameter.param14);
        tv_email.setText(F.systemParameter.param15);
        tv_gongzhonghao.setText(F.systemParameter.param16);
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("联系我们");
    }
}
