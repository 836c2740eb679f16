// Replacement of the outside framework's UpdateOne, written from how the app calls it.
package com.mdx.framework.server.api;

/** One request: api name, {key, value} rows, an optional Wire payload; paging is read when it is sent. */
public class UpdateOne {
    final String name;
    final String[][] params;
    final Object payload;
    String method;
    boolean hasPage;
    long page = 1, pageSize;

    public UpdateOne(String name, String[][] params) {
        this(name, params, null);
    }

    public UpdateOne(String name, String[][] params, Object payload) {
        this.name = name;
        this.params = params;
        this.payload = payload;
    }

    public UpdateOne setPage(long page) {
        this.page = page;
        hasPage = true;
        return this;
    }

    public UpdateOne setPageSize(long pageSize) {
        this.pageSize = pageSize;
        hasPage = true;
        return this;
    }
}
