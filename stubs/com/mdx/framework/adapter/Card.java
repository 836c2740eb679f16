// Replacement of the outside framework's Card, written from how the app calls it.
package com.mdx.framework.adapter;

import android.content.Context;
import android.view.View;

/** One row of a CardAdapter; type is the row's view type code, set by each subclass. */
public abstract class Card<T> {
    public int type;

    public abstract View getView(Context context, View convertView);
}
