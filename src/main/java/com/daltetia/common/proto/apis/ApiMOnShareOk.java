/*
 * Prepares and sends the "MOnShareOk" request, which carries one id. get stores method, context
 * and parent on this instance and returns the built UpdateOne. load then submits it through
 * ApiManager.Load, using the context and parent recorded by get.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMOnShareOk extends ApiUpdate {
    /**
     * 分享操作
     */
    public UpdateOne load(Context context, Object parent, String method, String mid) {
        // get has to run before Load, because getContext() and getParent() return what it stores.
        UpdateOne updateOne = get(context, parent, method, mid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The caller's id is sent under the key "id".
        UpdateOne updateone = new UpdateOne("MOnShareOk",
                new String[][]{{"id", mid}});
        return initUpdateOne(updateone);
    }

    /**
     * Passes null method, context and parent into get and returns this; no request is made.
     */
    public ApiMOnShareOk set(String mid) {
        get(null, null, null, mid);
        return this;
    }

}
