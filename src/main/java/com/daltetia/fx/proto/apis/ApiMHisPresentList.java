/*
 * Wraps a single uid into an "MHisPresentList" request; get builds it, load builds and dispatches
 * it, and set builds it without context for chaining.
 */
package com.daltetia.fx.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 获得礼物列表
 */
public class ApiMHisPresentList extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String uid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // One pair only; uid is already a String and is placed as given, without number
        // conversion.
        String[][] strs = new String[][]{{"uid", uid},
                };
        UpdateOne updateOne = new UpdateOne("MHisPresentList", strs);
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String uid) {
        UpdateOne updateOne = get(context, parent, method, uid);
        // The request goes out as a one-element array.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMHisPresentList set(String uid) {
        get(null, null, null, uid);
        return this;
    }
}
