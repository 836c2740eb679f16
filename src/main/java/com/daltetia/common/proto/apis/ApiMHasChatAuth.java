/*
 * Prepares and sends the "MHasChatAuth" request, carrying the other user's id. get sets method,
 * context and parent on this instance, then returns the built UpdateOne. load passes that update
 * to ApiManager.Load, using the stored context and parent.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMHasChatAuth extends ApiUpdate {
    /**
     * 在CHAT的时候判断有无权限
     *
     * @param mid 对方的用户id
     */
    public UpdateOne load(Context context, Object parent, String method, String mid) {
        // get must run before Load, because getContext() and getParent() read the values get sets.
        UpdateOne updateOne = get(context, parent, method, mid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The other party's user id is sent under the generic key "id".
        UpdateOne updateone = new UpdateOne("MHasChatAuth",
                new String[][]{{"id", mid}});
        return initUpdateOne(updateone);
    }

    /**
     * Builds the update with a null method, context and parent, discards it, and returns this
     * without making a request.
     */
    public ApiMHasChatAuth set(String mid) {
        get(null, null, null, mid);
        return this;
    }

}
