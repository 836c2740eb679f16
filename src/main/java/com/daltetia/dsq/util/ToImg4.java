package com.daltetia.dsq.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a PNG file in the app's folder on the storage.
 */
public class ToImg4 {

    public static File saveFile(Bitmap bm, String fileName) throws IOException {
        if (bm == null) {
            // A null bitmap is turned into an IOException, so callers handle a single kind of
            // failure.
            throw new IOException("no image");
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "dsq");
        // An existing folder is fine. If it cannot be made, the FileOutputStream below throws.
        dir.mkdirs();
        // A file with the same name is overwritten.
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
