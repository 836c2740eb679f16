package com.daltetia.dsq.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image; call it off the main thread.
 */
public class ToImg3 {

    public static Bitmap returnBitMap(String url) throws IOException {
        // This blocks on the network. decodeStream gives null when the data is no image.
        InputStream in = new URL(url).openStream();
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        return bitmap;
    }
}
