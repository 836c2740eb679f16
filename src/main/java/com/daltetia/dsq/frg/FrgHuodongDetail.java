package com.daltetia.dsq.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MActivity;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;
import com.daltetia.dsq.util.ShareUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * Activity detail: shows the page in a WebView, a view count, and a sign-up button whose state
 * follows data.state and data.isJoin.
 */
public class FrgHuodongDetail extends BaseFrg {

    public WebView wv_info;
    public TextView tv_num;
    public LinearLayout bottom;
    public TextView clktv_bm;

    private String mid;
    private MActivity data;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_huodong_detail);
        LoadingShow = true;
        mid = getActivity().getIntent().getStringExtra("mid");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        wv_info = (WebView) findViewById(R.id.wv_info);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        tv_num = (TextView) findViewById(R.id.tv_num);
        clktv_bm = (TextView) findViewById(R.id.clktv_bm);
    }

    public void loaddata() {
        ApisFactory.getApiMActivityDetail().load(getContext(), this, "ActivityDetail", mid);
    }

    /**
     * Also stores data so the share button can use it; until this runs, sharing does nothing.
     */
    public void ActivityDetail(MActivity data, Son son) {
        if (data != null && son.getError() == 0) {
            this.data = data;
            bottom.setVisibility(View.VISIBLE);
            tv_num.setText("浏览量：" + data.joinCnt);
            if (!TextUtils.isEmpty(data.url)) {
                wv_info.loadUrl(data.url);
            }

            // State 1 lets the user sign up unless already joined; state 2 means stopped. Other
            // values leave the button as laid out.
            switch (data.state) {
                case 1:
                    if (data.isJoin == 1) {
                        clktv_bm.setText("已报名");
                        clktv_bm.setEnabled(false);
                    } else {
                        clktv_bm.setText("报名");
                        clktv_bm.setEnabled(true);
                    }
                    break;
                case 2:
                    clktv_bm.setEnabled(false);
                    clktv_bm.setText("已停止");
                    break;

            }
            clktv_bm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click listener is set even in state 2, but the button is disabled then.
                    ApisFactory.getApiMJoinAct().load(getContext(), FrgHuodongDetail.this, "JoinAct", mid);
                }
            });

            // Settings are applied after loadUrl has been called.
            WebSettings ws = wv_info.getSettings();
            ws.setSavePassword(false);
            ws.setJavaScriptEnabled(true);
            ws.setBuiltInZoomControls(false);
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            ws.setLoadWithOverviewMode(true);
            ws.setDomStorageEnabled(true);
            wv_info.clearCache(true);
            wv_info.getSettings().setJavaScriptEnabled(true);
            wv_info.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            WebSettings settings = wv_info.getSettings();
            //设置webview推荐使用的窗口。设置为true。
            settings.setUseWideViewPort(true);
            //设置webview加载的页面的模式，也设置为true
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            //缩放操作
            settings.setSupportZoom(true);
            wv_info.setWebChromeClient(new WebChromeClient());
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("详情");
        mHeadlayout.setRightBackground(R.drawable.dst_bt_dtgongnengb_n);
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detail not loaded yet, nothing to share
                if (data == null) {
                    return;
                }
                // Share links are built from the base URI, the activity id and the image id.
                ShareUtils.share(getActivity(), data.title, data.info, BaseConfig.getUri() + "/m/actdetaill.html?id=" + mid, BaseConfig.getUri() + "/download.do?id=" + data.img);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On success the button is locked, and both activity lists are told with message 10001 to
     * refresh.
     */
    public void JoinAct(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            Helper.toast("报名成功", getContext());
            clktv_bm.setText("已报名");
            clktv_bm.setEnabled(false);
            Frame.HANDLES.sentAll("FrgXiangqinhui,FrgShangjia", 10001, null);
        }
    }
}
