// Replacement of the outside framework's DataSelectDialog, written from how the app calls it.
package com.mdx.framework.dialog;

import android.app.Dialog;
import android.content.Context;

/** A dialog choosing from the given data (the app builds one but never shows it). */
public class DataSelectDialog extends Dialog {
    public interface OnSelected {
        void onSelected(Dialog dialog, String first, String second, String third);
    }

    public DataSelectDialog(Context context, Object data) {
        super(context);
    }

    public void setOnSelected(OnSelected onSelected) {
    }
}
