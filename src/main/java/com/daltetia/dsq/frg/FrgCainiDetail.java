/*
 * Reuses FrgPtDetail for the page and changes only the header: a fixed title, and a right button
 * that shares using the launching intent's extras. Share results come back through
 * onActivityResult and are passed on to the UMeng share API.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.R;
import com.daltetia.dsq.util.ShareUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * News article: the "url" page as FrgPtDetail shows it; title, info and img are what the share button sends.
 */
public class FrgCainiDetail extends FrgPtDetail {

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("详情");
        mHeadlayout.setRightBackground(R.drawable.dst_bt_dtgongnengb_n);
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getActivity().getIntent();
                // The img extra is not sent as it is. It is appended as the id parameter of
                // download.do on the configured server, so the share carries a download link
                // rather than the raw value.
                ShareUtils.share(getActivity(), intent.getStringExtra("title"), intent.getStringExtra("info"), intent.getStringExtra("url"),
                        BaseConfig.getUri() + "/download.do?id=" + intent.getStringExtra("img"));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }
}
