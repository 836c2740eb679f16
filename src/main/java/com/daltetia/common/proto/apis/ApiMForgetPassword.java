/*
 * Builds the MForgetPassword request from five string pairs, sent in this order: phone, code,
 * password, device, cid. get prepares it, load prepares it and submits it, and set prepares it
 * without a context and returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 忘记密码
 */
public class ApiMForgetPassword extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String phone, String code, String password, String device, String cid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateOne = new UpdateOne("MForgetPassword", new String[][]{{"phone", phone}, {"code", code}, {"password", password}, {"device", device}, {"cid", cid}});
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String phone, String code, String password, String device, String cid) {
        UpdateOne updateOne = get(context, parent, method, phone, code, password, device, cid);
        // The getters return the context and parent that get set a moment ago; the UpdateOne goes
        // out as a one-element array.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMForgetPassword set(String phone, String code, String password, String device, String cid) {
        get(null, null, null, phone, code, password, device, cid);
        return this;
    }
}
