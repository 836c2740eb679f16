/*
 * Builds and sends a "MReportCircle" request with an id and a content pair. get stores method,
 * context and parent on the instance and wraps the pairs in an UpdateOne; load calls get, then
 * hands that request to ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMReportCircle extends ApiUpdate {

    public UpdateOne load(Context context, Object parent, String method, String mid, String content) {
        UpdateOne request = get(context, parent, method, mid, content);
        // get must run first, because this call reads back the context and parent that get has
        // just set.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid, String content) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne request = new UpdateOne("MReportCircle", new String[][]{
                new String[]{"id", mid},
                new String[]{"content", content}
        });
        return initUpdateOne(request);
    }

    /**
     * Passes null for context, parent and method, overwriting any earlier values; the built
     * request is dropped and this is returned for chaining.
     */
    public ApiMReportCircle set(String mid, String content) {
        get(null, null, null, mid, content);
        return this;
    }
}
