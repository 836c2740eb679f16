package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MActivityList;
import com.daltetia.dsq.ada.AdaXiangqinhui;

import java.util.ArrayList;

/**
 * Activities (MActivityList) as AdaXiangqinhui rows; a full page of 10 means more may follow.
 */
public class DfXiangqinhui implements DataFormat {

    int size = 1;

    @Override
    public boolean hasNext() {
        return size >= 10;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        MActivityList data = (MActivityList) son.getBuild();
        size = data.list.size();
        return new AdaXiangqinhui(context, new ArrayList<>(data.list));
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

    @Override
    public void reload() {

    }
}
