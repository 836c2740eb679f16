/*
 * Daily sign-in screen. It shows the user's avatar and nickname from F.user and requests the
 * sign-in state, then shows that state's message and sets the button's label and whether it is
 * enabled. Tapping the button sends a sign request, and on success it asks for the sign-in state
 * again, so the button reflects what the server reports.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.fx.proto.MSignInfo;

public class FrgWodeQiandao extends BaseFrg {
    public MImageView iv_head;
    public TextView tv_name;
    public TextView tv_jinbi;
    public TextView clktv_qiandao;
    public TextView clktv_shuoming;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_wode_qiandao);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        iv_head = (MImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_jinbi = (TextView) findViewById(R.id.tv_jinbi);
        clktv_qiandao = (TextView) findViewById(R.id.clktv_qiandao);
        clktv_shuoming = (TextView) findViewById(R.id.clktv_shuoming);

        clktv_qiandao.setOnClickListener(Helper.delayClickLitener(this));
        clktv_shuoming.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {
        iv_head.setObj(F.user.headImg);
        iv_head.setCircle(true);
        tv_name.setText(F.user.nickName);
        ApisFactory.getApiMsignInfo().load(getContext(), this, "signInfo");
    }

    public void signInfo(MSignInfo data, Son s) {
        if (data != null && s.getError() == 0) {
            tv_jinbi.setText(data.msg);
            // Only issign == 1 counts as already signed, which disables the button; any other
            // value re-enables it.
            if (data.issign == 1) {
                clktv_qiandao.setText("已签到");
                clktv_qiandao.setEnabled(false);
            } else {
                clktv_qiandao.setText("签到");
                clktv_qiandao.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.clktv_qiandao == v.getId()) {
            ApisFactory.getApiMsign().load(getContext(), this, "sign");
            // LoadingShow is switched on when a sign request is sent and switched off only in a
            // successful sign callback.
            LoadingShow = true;
        } else if (R.id.clktv_shuoming == v.getId()) {
            // Opens FrgPtDetail inside TitleAct, with a title and the sign-in explanation page
            // under the configured base URI.
            Helper.startActivity(getContext(), FrgPtDetail.class, TitleAct.class,"title", "签到说明", "url", BaseConfig.getUri() + "/singlepage/signinfo");
        }
    }

    public void sign(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            LoadingShow = false;


            // The state is reloaded from the server rather than updated locally, so the message
            // and the button come from signInfo.
            ApisFactory.getApiMsignInfo().load(getContext(), this, "signInfo");
        }
    }

    @Override
    public void setActionBar(ActionBar mActionBar, Context mContext) {
        super.setActionBar(mActionBar, mContext);
        mHeadlayout.setTitle("我的签到");
    }
}
