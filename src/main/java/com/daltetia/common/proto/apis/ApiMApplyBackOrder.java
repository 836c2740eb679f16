/*
 * Builds the "MApplyBackOrder" request, sending id, name, phone and aliaccount. set, get and load
 * all take these four strings in that order.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMApplyBackOrder extends ApiUpdate {

	public ApiMApplyBackOrder set(String _id, String _name, String _phone,String _aliaccount) {
		get(null, null, null, _id, _name, _phone,_aliaccount);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _id, String _name, String _phone,String _aliaccount) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		// The key strings are sent exactly as written. If one is renamed here, the same parameter
		// is sent under a different name.
		UpdateOne item = new UpdateOne("MApplyBackOrder", new String[][] {
				{ "id", _id }, { "name", _name }, { "phone", _phone },
				{"aliaccount",_aliaccount}});
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _id, String _name, String _phone,String _aliaccount) {
		// Calls get first, so the next line can read the context and parent that get stored, and
		// then passes the item to ApiManager.Load.
		UpdateOne item = get(context, parent, ajaxCallBack, _id, _name, _phone,_aliaccount);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
