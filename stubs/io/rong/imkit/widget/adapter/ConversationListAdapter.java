// A stand-in of Rong IMKit's ConversationListAdapter (the app never shows it).
package io.rong.imkit.widget.adapter;

import android.content.Context;

public class ConversationListAdapter {
    public ConversationListAdapter(Context context) {
    }
}
