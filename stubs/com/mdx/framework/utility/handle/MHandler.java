// Replacement of the outside framework's MHandler, written from how the app calls it.
package com.mdx.framework.utility.handle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mdx.framework.activity.MFragment;

/** Delivers messages to its fragment's disposeMsg on the main thread. */
public class MHandler extends Handler {
    private final MFragment fragment;

    public MHandler(MFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    public MFragment getFragment() {
        return fragment;
    }

    public void sent(int what, Object obj) {
        sendMessage(obtainMessage(what, obj));
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.disposeMsg(msg.what, msg.obj);
    }
}
