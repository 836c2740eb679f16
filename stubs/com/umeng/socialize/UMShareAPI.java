// A stand-in of Umeng's UMShareAPI: no share SDK here, so no share is ever in flight and an
// activity result has nothing to finish.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Empty here; Umeng's completes the pending share or login callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
