/*
 * Shows every view an adapter supplies side by side and treats a single tap anywhere on it as a
 * click of the whole view. setAdapter rebuilds the row from scratch on each call.
 * dispatchTouchEvent shows each event to a GestureDetector before normal dispatch, so a tap still
 * registers when a child consumes the touch.
 */
package com.daltetia.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of the adapter's views; a tap anywhere runs its OnClickListener.
 */
public class HorizontalListView extends HorizontalScrollView {
    private LinearLayout container;
    private GestureDetector gestureDetector;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        // HorizontalScrollView allows one direct child, so this LinearLayout holds the items; its
        // default orientation is horizontal.
        addView(container);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // performClick reports whether an OnClickListener ran, but dispatchTouchEvent
                // ignores the detector's answer anyway.
                return performClick();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
