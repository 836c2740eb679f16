// A stand-in of Rong IMKit's RongContext: a Context around the application's, found when asked.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private RongContext(Context base) {
        super(base);
    }

    public static RongContext getInstance() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return new RongContext((Context) app);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
