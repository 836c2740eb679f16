package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.fx.proto.MLikeMeList;
import com.daltetia.dsq.ada.AdaLikeMe;

import java.util.ArrayList;

/**
 * Users who like me (MLikeMeList) as AdaLikeMe rows, all in one page.
 */
public class DfLikeMe implements DataFormat {

    @Override
    public boolean hasNext() {
        // The list asks for every row at once (page size Integer.MAX_VALUE).
        return false;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        MLikeMeList data = (MLikeMeList) son.getBuild();
        // All rows arrive in this one call; the adapter gets its own copy, and no further page is
        // ever requested.
        return new AdaLikeMe(context, new ArrayList<>(data.list));
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

    @Override
    public void reload() {

    }
}
