package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MUserMiniList;
import com.daltetia.dsq.ada.AdaFujinren;

import java.util.ArrayList;

/**
 * Users (MUserMiniList) as AdaFujinren rows, a page of 10 at a time.
 */
public class DfFujinren implements DataFormat {
    private int size;

    @Override
    public boolean hasNext() {
        // A full page of 10 (the list's page size) means more pages may follow.
        return size >= 10;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        MUserMiniList data = (MUserMiniList) son.getBuild();
        // hasNext reads this count, so it reflects the page getAdapter handled last. E.g. 10 rows
        // means another page is asked for, 7 means none.
        size = data.list.size();
        // The adapter gets its own copy of the page's rows.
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
