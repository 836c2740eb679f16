package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MUserMiniList;
import com.daltetia.dsq.ada.AdaFujinren;

import java.util.ArrayList;

/**
 * Users (MUserMiniList) as AdaFujinren rows, all on page 1.
 */
public class DfFujinren implements DataFormat {

    @Override
    public boolean hasNext() {
        // The list asks without a page size, so the server sends every row on page 1.
        return false;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        MUserMiniList data = (MUserMiniList) son.getBuild();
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
