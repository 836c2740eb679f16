/*
 * Builds and sends a "MStoreList" request filtered by one catecode value. get stores method,
 * context and parent and builds the UpdateOne; load sends it through ApiManager.Load, and set
 * builds it with all three set to null.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMStoreList extends ApiUpdate {

    public UpdateOne load(Context context, Object parent, String method, String catecode) {
        UpdateOne request = get(context, parent, method, catecode);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, String catecode) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // A single pair; the catecode string goes in exactly as given, null included.
        UpdateOne request = new UpdateOne("MStoreList",
                new String[][]{new String[]{"catecode", catecode}});
        return initUpdateOne(request);
    }

    public ApiMStoreList set(String catecode) {
        get(null, null, null, catecode);
        return this;
    }
}
