// Replacement of the outside framework's ApiUpdate, written from how the app calls it.
package com.mdx.framework.server.api;

import android.content.Context;

/** Base of the app's ApiM* request classes: keeps the callback name, context, parent and paging. */
public class ApiUpdate {
    private String method;
    private Context context;
    private Object parent;
    private boolean hasPage;
    private long page = 1, pageSize = 10;
    private UpdateOne updateOne;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    public Context getContext() {
        return context;
    }

    public Object getParent() {
        return parent;
    }

    /** Stamps the callback name and paging into the request and keeps it as the current one. */
    public UpdateOne initUpdateOne(UpdateOne one) {
        one.method = method;
        if (hasPage) {
            one.hasPage = true;
            one.page = page;
            one.pageSize = pageSize;
        }
        updateOne = one;
        return one;
    }

    /** The current request (MPageListView sends it again for each page). */
    public UpdateOne getUpdateOne() {
        return updateOne;
    }

    public void setHasPage(boolean hasPage) {
        this.hasPage = hasPage;
    }

    public ApiUpdate setPage(long page) {
        this.page = page;
        hasPage = true;
        return this;
    }

    public ApiUpdate setPageSize(long pageSize) {
        this.pageSize = pageSize;
        hasPage = true;
        return this;
    }
}
