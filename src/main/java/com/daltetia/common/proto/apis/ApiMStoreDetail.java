/*
 * Builds and sends a "MStoreDetail" request for one record. get sets method, context and parent
 * and builds the UpdateOne; load sends what get built, and set builds it with null context, parent
 * and method.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMStoreDetail extends ApiUpdate {

    public UpdateOne load(Context context, Object parent, String method, String mid) {
        UpdateOne request = get(context, parent, method, mid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The mid argument is sent under the key "id", not "mid".
        UpdateOne request = new UpdateOne("MStoreDetail", new String[][]{
                new String[]{"id", mid}
        });
        return initUpdateOne(request);
    }

    public ApiMStoreDetail set(String mid) {
        get(null, null, null, mid);
        return this;
    }
}
