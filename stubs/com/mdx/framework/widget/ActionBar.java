// Replacement of the outside framework's ActionBar, written from how the app calls it.
package com.mdx.framework.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The title bar of a host activity; the fragment adds its header view into it. */
public class ActionBar extends FrameLayout {
    public ActionBar(Context context) {
        super(context);
    }
}
