// Replacement of the outside framework's DataFormat, written from how the app calls it.
package com.mdx.framework.widget.util;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;

/** Turns each page an MPageListView loads into an adapter. */
public interface DataFormat {
    boolean hasNext();

    MAdapter getAdapter(Context context, Son son, int page);

    String[][] getPageNext();

    void reload();
}
