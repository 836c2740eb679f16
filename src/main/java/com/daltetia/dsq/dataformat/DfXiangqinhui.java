package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MActivityList;
import com.daltetia.dsq.ada.AdaXiangqinhui;

import java.util.ArrayList;

/**
 * Activities (MActivityList) as AdaXiangqinhui rows, a page of 10 at a time.
 */
public class DfXiangqinhui implements DataFormat {
    private int size;

    @Override
    public boolean hasNext() {
        // A full page of 10 (the list's page size) means more pages may follow.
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
