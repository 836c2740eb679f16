/*
 * Prepares and sends the "MMyActivityList" request with one numeric type. get stores method,
 * context and parent on this instance and returns the built UpdateOne. load submits it through
 * ApiManager.Load, using the context and parent that get set.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMMyActivityList extends ApiUpdate {
    /**
     * 我的活动
     *
     * @param type 活动分类
     */
    public UpdateOne load(Context context, Object parent, String method, Double type) {
        // get is called first; the Load call below depends on the context and parent it stores.
        UpdateOne updateOne = get(context, parent, method, type);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MMyActivityList",
                new String[][]{{"type", Util.number2String(type)}});
        return initUpdateOne(updateone);
    }

    /**
     * Resets the stored method, context and parent to null, rebuilds the update, and returns this
     * without sending.
     */
    public ApiMMyActivityList set(Double type) {
        get(null, null, null, type);
        return this;
    }

}
