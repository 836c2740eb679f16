package com.daltetia.dsq.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.R;
import com.daltetia.dsq.util.ShareUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * News article: the "url" page in a WebView; title, info and img are what the share button sends.
 */
public class FrgCainiDetail extends BaseFrg {
    public WebView wv_info;
    private String url, title, info, img;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_pt_detail);
        url = getActivity().getIntent().getStringExtra("url");
        title = getActivity().getIntent().getStringExtra("title");
        info = getActivity().getIntent().getStringExtra("info");
        img = getActivity().getIntent().getStringExtra("img");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        wv_info = (WebView) findViewById(R.id.wv_info);
    }

    public void loaddata() {
        wv_info.getSettings().setJavaScriptEnabled(true);
        wv_info.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            wv_info.loadUrl(url);
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("详情");
        mHeadlayout.setRightBacgroud(R.drawable.dst_bt_dtgongnengb_n);
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.share(getActivity(), title, info, url, BaseConfig.getUri() + "/download.do?id=" + img);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }
}
