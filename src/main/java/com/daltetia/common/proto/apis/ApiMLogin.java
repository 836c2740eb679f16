/*
 * Prepares and sends "MLogin" requests in two overloads that share one request name. The longer
 * form sends phone, password, device, cid and address. The shorter form sends only phone, password
 * and device. In each form, get stores method, context and parent on this instance and returns the
 * prepared UpdateOne. load calls the matching get, then submits that update through
 * ApiManager.Load with the stored context and parent. A caller picks an overload by whether cid
 * and address are to be sent at all.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMLogin extends ApiUpdate {
    /**
     * 登录
     *
     * @param phone    登录的手机号码
     * @param password 登录的密码
     * @param device   设备 有五种 Android Pc Ios WinPhone Other
     * @param cid      推送平台提供的用户身份标识
     * @param address  地址
     */
    public UpdateOne load(Context context, Object parent, String method, String phone, String password, String device, String cid, String address) {
        // get runs before Load because getContext() and getParent() on the next line return what
        // get just stored.
        UpdateOne updateOne = get(context, parent, method, phone, password, device, cid, address);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String phone, String password, String device, String cid, String address) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // All five values are sent as given, in this key order; the strings are not checked or
        // transformed here.
        UpdateOne updateone = new UpdateOne("MLogin",
                new String[][]{{"phone", phone}, {"password", password}, {"device", device}, {"cid", cid}, {"address", address}});
        return initUpdateOne(updateone);
    }

    /**
     * Records the five parameters with a null method, context and parent; no request is made, and
     * the instance is returned.
     */
    public ApiMLogin set(String phone, String password, String device, String cid, String address) {
        get(null, null, null, phone, password, device, cid, address);
        return this;
    }

    /**
     * 登录
     *
     * @param phone    用户名
     * @param password 登录的密码
     * @param device   设备 有五种 Android Pc Ios WinPhone Other
     */
    public UpdateOne load(Context context, Object parent, String method, String phone, String password, String device) {
        // The shorter login follows the same order: its get stores state first, and then Load
        // reads it.
        UpdateOne updateOne = get(context, parent, method, phone, password, device);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String phone, String password, String device) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Only three keys are sent, so "cid" and "address" are absent rather than present with
        // empty values.
        UpdateOne updateone = new UpdateOne("MLogin",
                new String[][]{{"phone", phone}, {"password", password}, {"device", device}});
        return initUpdateOne(updateone);
    }

    /**
     * Builds the three-parameter update with a null method, context and parent, discards it, and
     * returns this.
     */
    public ApiMLogin set(String phone, String password, String device) {
        get(null, null, null, phone, password, device);
        return this;
    }

}
