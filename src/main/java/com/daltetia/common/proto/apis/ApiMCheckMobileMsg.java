/*
 * Prepares or submits the MCheckMobileMsg request with phone, code and a numeric type. Every value
 * in the parameter table is a String, so type goes through Util.number2String first.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * 校验短信验证码
 */
public class ApiMCheckMobileMsg extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String phone, String code, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateOne = new UpdateOne("MCheckMobileMsg", new String[][]{{"phone", phone}, {"code", code}, {"type", Util.number2String(type)}});
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String phone, String code, Double type) {
        UpdateOne updateOne = get(context, parent, method, phone, code, type);
        // Submits a batch of one, using the context and parent that get stored. In F, callers pass
        // themselves as the parent, with a method string that matches one of their method names.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMCheckMobileMsg set(String phone, String code, Double type) {
        get(null, null, null, phone, code, type);
        return this;
    }
}
