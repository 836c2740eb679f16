/*
 * Builds the "MAddLike" request with an id and a numeric type. get builds the item, and load hands
 * it to ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMAddLike extends ApiUpdate {

	public ApiMAddLike set(String _id, Double _type) {
		get(null, null, null, _id, _type);
		return this;
	}

	/**
	 * Writes the callback name, context and parent into the shared ApiUpdate state before building
	 * the item, so each call replaces the values from the call before.
	 */
	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _id, Double _type) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MAddLike", new String[][] {
				{ "id", _id }, { "type", Util.number2String(_type) }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _id, Double _type) {
		UpdateOne item = get(context, parent, ajaxCallBack, _id, _type);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
