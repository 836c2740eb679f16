/*
 * Gives each screen subclass a shared header. When the framework sets up the action bar, a
 * Headlayout is created whose back handler finishes the screen, and it is stretched to the bar's
 * full width. Subclasses call super first and then set the title or right button on mHeadlayout.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.MFragment;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.view.Headlayout;

/**
 * Base of the app's screens: puts a Headlayout (back, title, right button) into the action bar.
 */
public abstract class BaseFrg extends MFragment implements View.OnClickListener {

    /**
     * Null until setActionBar runs, so subclasses must not touch it before then.
     */
    public Headlayout mHeadlayout;

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout = new Headlayout(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.addView(mHeadlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
    }
}
