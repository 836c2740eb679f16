/*
 * Builds the "MBindPhone" request, sending phone and code as two name-value pairs.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMBindPhone extends ApiUpdate {

	public ApiMBindPhone set(String _phone, String _code) {
		get(null, null, null, _phone, _code);
		return this;
	}

	/**
	 * Sets the callback name, context and parent on the shared base before building the item, so
	 * those values come from the latest call.
	 */
	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _phone, String _code) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MBindPhone", new String[][] {
				{ "phone", _phone }, { "code", _code }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _phone, String _code) {
		// get must run before ApiManager.Load, because getContext and getParent return what get
		// just stored.
		UpdateOne item = get(context, parent, ajaxCallBack, _phone, _code);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
