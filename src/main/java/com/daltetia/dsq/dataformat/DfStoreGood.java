/*
 * Maps an MGoodsList response to a new CardAdapter with one CardStoreGood per item, placing the
 * constructor's cards ahead of them on page 1 only.
 */
package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.Card;
import com.mdx.framework.adapter.CardAdapter;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MGoodsList;
import com.daltetia.dsq.card.CardStoreGood;

import java.util.ArrayList;
import java.util.List;

public class DfStoreGood implements DataFormat {

    public DfStoreGood(List<Card<?>> data) {
        this.datas = data;
    }

    int size = 1;
    private List<Card<?>> datas = new ArrayList<>();
    private List<Card<?>> datasAll = new ArrayList<>();

    @Override
    public boolean hasNext() {
        // Paging continues while a page returns at least 10 goods: for example, 10 gives true and
        // 4 gives false.
        return size >= 10;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        datasAll = new ArrayList<>();
        if (page == 1) {
            datasAll.addAll(datas);
        }
        // Recorded before the cards are built so hasNext reflects this response. An empty list
        // sets size to 0 and ends paging.
        size = ((MGoodsList) son.getBuild()).list.size();
        for (int i = 0; i < ((MGoodsList) son.getBuild()).list.size(); i++) {
            CardStoreGood cardStoreGood = new CardStoreGood(((MGoodsList) son.getBuild()).list.get(i));
            datasAll.add(cardStoreGood);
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
