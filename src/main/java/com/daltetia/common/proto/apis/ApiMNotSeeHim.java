/*
 * Prepares and sends the "MNotSeeHim" request with an id and a numeric type that says which kind
 * of target the id refers to. get stores method, context and parent on this instance and returns
 * the prepared UpdateOne. load submits it through ApiManager.Load, using the stored context and
 * parent.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMNotSeeHim extends ApiUpdate {
    /**
     * 无视好友或活动
     *
     * @param mid  好友id或活动id
     * @param type 1:好友 2：活动
     */
    public UpdateOne load(Context context, Object parent, String method, String mid, Double type) {
        // get must come first, since Load below reads the context and parent it stores.
        UpdateOne updateOne = get(context, parent, method, mid, type);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MNotSeeHim",
                new String[][]{{"id", mid}, {"type", Util.number2String(type)}});
        return initUpdateOne(updateone);
    }

    /**
     * Rebuilds the update with a null method, context and parent, discards it, and returns this.
     */
    public ApiMNotSeeHim set(String mid, Double type) {
        get(null, null, null, mid, type);
        return this;
    }

}
