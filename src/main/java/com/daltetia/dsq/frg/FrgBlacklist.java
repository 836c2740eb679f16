/*
 * Loads the full blacklist in one request on create and again on each 10001 message. Each time it
 * replaces the list's adapter with a fresh AdaBlacklist over the returned users.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.MUserMiniList;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaBlacklist;
import com.daltetia.fx.proto.ApisFactory;

/**
 * Blacklisted users, a page of FrgXiaoxi; reloaded on 10001 after a block or an unblock.
 */
public class FrgBlacklist extends BaseFrg {
    public MPageListView mMPageListView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_blacklist);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        // Any other code is left to the base class call above.
        switch (what) {
            case 10001:
                loaddata();
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
    }

    public void loaddata() {
        ApisFactory.getApiMBlackUserList().load(getContext(), this, "BlackUserList");
    }

    /**
     * Callback named by the "BlackUserList" string passed to load, so the two must match. A null
     * reply or a non-zero error leaves the current list on screen.
     */
    public void BlackUserList(MUserMiniList data, Son son) {
        if (data != null && son.getError() == 0) {
            mMPageListView.setAdapter(new AdaBlacklist(getContext(), data.list));
        }
    }
}
