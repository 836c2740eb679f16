/*
 * Customises the RongCloud IM kit's conversation list fragment so that its list is backed by
 * ConversationListAdapterEx, created on the kit's shared RongContext, in place of the base class's
 * adapter.
 */
package com.daltetia.dsq.frg;

import android.content.Context;

import com.daltetia.dsq.ada.ConversationListAdapterEx;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class FrgConversationList extends ConversationListFragment {
    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapterEx(RongContext.getInstance());
    }
}
