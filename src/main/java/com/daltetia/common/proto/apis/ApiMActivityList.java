/*
 * Builds the "MActivityList" request with one type parameter. Util.number2String turns the Double
 * into the String form that the String[][] parameter table requires.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMActivityList extends ApiUpdate {

	/**
	 * Fills the base with a null context, parent and callback, then returns this for chaining.
	 */
	public ApiMActivityList set(Double _type) {
		get(null, null, null, _type);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			Double _type) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MActivityList", new String[][] {
				{ "type", Util.number2String(_type) }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			Double _type) {
		UpdateOne item = get(context, parent, ajaxCallBack, _type);
		// The context and parent used here are the ones get stored a line earlier, not fields of
		// this class.
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
