// A stand-in of Baidu Frontia's entry point: it hands out the social share client.
package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.api.FrontiaSocialShare;

public class Frontia {
    private static final FrontiaSocialShare socialShare = new FrontiaSocialShare();

    public static void init(Context context, String apiKey) {
    }

    public static FrontiaSocialShare getSocialShare() {
        return socialShare;
    }
}
