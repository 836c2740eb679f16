/*
 * Builds an "MOrderEdit" request from a numeric type and an order id, using the method, context
 * and parent set inside get; load depends on that state to dispatch.
 */
package com.daltetia.fx.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * 编辑订单
 */
public class ApiMOrderEdit extends ApiUpdate {

    /**
     * Unlike the id-first requests such as MAddBlack, the parameter order is type first, then id,
     * and the pairs follow that order.
     */
    public UpdateOne get(Context context, Object parent, String method, Double type, String id) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        String[][] strs = new String[][]{{"type", Util.number2String(type)}, {"id", id},
                };
        UpdateOne updateOne = new UpdateOne("MOrderEdit", strs);
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, Double type, String id) {
        UpdateOne updateOne = get(context, parent, method, type, id);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMOrderEdit set(Double type, String id) {
        get(null, null, null, type, id);
        return this;
    }
}
