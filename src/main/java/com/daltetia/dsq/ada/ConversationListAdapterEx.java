package com.daltetia.dsq.ada;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * The app's conversation list adapter; the rows are the IM kit's own.
 */
public class ConversationListAdapterEx extends ConversationListAdapter {
	/**
	 * Only passes the context to the IM kit's adapter; nothing is overridden.
	 */
	public ConversationListAdapterEx(Context context) {
		super(context);
	}
}
