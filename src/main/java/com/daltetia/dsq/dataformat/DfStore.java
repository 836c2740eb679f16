/*
 * Builds a CardAdapter from an MStoreList response. The size field records how many stores the
 * page returned, so hasNext can decide whether to keep paging. Each call starts a new card list.
 */
package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.Card;
import com.mdx.framework.adapter.CardAdapter;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MStoreList;
import com.daltetia.dsq.card.CardStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Store list: the cards passed in on page 1, followed by one CardStore per store.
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
        // A full page means more may follow: 10 stores give true, while 7 give false and stop
        // paging.
        return size >= 10;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        // The list is rebuilt on every call, so later pages hold only their own stores and the
        // constructor's cards appear on page 1 alone.
        datasAll = new ArrayList<>();
        if (page == 1) {
            datasAll.addAll(datas);
        }
        size = ((MStoreList) son.getBuild()).list.size();
        for (int i = 0; i < ((MStoreList) son.getBuild()).list.size(); i++) {
            datasAll.add(new CardStore(((MStoreList) son.getBuild()).list.get(i)));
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
