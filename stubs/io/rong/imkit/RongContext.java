// A stand-in of Rong IMKit's RongContext: a Context around the application's, found when asked.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private RongContext(Context base) {
        super(base);
    }

    /**
     * A new wrapper each call, unlike Rong's single shared instance.
     */
    public static RongContext getInstance() {
        return new RongContext(android.app.ActivityThread.currentApplication());
    }
}
