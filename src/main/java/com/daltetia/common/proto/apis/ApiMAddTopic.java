/*
 * Builds the "MAddTopic" request with seven parameters: videoid, imgid, a numeric type, title,
 * lng, lat and address. set, get and load all take them in that order.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMAddTopic extends ApiUpdate {

	/**
	 * This is the form without a context. It passes nulls for context, parent and callback and
	 * returns this.
	 */
	public ApiMAddTopic set(String _videoid, String _imgid, Double _type,
			String _title, String _lng, String _lat, String _address) {
		get(null, null, null, _videoid, _imgid, _type, _title, _lng, _lat,
				_address);
		return this;
	}

	public UpdateOne get(Context context, Object parent, String ajaxCallBack,
			String _videoid, String _imgid, Double _type, String _title,
			String _lng, String _lat, String _address) {
		setMethod(ajaxCallBack);
		setContext(context);
		setParent(parent);
		// The pairs go into the table in the same order as the parameters. lng and lat are sent
		// exactly as the caller gives them, with no number conversion, unlike type.
		UpdateOne item = new UpdateOne("MAddTopic", new String[][] {
				{ "videoid", _videoid }, { "imgid", _imgid },
				{ "type", Util.number2String(_type) }, { "title", _title },
				{ "lng", _lng }, { "lat", _lat }, { "address", _address }, });
		return initUpdateOne(item);
	}

	public UpdateOne load(Context context, Object parent, String ajaxCallBack,
			String _videoid, String _imgid, Double _type, String _title,
			String _lng, String _lat, String _address) {
		UpdateOne item = get(context, parent, ajaxCallBack, _videoid, _imgid,
				_type, _title, _lng, _lat, _address);
		ApiManager.Load(getContext(), getParent(), item);
		return item;
	}
}
