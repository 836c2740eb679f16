/*
 * Shows one web page inside the screen. create reads the title and address from the hosting
 * activity's intent, finds the WebView and loads the page, and setActionBar puts the stored title
 * in the header.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.R;

/**
 * Plain web page: loads the "url" extra, titled with the "title" extra.
 */
public class FrgPtDetail extends BaseFrg {
    public WebView wv_info;
    private String title, url;

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout must be set before findVMethod looks up wv_info, or findViewById finds
        // nothing.
        setContentView(R.layout.frg_pt_detail);
        title = getActivity().getIntent().getStringExtra("title");
        url = getActivity().getIntent().getStringExtra("url");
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
        // Links open in this page rather than in an outside browser.
        wv_info.setWebViewClient(new WebViewClient());
        // An empty or missing url leaves the WebView blank instead of loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            wv_info.loadUrl(url);
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle(title);
    }
}
