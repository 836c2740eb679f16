// Replacement of the outside framework's MFragment, written from how the app calls it.
package com.mdx.framework.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.handle.MHandler;
import com.mdx.framework.widget.ActionBar;

/** A screen: builds its view in create(), gets Frame.HANDLES messages in disposeMsg() while it lives. */
public abstract class MFragment extends Fragment {
    public MHandler handler = new MHandler(this);
    public boolean LoadingShow;
    private LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    protected abstract void create(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Frame.HANDLES.get(getClass().getSimpleName()).add(handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        create(savedInstanceState);
        return contentView;
    }

    public void setContentView(int layoutId) {
        contentView = inflater.inflate(layoutId, container, false);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void finish() {
        getActivity().finish();
    }

    public void disposeMsg(int what, Object obj) {
    }

    /** Called by the host activity after create(). */
    public void setActionBar(ActionBar actionBar, Context context) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Frame.HANDLES.get(getClass().getSimpleName()).remove(handler);
        handler.removeCallbacksAndMessages(null);
    }
}
