/*
 * Prepares and sends the "MGetNotifyList" request with one numeric type. get stores method,
 * context and parent on this instance, then returns the prepared UpdateOne. load submits that
 * update through ApiManager.Load, using the context and parent that get recorded.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMGetNotifyList extends ApiUpdate {
    /**
     * 系统消息
     *
     * @param type 0:我的活动 1：推荐 2:话题 3:我发布的活动
     */
    public UpdateOne load(Context context, Object parent, String method, Double type) {
        // get runs first; getContext() and getParent() on the next line depend on it.
        UpdateOne updateOne = get(context, parent, method, type);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MGetNotifyList",
                new String[][]{{"type", Util.number2String(type)}});
        return initUpdateOne(updateone);
    }

    /**
     * Overwrites the stored method, context and parent with null, rebuilds the update and returns
     * this; no request starts.
     */
    public ApiMGetNotifyList set(Double type) {
        get(null, null, null, type);
        return this;
    }

}
