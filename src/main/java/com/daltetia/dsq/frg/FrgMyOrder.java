/*
 * Fetches the user's orders in one request on create and on each 10001 message. Each time it
 * replaces the list's adapter with an AdaMyOrder over the returned list.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaMyOrder;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.fx.proto.MOrderList;

/**
 * The user's orders; reloaded on 10001 after an order is confirmed or a refund is asked for.
 */
public class FrgMyOrder extends BaseFrg {
    public MPageListView mMPageListView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_my_order);
        LoadingShow = true;
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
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

    /**
     * No page or filter is sent, so every order returned comes in this one reply.
     */
    public void loaddata() {
        ApisFactory.getApiMOrderList().load(getContext(), this, "OrderList");
    }

    /**
     * Callback named by the "OrderList" string passed to load, so the two must match. A null reply
     * or an error code keeps whatever list was shown before.
     */
    public void OrderList(MOrderList data, Son son) {
        if (data != null && son.getError() == 0) {
            mMPageListView.setAdapter(new AdaMyOrder(getContext(), data.list));
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("我的订单");
    }
}
