package com.daltetia.dsq.util;

import android.app.Activity;
import android.content.Intent;

import com.mdx.framework.Frame;

/**
 * Shares a link through the system's share chooser (title as subject, text and url as the
 * message). imageUrl is not sent: a text share carries no remote image.
 */
public class ShareUtils {

    public static void share(Activity activity, String title, String text, String url, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // As plain text, only apps that take text are offered.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // A null text or url shows up as "null" in the message.
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        activity.startActivity(Intent.createChooser(intent, title));
        // The chooser reports no outcome, so the share counts once handed to it: home asks the
        // server for the share reward on 10001.
        Frame.HANDLES.sentAll("FrgDsqHome", 10001, null);
    }
}
