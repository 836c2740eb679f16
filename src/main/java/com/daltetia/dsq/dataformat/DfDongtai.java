package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MCircleList;
import com.daltetia.dsq.ada.AdaDongtai;

import java.util.ArrayList;

/**
 * Posts (MCircleList) as AdaDongtai rows; a full page of 10 means more may follow.
 */
public class DfDongtai implements DataFormat {

    int size = 1;

    @Override
    public boolean hasNext() {
        return size >= 10;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        MCircleList data = (MCircleList) son.getBuild();
        size = data.list.size();
        return new AdaDongtai(context, new ArrayList<>(data.list));
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

    @Override
    public void reload() {

    }
}
