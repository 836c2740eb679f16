/*
 * Prepares and sends the "MGetUserDetail" request, which has one id parameter. get sets method,
 * context and parent on this instance and returns the built UpdateOne. load submits it through
 * ApiManager.Load, using the context and parent stored by get.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGetUserDetail extends ApiUpdate {
    /**
     * 根据用户id获取用户资料
     *
     * @param mid 用户id
     */
    public UpdateOne load(Context context, Object parent, String method, String mid) {
        // The Load call reads state that get sets, so the two calls cannot be swapped.
        UpdateOne updateOne = get(context, parent, method, mid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The user id argument is sent under the key "id".
        UpdateOne updateone = new UpdateOne("MGetUserDetail",
                new String[][]{{"id", mid}});
        return initUpdateOne(updateone);
    }

    /**
     * Passes null method, context and parent into get and returns the instance; nothing is
     * submitted.
     */
    public ApiMGetUserDetail set(String mid) {
        get(null, null, null, mid);
        return this;
    }

}
