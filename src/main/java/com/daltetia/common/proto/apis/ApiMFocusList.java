/*
 * Prepares and sends "MFocusList" requests, either with location and restraint parameters or with
 * none. Each get stores method, context and parent on this instance and builds the UpdateOne. Each
 * load runs its get and then submits that single update through ApiManager.Load, with the stored
 * context and parent. Both overloads share the request name and differ only in the parameters they
 * send.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMFocusList extends ApiUpdate {
    /**
     * 最新发现
     *
     * @param location 地点(为默认，0:同城  1：国内  2：国外,01：默认列表，2附近列表，3he全国列表，4推荐活动，5最近，6最热)
     * @param restraint 城市code 当location大于0时有用
     */
    public UpdateOne load(Context context, Object parent, String method, Double location, String restraint) {
        // get must precede Load, since the Load call reads the context and parent that get stores
        // on this instance.
        UpdateOne updateOne = get(context, parent, method, location, restraint);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, Double location, String restraint) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MFocusList",
                new String[][]{{"location", Util.number2String(location)}, {"restraint", restraint}});
        return initUpdateOne(updateone);
    }

    /**
     * Records the parameters with a null method, context and parent; nothing is submitted, and
     * this is returned.
     */
    public ApiMFocusList set(Double location, String restraint) {
        get(null, null, null, location, restraint);
        return this;
    }

    public UpdateOne load(Context context, Object parent, String method) {
        // This parameterless load follows the same order: get stores state first, then Load reads
        // it.
        UpdateOne updateOne = get(context, parent, method);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // An empty parameter array, so neither "location" nor "restraint" is sent.
        UpdateOne updateone = new UpdateOne("MFocusList", new String[][]{});
        return initUpdateOne(updateone);
    }

    /**
     * Prepares the parameterless form with null method, context and parent, and returns the
     * instance without sending.
     */
    public ApiMFocusList set() {
        get(null, null, null);
        return this;
    }

}
