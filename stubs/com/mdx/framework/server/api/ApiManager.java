// Replacement of the outside framework's ApiManager, written from how the app calls it.
package com.mdx.framework.server.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.prompt.ErrorPrompt;
import com.mdx.framework.utility.Helper;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests as POST {uri}/api/{name}?params with the Wire payload as body, parses the reply named by
 * X-Model and calls parent's method named by the request on the main thread: (Model, Son), else (Son).
 */
public class ApiManager {
    // one at a time, in the order the app asks (it relies on it, e.g. a video cover before the video)
    private static final ExecutorService POOL = Executors.newFixedThreadPool(1, r -> {
        Thread t = new Thread(r, "ApiManager");
        t.setDaemon(true);
        return t;
    });
    private static ErrorPrompt errorPrompt;

    public static void setErrorPrompt(ErrorPrompt prompt) {
        errorPrompt = prompt;
    }

    public static void Load(Context context, Object parent, UpdateOne... ones) {
        for (UpdateOne one : ones) {
            String method = one.method;
            // queued behind the caller's current main-thread work, so load(...).setPage(...) still counts
            new Handler(Looper.getMainLooper()).post(() -> POOL.execute(() -> send(context, parent, method, one)));
        }
    }

    private static void send(Context context, Object parent, String method, UpdateOne one) {
        try {
            StringBuilder query = new StringBuilder();
            for (String[] p : one.params) add(query, p[0], p[1]);
            if (one.hasPage) {
                add(query, "page", String.valueOf(one.page));
                add(query, "pageSize", String.valueOf(one.pageSize));
            }
            for (String[] p : BaseConfig.getLogin()) add(query, p[0], p[1]);
            URL url = new URL(BaseConfig.getUri() + "/api/" + one.name + (query.length() > 0 ? "?" + query : ""));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = c.getOutputStream();
            if (one.payload != null) out.write(((Message) one.payload).toByteArray());
            out.close();
            if (c.getResponseCode() != 200) {
                Log.e("ApiManager", one.name + ": HTTP " + c.getResponseCode());
                return;
            }
            String error = c.getHeaderField("X-Error"), msg = c.getHeaderField("X-Msg"), model = c.getHeaderField("X-Model");
            Object build = model == null ? null
                    : new Wire().parseFrom(c.getInputStream(), Class.forName(model).asSubclass(Message.class));
            Son son = new Son(error == null ? 0 : Integer.parseInt(error), build);
            String text = msg == null ? "" : URLDecoder.decode(msg, "UTF-8");
            new Handler(Looper.getMainLooper()).post(() -> deliver(context, parent, method, son, text));
        } catch (Exception e) {
            Log.e("ApiManager", one.name, e);
        }
    }

    private static void add(StringBuilder query, String key, String value) throws Exception {
        if (value == null) return;
        if (query.length() > 0) query.append('&');
        query.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private static void deliver(Context context, Object parent, String method, Son son, String msg) {
        if (son.getError() != 0 && !msg.isEmpty()) Helper.toast(msg, context);
        if (son.getError() == 2 && errorPrompt != null) {
            errorPrompt.setMsg(new ErrorMsg());
            errorPrompt.show();
        }
        if (method == null || parent == null) return;
        if (parent instanceof Fragment && ((Fragment) parent).getActivity() == null) return; // its screen is gone
        Method withSon = null;
        for (Method m : parent.getClass().getMethods()) {
            if (!m.getName().equals(method)) continue;
            Class<?>[] types = m.getParameterTypes();
            if (types.length == 2 && types[1] == Son.class && (son.getBuild() == null || types[0].isInstance(son.getBuild()))) {
                invoke(m, parent, son.getBuild(), son);
                return;
            }
            if (types.length == 1 && types[0] == Son.class) withSon = m;
        }
        if (withSon != null) invoke(withSon, parent, son);
    }

    private static void invoke(Method m, Object parent, Object... args) {
        try {
            m.setAccessible(true);
            m.invoke(parent, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
