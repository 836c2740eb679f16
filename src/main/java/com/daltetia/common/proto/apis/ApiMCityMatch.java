/*
 * Prepares and sends the "MCityMatch" search request with one "name" parameter. get stores method,
 * context and parent, then returns the prepared UpdateOne. load passes that update to
 * ApiManager.Load, using the context and parent stored by get.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCityMatch extends ApiUpdate {
    /**
     * 城市搜索
     *
     * @param name 城市名称或城市编号
     */
    public UpdateOne load(Context context, Object parent, String method, String name) {
        // Calling get first matters, because getContext() and getParent() below return the values
        // it sets.
        UpdateOne updateOne = get(context, parent, method, name);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String name) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The name string is passed unchanged, whether it holds a city name or a city number.
        UpdateOne updateone = new UpdateOne("MCityMatch",
                new String[][]{{"name", name}});
        return initUpdateOne(updateone);
    }

    /**
     * Sends nothing; it nulls the stored method, context and parent and returns the instance for
     * chaining.
     */
    public ApiMCityMatch set(String name) {
        get(null, null, null, name);
        return this;
    }

}
