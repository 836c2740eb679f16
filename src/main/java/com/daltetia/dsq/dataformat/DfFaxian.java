/*
 * Turns an MNewsList response into a CardAdapter: on page 1 the cards given to the constructor
 * come first, then one CardFaxian per news item. Each getAdapter call builds a fresh list, so the
 * adapter holds only that page's cards.
 */
package com.daltetia.dsq.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.Card;
import com.mdx.framework.adapter.CardAdapter;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MNewsList;
import com.daltetia.dsq.card.CardFaxian;

import java.util.ArrayList;
import java.util.List;

public class DfFaxian implements DataFormat {

    int size = 1;

    public DfFaxian(List<Card<?>> data) {
        this.data = data;
    }

    private List<Card<?>> data = new ArrayList<>();
    private List<Card<?>> dataAll = new ArrayList<>();

    @Override
    public boolean hasNext() {
        // True only when the last page held Integer.MAX_VALUE or more items, so a page of ordinary
        // size never reports a next one.
        return size >= Integer.MAX_VALUE;
    }

    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        dataAll = new ArrayList<>();
        if (page==1){
            dataAll.addAll(data);
        }
        size = ((MNewsList) son.getBuild()).list.size();
        for (int i = 0; i < ((MNewsList) son.getBuild()).list.size(); i++) {
            CardFaxian cardFaxian = new CardFaxian(((MNewsList) son.getBuild()).list.get(i));
            dataAll.add(cardFaxian);
        }
        return new CardAdapter(context, dataAll);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

    @Override
    public void reload() {

    }
}
