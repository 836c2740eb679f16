/*
 * Builds the "MBuyChatAuth" request with a single id parameter.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMBuyChatAuth extends ApiUpdate {

	public ApiMBuyChatAuth set(String _id) {
		get(null, null, null, _id);
		return this;
	}

	/**
	 * Records the callback name, context and parent on the base, then wraps id in an UpdateOne
	 * that initUpdateOne completes.
	 */
	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _id) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MBuyChatAuth", new String[][] { { "id",
				_id }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _id) {
		// Calls get before ApiManager.Load, so the context and parent read back on the next line
		// are the ones just passed in.
		UpdateOne item = get(context, parent, ajaxCallBack, _id);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
