/*
 * Builds the "MCheckPwd" request in two forms: one sends a password parameter, and the other sends
 * an empty parameter table. Both sets of overloads write to the same ApiUpdate state, so whichever
 * get runs last decides the context, parent and callback.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCheckPwd extends ApiUpdate {

	public ApiMCheckPwd set(String _password) {
		get(null, null, null, _password);
		return this;
	}

	/**
	 * Stores the callback name, context and parent, then sends the single password pair.
	 */
	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _password) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		UpdateOne item = new UpdateOne("MCheckPwd", new String[][] { {
				"password", _password }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _password) {
		UpdateOne item = get(context, parent, ajaxCallBack, _password);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
	/**
	 * The no-argument form of set. It calls the three-argument get with nulls, so the request
	 * carries no password.
	 */
	public ApiMCheckPwd set() {
		get(null, null, null);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String ajaxCallBack) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		// With an empty String[][], the item carries only the method name "MCheckPwd".
		UpdateOne item = new UpdateOne("MCheckPwd", new String[][] {   });
		return initUpdateOne(item);
	}

	/**
	 * Calls the parameterless get before ApiManager.Load, so the next line reads the context and
	 * parent that get just stored.
	 */
	public UpdateOne load(Context context, Object parent, String ajaxCallBack) {
		UpdateOne item = get(context, parent, ajaxCallBack);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
