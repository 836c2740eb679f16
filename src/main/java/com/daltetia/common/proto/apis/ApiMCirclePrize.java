/*
 * Prepares and sends the "MCirclePrize" request, which has an id and a numeric type. get records
 * method, context and parent on this instance and builds the UpdateOne. load then hands that
 * single update to ApiManager.Load, using the context and parent just recorded.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMCirclePrize extends ApiUpdate {
    /**
     * 发表评论点赞
     *
     * @param mid  评论id或bbsid
     * @param type 1：评论点赞,2：朋友圈点赞
     */
    public UpdateOne load(Context context, Object parent, String method, String mid, Double type) {
        // The update is built before Load runs, because getContext() and getParent() on the next
        // line read state that get sets.
        UpdateOne updateOne = get(context, parent, method, mid, type);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MCirclePrize",
                new String[][]{{"id", mid}, {"type", Util.number2String(type)}});
        return initUpdateOne(updateone);
    }

    /**
     * Records the parameters with a null method, context and parent, and discards the built
     * UpdateOne; no request is started.
     */
    public ApiMCirclePrize set(String mid, Double type) {
        get(null, null, null, mid, type);
        return this;
    }

}
