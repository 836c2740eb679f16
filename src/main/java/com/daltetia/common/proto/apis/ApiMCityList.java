/*
 * Prepares and sends the "MCityList" request for the children of one parent entry. get sets
 * method, context and parent on this instance and returns the built UpdateOne. load submits it to
 * ApiManager.Load, reading context and parent back from what get stored.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCityList extends ApiUpdate {
    /**
     * 城市列表
     *
     * @param parentno 城市父级id
     */
    public UpdateOne load(Context context, Object parent, String method, String parentno) {
        // get must come first, since the Load call below reads the context and parent that get
        // sets.
        UpdateOne updateOne = get(context, parent, method, parentno);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String parentno) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The key is "parentno", not the "id" key used by most sibling requests.
        UpdateOne updateone = new UpdateOne("MCityList",
                new String[][]{{"parentno", parentno}});
        return initUpdateOne(updateone);
    }

    /**
     * Only resets the stored method, context and parent to null and rebuilds the update; it
     * returns this rather than the UpdateOne.
     */
    public ApiMCityList set(String parentno) {
        get(null, null, null, parentno);
        return this;
    }

}
