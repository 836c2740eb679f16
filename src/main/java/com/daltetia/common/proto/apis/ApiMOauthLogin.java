/*
 * Prepares and sends "MOauthLogin" requests in two overloads that share one request name. The
 * longer form sends type, openid, accessToken, device, cid and address. The shorter form stops
 * after device. In each form, get stores method, context and parent on this instance and returns
 * the prepared UpdateOne. load calls the matching get and then submits that single update through
 * ApiManager.Load, with the stored context and parent. The two forms differ only in whether the
 * cid and address keys appear in the request.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMOauthLogin extends ApiUpdate {
    /**
     * 第三方登录
     *
     * @param device      设备 有五种 Android Pc Ios WinPhone Other
     * @param cid         推送平台提供的用户身份标识
     * @param address     地址
     */
    public UpdateOne load(Context context, Object parent, String method, String type, String openid, String accessToken, String device, String cid, String address) {
        // get runs first, because getContext() and getParent() on the next line read back the
        // values it sets.
        UpdateOne updateOne = get(context, parent, method, type, openid, accessToken, device, cid, address);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String type, String openid, String accessToken, String device, String cid, String address) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MOauthLogin",
                new String[][]{{"type", type}, {"openid", openid}, {"accessToken", accessToken}, {"device", device}, {"cid", cid}, {"address", address}});
        return initUpdateOne(updateone);
    }

    /**
     * Records the six parameters with a null method, context and parent; nothing is submitted, and
     * the instance is returned for chaining.
     */
    public ApiMOauthLogin set(String type, String openid, String accessToken, String device, String cid, String address) {
        get(null, null, null, type, openid, accessToken, device, cid, address);
        return this;
    }

    /**
     * 第三方登录
     *
     * @param device      设备 有五种 Android Pc Ios WinPhone Other
     */
    public UpdateOne load(Context context, Object parent, String method, String type, String openid, String accessToken, String device) {
        // The shorter form keeps the same order: its get stores context and parent before Load
        // reads them.
        UpdateOne updateOne = get(context, parent, method, type, openid, accessToken, device);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String type, String openid, String accessToken, String device) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MOauthLogin",
                new String[][]{{"type", type}, {"openid", openid}, {"accessToken", accessToken}, {"device", device}});
        return initUpdateOne(updateone);
    }

    /**
     * Builds the four-parameter update with a null method, context and parent, discards it, and
     * returns this.
     */
    public ApiMOauthLogin set(String type, String openid, String accessToken, String device) {
        get(null, null, null, type, openid, accessToken, device);
        return this;
    }

}
