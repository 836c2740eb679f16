/*
 * Prepares and sends "MRegist" requests in two overloads that share one request name. The longer
 * form sends phone, code, password, device and cid. The shorter form omits cid. In each form, get
 * stores method, context and parent on this instance and returns the prepared UpdateOne. load
 * calls the matching get and then submits that single update through ApiManager.Load, using the
 * stored context and parent. Choosing an overload decides whether the "cid" key is sent at all.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMRegist extends ApiUpdate {
    /**
     * 注册
     *
     * @param phone    手机号码
     * @param code     手机验证码
     * @param password 密码
     * @param device   设备 有五种 Android Pc Ios WinPhone Other
     * @param cid      推送平台提供的用户身份标识
     */
    public UpdateOne load(Context context, Object parent, String method, String phone, String code, String password, String device, String cid) {
        // get must precede Load, since getContext() and getParent() on the next line read the
        // values it stores.
        UpdateOne updateOne = get(context, parent, method, phone, code, password, device, cid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String phone, String code, String password, String device, String cid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MRegist",
                new String[][]{{"phone", phone}, {"code", code}, {"password", password}, {"device", device}, {"cid", cid}});
        return initUpdateOne(updateone);
    }

    /**
     * Records the five parameters with a null method, context and parent; no request is made, and
     * the instance is returned.
     */
    public ApiMRegist set(String phone, String code, String password, String device, String cid) {
        get(null, null, null, phone, code, password, device, cid);
        return this;
    }

    /**
     * 注册
     *
     * @param phone    手机号
     * @param code     验证码
     * @param password 密码
     * @param device   设备 有五种 Android Pc Ios WinPhone Other
     */
    public UpdateOne load(Context context, Object parent, String method, String phone, String code, String password, String device) {
        // The four-parameter form keeps the same order: its get stores context and parent before
        // Load reads them.
        UpdateOne updateOne = get(context, parent, method, phone, code, password, device);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String phone, String code, String password, String device) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MRegist",
                new String[][]{{"phone", phone}, {"code", code}, {"password", password}, {"device", device}});
        return initUpdateOne(updateone);
    }

    /**
     * Builds the four-parameter update with a null method, context and parent, discards it, and
     * returns this for chaining.
     */
    public ApiMRegist set(String phone, String code, String password, String device) {
        get(null, null, null, phone, code, password, device);
        return this;
    }

}
