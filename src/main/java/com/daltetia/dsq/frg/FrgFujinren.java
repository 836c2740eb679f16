/*
 * Gives the paged list an API preset with the stored latitude and longitude, plus a DfFujinren
 * formatter, then reloads it. Paging from there is left to the list and the formatter.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;

import com.mdx.framework.widget.MPageListView;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.dataformat.DfFujinren;
import com.daltetia.fx.proto.ApisFactory;

/**
 * People nearby, a page of FrgYuanfen: a paged list sorted by distance from the last location.
 */
public class FrgFujinren extends BaseFrg {
    public MPageListView mMPageListView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_fujinren);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
    }

    public void loaddata() {
        // The position is read only here, so a later change of location shows only after loaddata
        // runs again.
        mMPageListView.setApiUpdate(ApisFactory.getApiMNearUserList().set(F.lat, F.lng));
        mMPageListView.setDataFormat(new DfFujinren());
        mMPageListView.reload();
    }
}
