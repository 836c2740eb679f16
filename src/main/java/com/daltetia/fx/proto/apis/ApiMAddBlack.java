/*
 * Builds one "MAddBlack" request from an id and a numeric type. get stores method, context and
 * parent on this instance before building; load builds and then dispatches, and set builds with no
 * context.
 */
package com.daltetia.fx.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * 加入或移出黑名单
 */
public class ApiMAddBlack extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String id, Double type) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Each row is a name/value pair, and type passes through Util.number2String so every value
        // is a String.
        String[][] strs = new String[][]{{"id", id}, {"type", Util.number2String(type)},
                };
        UpdateOne updateOne = new UpdateOne("MAddBlack", strs);
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String id, Double type) {
        UpdateOne updateOne = get(context, parent, method, id, type);
        // getContext() and getParent() read back what get just stored, so this call must come
        // after get.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMAddBlack set(String id, Double type) {
        get(null, null, null, id, type);
        return this;
    }
}
