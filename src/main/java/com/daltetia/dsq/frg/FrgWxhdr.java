/*
 * Lists the users the current user likes. loaddata requests the list, and MyLikeList puts it in a
 * new AdaWxhdr. Message 10001 repeats the request, so the list follows a new like.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaWxhdr;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.fx.proto.MLikeUserList;

/**
 * People I like: a page of FrgXiaoxi and a titled screen of its own; reloaded on 10001 after a
 * like.
 */
public class FrgWxhdr extends BaseFrg {
    public MPageListView mMPageListView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_wxhdr);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            // Any other message code is handled only by the base class.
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
        // The name passed must match the MyLikeList method below, which receives the result.
        ApisFactory.getApiMMyLikeList().load(getContext(), this, "MyLikeList");
    }

    public void MyLikeList(MLikeUserList data, Son son) {
        // A null result or an error code leaves the previous list on screen.
        if (data != null && son.getError() == 0) {
            mMPageListView.setAdapter(new AdaWxhdr(getContext(), data.list));
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("我喜欢的人");
    }
}
