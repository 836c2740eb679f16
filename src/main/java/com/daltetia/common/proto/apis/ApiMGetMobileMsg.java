/*
 * Prepares or submits the MGetMobileMsg request with a phone and a numeric type. type is a Double
 * and is turned into the String the parameter table needs by Util.number2String.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * 获取短信验证码
 */
public class ApiMGetMobileMsg extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String phone, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateOne = new UpdateOne("MGetMobileMsg", new String[][]{{"phone", phone}, {"type", Util.number2String(type)}});
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String phone, Double type) {
        UpdateOne updateOne = get(context, parent, method, phone, type);
        // Submits with the context and parent that get has just stored.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMGetMobileMsg set(String phone, Double type) {
        get(null, null, null, phone, type);
        return this;
    }
}
