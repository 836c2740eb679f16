package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.Card;
import com.mdx.framework.adapter.CardAdapter;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only the cards passed in. The response body is not read.
 */
public class DfStore implements DataFormat {

    int size = 1;

    public DfStore(List<Card<?>> data) {
        this.datas = data;
    }

    private List<Card<?>> datas = new ArrayList<>();
    private List<Card<?>> datasAll = new ArrayList<>();

    @Override
    public boolean hasNext() {
        // size is never reassigned from 1, so this stays false and no further page is requested.
        return size >= 10;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        datasAll = new ArrayList<>();
        // Later pages produce an empty adapter because nothing is added for page > 1.
        if (page == 1) {
            datasAll.addAll(datas);
        }
        return new CardAdapter(context, datasAll);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

    @Override
    public void reload() {

    }
}
