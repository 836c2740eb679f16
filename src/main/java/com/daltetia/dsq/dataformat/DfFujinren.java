package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MUserMiniList;
import com.daltetia.dsq.ada.AdaFujinren;

import java.util.ArrayList;

/**
 * Users (MUserMiniList) as AdaFujinren rows; a full page of 10 means more may follow.
 */
public class DfFujinren implements DataFormat {

    int size = 1;

    @Override
    public boolean hasNext() {
        return size >= 10;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        MUserMiniList data = (MUserMiniList) son.getBuild();
        size = data.list.size();
        return new AdaFujinren(context, new ArrayList<>(data.list));
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

    @Override
    public void reload() {

    }
}
