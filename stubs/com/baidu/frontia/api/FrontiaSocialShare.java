// A stand-in of Baidu Frontia's FrontiaSocialShare: there is no share service on this device, so
// every share reports a failure saying so.
package com.baidu.frontia.api;

import android.content.Context;

public class FrontiaSocialShare {
    public static final int NO_SHARE_SERVICE = -1;

    public void setContext(Context context) {
    }

    public void setClientId(String mediaType, String clientId) {
    }

    public void share(FrontiaSocialShareContent content, String mediaType, FrontiaSocialShareListener listener, boolean showProgress) {
        listener.onFailure(NO_SHARE_SERVICE, "no share service on this device: nothing was shared to " + mediaType);
    }
}
