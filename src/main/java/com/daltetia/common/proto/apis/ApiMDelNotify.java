/*
 * Builds and sends "MDelNotify" requests in two forms: one carries a single id, and the other
 * carries no parameters. Each get stores method, context and parent on this instance and returns
 * the prepared UpdateOne. Each load calls its matching get and then submits the update through
 * ApiManager.Load, using the stored context and parent. Both forms use the same request name, so
 * the server tells them apart only by whether "id" is present.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMDelNotify extends ApiUpdate {
    /**
     * 删除通知
     *
     * @param mid 消息id
     */
    public UpdateOne load(Context context, Object parent, String method, String mid) {
        // get runs before Load because getContext() and getParent() return what get just set.
        UpdateOne updateOne = get(context, parent, method, mid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MDelNotify",
                new String[][]{{"id", mid}});
        return initUpdateOne(updateone);
    }

    /**
     * Sends nothing; it nulls the stored method, context and parent and returns the instance.
     */
    public ApiMDelNotify set(String mid) {
        get(null, null, null, mid);
        return this;
    }

    /**
     * 删除所有通知
     */
    public UpdateOne load(Context context, Object parent, String method) {
        // Same order as the id form: this overload's get stores the context and parent that Load
        // reads.
        UpdateOne updateOne = get(context, parent, method);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // An empty parameter array, so no "id" key is sent at all.
        UpdateOne updateone = new UpdateOne("MDelNotify", new String[][]{});
        return initUpdateOne(updateone);
    }

    /**
     * Prepares the parameterless form with null method, context and parent; the instance is
     * returned, and no request is made.
     */
    public ApiMDelNotify set() {
        get(null, null, null);
        return this;
    }

}
