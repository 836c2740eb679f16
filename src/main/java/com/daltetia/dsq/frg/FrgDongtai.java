/*
 * Shows a paged feed of posts and a button that opens the post screen. loaddata connects the
 * MPageListView to the circle-list API, formats its rows with DfDongtai and loads the first page.
 * Message 10001 reloads the list, so another screen can refresh the feed through the framework's
 * message handles.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.dsq.R;
import com.daltetia.dsq.dataformat.DfDongtai;
import com.daltetia.fx.proto.ApisFactory;

public class FrgDongtai extends BaseFrg {
    public MPageListView mMPageListView;
    public ImageView iv_fabu;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_dongtai);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            // Only 10001 is acted on here; every other code is left to the base class's handling
            // above.
            case 10001:
                mMPageListView.reload();
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        iv_fabu = (ImageView) findViewById(R.id.iv_fabu);
    }

    public void loaddata() {
        // The API and the row formatter are set before reload, so the first load has both a data
        // source and a formatter.
        mMPageListView.setApiUpdate(ApisFactory.getApiMCircleList().set());
        mMPageListView.setDataFormat(new DfDongtai());
        mMPageListView.reload();
        iv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FrgDongtaiFabu is hosted in a TitleAct, which supplies the title bar.
                Helper.startActivity(getContext(), FrgDongtaiFabu.class, TitleAct.class);
            }
        });
    }
}
