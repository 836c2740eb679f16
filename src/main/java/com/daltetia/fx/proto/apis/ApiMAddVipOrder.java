/*
 * Prepares an "MAddVipOrder" request from id and payType, with the same fields as the plain order
 * request but a different request name; load runs get and then hands the result to
 * ApiManager.Load.
 */
package com.daltetia.fx.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * vip购买
 */
public class ApiMAddVipOrder extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String id, Double payType) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        String[][] strs = new String[][]{{"id", id}, {"payType", Util.number2String(payType)},
                };
        UpdateOne updateOne = new UpdateOne("MAddVipOrder", strs);
        return initUpdateOne(updateOne);
    }

    /**
     * Builds through get first, because that call sets the context and parent that getContext()
     * and getParent() return below.
     */
    public UpdateOne load(Context context, Object parent, String method, String id, Double payType) {
        UpdateOne updateOne = get(context, parent, method, id, payType);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMAddVipOrder set(String id, Double payType) {
        get(null, null, null, id, payType);
        return this;
    }
}
