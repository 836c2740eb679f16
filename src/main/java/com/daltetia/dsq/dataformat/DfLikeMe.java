package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.fx.proto.MLikeMeList;
import com.daltetia.dsq.ada.AdaLikeMe;

import java.util.ArrayList;

/**
 * Users who like me (MLikeMeList) as AdaLikeMe rows, all on one page.
 */
public class DfLikeMe implements DataFormat {

    int size = 1;

    @Override
    public boolean hasNext() {
        return size >= Integer.MAX_VALUE;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        MLikeMeList data = (MLikeMeList) son.getBuild();
        size = data.list.size();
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
