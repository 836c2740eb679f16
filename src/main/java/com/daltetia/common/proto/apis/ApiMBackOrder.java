/*
 * Builds the "MBackOrder" request with a single id parameter.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMBackOrder extends ApiUpdate {

	public ApiMBackOrder set(String _id) {
		get(null, null, null, _id);
		return this;
	}

	/**
	 * Stores the callback name, context and parent on the base, then wraps id in an UpdateOne that
	 * initUpdateOne completes.
	 */
	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _id) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MBackOrder", new String[][] { { "id",
				_id }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _id) {
		// The item and the base state come from this same get call before the item goes to
		// ApiManager.Load.
		UpdateOne item = get(context, parent, ajaxCallBack, _id);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
