// Replacement of the outside framework's Helper, written from how the app calls it.
package com.mdx.framework.utility;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Helper {
    public static void toast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Opens act hosting the fragment frg, with key/value extras; IndexAct starts a fresh task. */
    public static void startActivity(Context context, Class<?> frg, Class<?> act, Object... keyValues) {
        Intent intent = new Intent(context, act);
        intent.putExtra("mdx.fragment", frg.getName());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            intent.putExtra((String) keyValues[i], (Serializable) keyValues[i + 1]);
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (IndexAct.class.isAssignableFrom(act)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /** Wraps a listener so that a click within 500 ms of the last one is ignored. */
    public static View.OnClickListener delayClickLitener(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            private long last = -1000;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - last < 500) return;
                last = now;
                listener.onClick(v);
            }
        };
    }

    /** Saves obj by Java serialization into a private file of the application. */
    public static void saveBuilder(String key, Object obj) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                ActivityThread.currentApplication().openFileOutput("builder_" + key, Context.MODE_PRIVATE))) {
            out.writeObject(obj);
        } catch (Exception e) {
            Log.e("Helper", "saveBuilder " + key, e);
        }
    }

    /** The object saved under key, or def when there is none or it cannot be read. */
    @SuppressWarnings("unchecked")
    public static <T> T readBuilder(String key, T def) {
        try (ObjectInputStream in = new ObjectInputStream(
                ActivityThread.currentApplication().openFileInput("builder_" + key))) {
            return (T) in.readObject();
        } catch (Exception e) {
            return def;
        }
    }

    /** Lets the user pick an image (gallery or camera); the size and crop arguments are not used. */
    public static void getPhoto(Context context, PopUpdataPhoto.OnReceiverPhoto receiver, int width, int height,
                                int aspectX, int aspectY) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(new PopUpdataPhoto(receiver), "getPhoto").commit();
    }
}
