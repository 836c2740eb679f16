/*
 * Decodes a local image file into the ImageView, scaled down by a power of two while it still
 * covers the requested size.
 */
package com.daltetia.dsq.view;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Shows the image picker's local files.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the halved image still covers the request. 4000×3000 asked
        // at 1000×750 gives 2, then 4, stops before 8, and decodes at 1000×750. A zero width or
        // height keeps the full size.
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
