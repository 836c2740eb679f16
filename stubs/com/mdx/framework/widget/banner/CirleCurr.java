// Replacement of the outside framework's CirleCurr, written from how the app calls it.
package com.mdx.framework.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mdx.framework.adapter.MAdapter;

/** A banner: shows the adapter's rows one at a time, moving on every 4 seconds. */
public class CirleCurr extends FrameLayout {
    private MAdapter<?> adapter;
    private int index;
    private final Runnable next = () -> {
        show(index + 1);
        schedule();
    };

    public CirleCurr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MAdapter<?> adapter) {
        this.adapter = adapter;
        show(0);
        schedule();
    }

    private void show(int position) {
        removeAllViews();
        if (adapter.getCount() == 0) return;
        index = position % adapter.getCount();
        addView(adapter.getView(index, null, this));
    }

    private void schedule() {
        removeCallbacks(next);
        if (adapter != null && adapter.getCount() > 1) postDelayed(next, 4000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
