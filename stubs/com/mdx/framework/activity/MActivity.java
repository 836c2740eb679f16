// Replacement of the outside framework's MActivity, written from how the app calls it.
package com.mdx.framework.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/** An activity that builds itself in create(). */
public abstract class MActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        create(savedInstanceState);
    }

    protected abstract void create(Bundle savedInstanceState);

    public Context getContext() {
        return this;
    }
}
