// Replacement of the outside framework's MPageListView, written from how the app calls it.
package com.mdx.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;

/**
 * A list that loads its ApiUpdate page by page: page 1 installs the DataFormat's adapter, later pages
 * (asked for when the end is in view and hasNext()) are appended to it.
 */
public class MPageListView extends ListView {
    private ApiUpdate apiUpdate;
    private DataFormat dataFormat;
    private MAdapter adapter;
    private int page, generation;
    private boolean loading;

    public MPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && !loading && adapter != null && apiUpdate != null
                        && dataFormat != null && dataFormat.hasNext()) load(page + 1);
            }
        });
    }

    public void setApiUpdate(ApiUpdate apiUpdate) {
        this.apiUpdate = apiUpdate;
    }

    public void setDataFormat(DataFormat dataFormat) {
        this.dataFormat = dataFormat;
    }

    public void reload() {
        dataFormat.reload();
        generation++;
        load(1);
    }

    /** The MAdapter shown (not the wrapper a header view adds). */
    public MAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter instanceof MAdapter ? (MAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    private void load(int page) {
        this.page = page;
        loading = true;
        apiUpdate.setMethod("loaded");
        ApiManager.Load(getContext(), new Reply(generation, page), apiUpdate.initUpdateOne(apiUpdate.getUpdateOne()).setPage(page));
    }

    private class Reply {
        final int generation, page;

        Reply(int generation, int page) {
            this.generation = generation;
            this.page = page;
        }

        @SuppressWarnings("unchecked")
        public void loaded(Son son) {
            if (generation != MPageListView.this.generation) return;
            loading = false;
            if (son.getError() != 0) return;
            MAdapter next = dataFormat.getAdapter(getContext(), son, page);
            if (page == 1) {
                setAdapter(next);
            } else {
                adapter.getList().addAll(next.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
