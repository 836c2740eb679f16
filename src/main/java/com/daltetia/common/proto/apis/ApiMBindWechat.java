/*
 * Builds the "MBindWechat" request, sending openid and accessToken. The keys are sent with exactly
 * the spelling and case shown.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMBindWechat extends ApiUpdate {

	public ApiMBindWechat set(String _openid, String _accessToken) {
		get(null, null, null, _openid, _accessToken);
		return this;
	}

	/**
	 * Stores the callback name, context and parent on the ApiUpdate base, then builds the two-pair
	 * UpdateOne and lets initUpdateOne finish it.
	 */
	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _openid, String _accessToken) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MBindWechat", new String[][] {
				{ "openid", _openid }, { "accessToken", _accessToken }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _openid, String _accessToken) {
		// Builds the item through get, then passes it to ApiManager.Load with the context and
		// parent that get stored.
		UpdateOne item = get(context, parent, ajaxCallBack, _openid,
				_accessToken);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
