/*
 * Prepares the server call MMyLikeList with an empty parameter table. get records method, context
 * and parent through the inherited setters before building the UpdateOne, and load submits it with
 * ApiManager.Load.
 */
package com.daltetia.fx.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 我喜欢的人列表
 */
public class ApiMMyLikeList extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateOne = new UpdateOne("MMyLikeList", new String[0][]);
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method) {
        UpdateOne updateOne = get(context, parent, method);
        // Uses the context and parent just given to get, read back through the inherited getters.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMMyLikeList set() {
        get(null, null, null);
        return this;
    }
}
