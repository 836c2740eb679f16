/*
 * Builds an "MAddOrder" request carrying an id and a numeric payType; get stores method, context
 * and parent on the instance, and load reuses those stored values when dispatching.
 */
package com.daltetia.fx.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * 付款
 */
public class ApiMAddOrder extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String id, Double payType) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The pair order is id then payType, and payType becomes a String through
        // Util.number2String.
        String[][] strs = new String[][]{{"id", id}, {"payType", Util.number2String(payType)},
                };
        UpdateOne updateOne = new UpdateOne("MAddOrder", strs);
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String id, Double payType) {
        UpdateOne updateOne = get(context, parent, method, id, payType);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    /**
     * Passes null for context, parent and method and drops the built UpdateOne, returning this for
     * chaining.
     */
    public ApiMAddOrder set(String id, Double payType) {
        get(null, null, null, id, payType);
        return this;
    }
}
