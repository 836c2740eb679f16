/*
 * Builds and sends a "MSearchUserList" request carrying six search filters as key/value pairs. get
 * stores method, context and parent, then wraps the filters in an UpdateOne passed through
 * initUpdateOne; load runs get and queues the result with ApiManager.Load, while set only builds
 * it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMSearchUserList extends ApiUpdate {

    public UpdateOne load(Context context, Object parent, String method, String age, String height, String education, String starlocation, String income, String houseandcar) {
        UpdateOne request = get(context, parent, method, age, height, education, starlocation, income, houseandcar);
        // The context and parent come from the setters get has just called, so get must run before
        // this line.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, String age, String height, String education, String starlocation, String income, String houseandcar) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Each filter becomes its own pair in this fixed order, and a null argument stays in its
        // pair unchanged rather than being dropped.
        UpdateOne request = new UpdateOne("MSearchUserList", new String[][]{
                new String[]{"age", age},
                new String[]{"height", height},
                new String[]{"education", education},
                new String[]{"starlocation", starlocation},
                new String[]{"income", income},
                new String[]{"houseandcar", houseandcar}
        });
        return initUpdateOne(request);
    }

    /**
     * Context, parent and method are set to null here; the request is built but discarded, and
     * this is returned so calls can chain.
     */
    public ApiMSearchUserList set(String age, String height, String education, String starlocation, String income, String houseandcar) {
        get(null, null, null, age, height, education, starlocation, income, houseandcar);
        return this;
    }
}
