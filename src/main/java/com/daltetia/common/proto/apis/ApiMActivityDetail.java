/*
 * Builds the "MActivityDetail" request, which has a single id parameter, on top of the ApiUpdate
 * base.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMActivityDetail extends ApiUpdate {

	/**
	 * Calls get with no context, parent or callback, then returns this so that calls can be
	 * chained.
	 */
	public ApiMActivityDetail set(String _id) {
		get(null, null, null, _id);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _id) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MActivityDetail", new String[][] {
				{ "id", _id }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _id) {
		UpdateOne item = get(context, parent, ajaxCallBack, _id);
		// getContext and getParent read back the values that get has just stored on the base, so
		// get must run before this line.
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
