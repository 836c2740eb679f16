/*
 * Builds the "MApplePaySuccess" request with the single accesstoken parameter.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMApplePaySuccess extends ApiUpdate {

	public ApiMApplePaySuccess set(String _accesstoken) {
		get(null, null, null, _accesstoken);
		return this;
	}

	/**
	 * Stores the callback name, context and parent on the ApiUpdate base, then builds a one-pair
	 * UpdateOne and returns whatever initUpdateOne makes of it.
	 */
	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _accesstoken) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MApplePaySuccess", new String[][] { {
				"accesstoken", _accesstoken }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _accesstoken) {
		// Depends on get having run first, because the next line reads the context and parent back
		// from the base.
		UpdateOne item = get(context, parent, ajaxCallBack, _accesstoken);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
