/*
 * Prepares and sends the "MNearUserList" request with latitude and longitude. get sets method,
 * context and parent on this instance and builds the UpdateOne. load then submits it through
 * ApiManager.Load, with the context and parent stored by get.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMNearUserList extends ApiUpdate {
    /**
     * 附近的用户
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public UpdateOne load(Context context, Object parent, String method, String lat, String lng) {
        // The order matters: getContext() and getParent() in the Load call return the values get
        // just set.
        UpdateOne updateOne = get(context, parent, method, lat, lng);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String lat, String lng) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MNearUserList",
                new String[][]{{"lat", lat}, {"lng", lng}});
        return initUpdateOne(updateone);
    }

    /**
     * Passes null method, context and parent into get and returns the instance; no request is
     * started.
     */
    public ApiMNearUserList set(String lat, String lng) {
        get(null, null, null, lat, lng);
        return this;
    }

}
