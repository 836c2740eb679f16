// Replacement of the outside framework's SwipeBackLayout, written from how the app calls it.
package com.mdx.framework.widget.swipback;

import android.content.Context;
import android.widget.FrameLayout;

/** The layout a swipe-back activity exposes (the app only names the type). */
public class SwipeBackLayout extends FrameLayout {
    public SwipeBackLayout(Context context) {
        super(context);
    }
}
