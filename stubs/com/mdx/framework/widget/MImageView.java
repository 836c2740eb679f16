// Replacement of the outside framework's MImageView, written from how the app calls it.
package com.mdx.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.mdx.framework.config.BaseConfig;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.Okio;

/**
 * An image view for a server file id, an http(s) URL or a local file path (leading "/"), loaded in the
 * background; circle, round corners and blur are applied to the loaded image.
 */
public class MImageView extends ImageView {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "MImageView");
        t.setDaemon(true);
        return t;
    });
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private String obj;
    private Bitmap loaded;
    private boolean circle;
    private int round, blur;

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObj(String obj) {
        this.obj = obj;
        loaded = null;
        String src = obj == null || obj.isEmpty() ? null : source(obj);
        Bitmap cached = src == null ? null : CACHE.get(src);
        if (cached != null) {
            show(cached); // no empty step between: a row bound again at each layout would relayout forever
            return;
        }
        setImageDrawable(null);
        if (src == null) return;
        POOL.execute(() -> {
            Bitmap bitmap = decode(src);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (bitmap == null) return;
                CACHE.put(src, bitmap);
                if (obj.equals(this.obj)) show(bitmap);
            });
        });
    }

    /** Loads the current image again. */
    public void reload() {
        if (obj != null && !obj.isEmpty()) CACHE.remove(source(obj));
        setObj(obj);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        show(loaded);
    }

    public void setRound(int round) {
        this.round = round;
        show(loaded);
    }

    public void setBlur(int blur) {
        this.blur = blur;
        show(loaded);
    }

    /** Where an image comes from: a local file, a URL, or the server's file of that id. */
    private static String source(String obj) {
        return obj.startsWith("/") || obj.startsWith("http") ? obj : BaseConfig.getUri() + "/download.do?id=" + obj;
    }

    private static Bitmap decode(String src) {
        try {
            InputStream in = src.startsWith("/") ? new FileInputStream(src) : new URL(src).openStream();
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            in.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) options.inSampleSize *= 2;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            Log.e("MImageView", src, e);
            return null;
        }
    }

    private void show(Bitmap bitmap) {
        loaded = bitmap;
        if (bitmap == null) return;
        if (blur > 0) {
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / blur),
                    Math.max(1, bitmap.getHeight() / blur), true);
            bitmap = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        }
        if (circle || round > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (circle) {
                int side = Math.min(w, h);
                bitmap = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
                w = h = side;
            }
            Bitmap clipped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = circle ? w / 2f : round * getResources().getDisplayMetrics().density;
            new Canvas(clipped).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            bitmap = clipped;
        }
        setImageBitmap(bitmap);
    }
}
