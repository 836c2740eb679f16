/*
 * Builds an "MUpdateCircleBg" request with one img value; get prepares it and records method,
 * context and parent, and load then dispatches it with those recorded values.
 */
package com.daltetia.fx.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 更新圈子背景
 */
public class ApiMUpdateCircleBg extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String img) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // img goes in as the given String; its format is not checked here.
        String[][] strs = new String[][]{{"img", img},
                };
        UpdateOne updateOne = new UpdateOne("MUpdateCircleBg", strs);
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String img) {
        UpdateOne updateOne = get(context, parent, method, img);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    /**
     * Builds without context, discarding the UpdateOne, for chaining.
     */
    public ApiMUpdateCircleBg set(String img) {
        get(null, null, null, img);
        return this;
    }
}
