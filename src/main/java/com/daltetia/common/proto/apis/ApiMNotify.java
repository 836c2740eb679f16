/*
 * Builds the MNotify request with a single id pair. get only prepares it. load prepares it and
 * submits it through ApiManager with the context and parent that get stored. set prepares it
 * without a context.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 系统消息详情
 */
public class ApiMNotify extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String id) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateOne = new UpdateOne("MNotify", new String[][]{{"id", id}});
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String id) {
        UpdateOne updateOne = get(context, parent, method, id);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    /**
     * Returns this for chaining.
     */
    public ApiMNotify set(String id) {
        get(null, null, null, id);
        return this;
    }
}
