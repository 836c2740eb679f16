/*
 * Builds the "MAddCircleComment" request, sending id, type and content as name-value pairs in that
 * order. Only type is numeric, so only type goes through Util.number2String.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMAddCircleComment extends ApiUpdate {

	public ApiMAddCircleComment set(String _id, Double _type, String _content) {
		get(null, null, null, _id, _type, _content);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _id, Double _type, String _content) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MAddCircleComment", new String[][] {
				{ "id", _id }, { "type", Util.number2String(_type) },
				{ "content", _content }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _id, Double _type, String _content) {
		// Reuses get so that the base state and the item are built from the same arguments. It
		// then passes the item to ApiManager.Load with the context and parent that get stored.
		UpdateOne item = get(context, parent, ajaxCallBack, _id, _type,
				_content);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
