// A stand-in of Rong IMKit's ConversationListFragment (the app never shows it).
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListFragment extends Fragment {
    public void setAdapter(ConversationListAdapter adapter) {
    }

    public void setUri(Uri uri) {
    }

    /**
     * Null here; Rong's returns a new ConversationListAdapter.
     */
    public ConversationListAdapter onResolveAdapter(Context context) {
        return null;
    }
}
