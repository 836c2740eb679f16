/*
 * Builds and sends a "MUserCircle" request for one id. get stores method, context and parent and
 * builds the UpdateOne; load sends what get built, and set builds it with null context, parent and
 * method.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUserCircle extends ApiUpdate {

    public UpdateOne load(Context context, Object parent, String method, String mid) {
        UpdateOne request = get(context, parent, method, mid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // mid is sent under the key "id".
        UpdateOne request = new UpdateOne("MUserCircle", new String[][]{
                new String[]{"id", mid}
        });
        return initUpdateOne(request);
    }

    public ApiMUserCircle set(String mid) {
        get(null, null, null, mid);
        return this;
    }
}
