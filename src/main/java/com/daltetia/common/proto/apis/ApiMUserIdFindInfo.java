/*
 * Builds and sends a "MUserIdFindInfo" request carrying one "ids" value. get stores method,
 * context and parent and builds the UpdateOne; load passes it to ApiManager.Load, while set builds
 * it with all three null.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUserIdFindInfo extends ApiUpdate {

    public UpdateOne load(Context context, Object parent, String method, String ids) {
        UpdateOne request = get(context, parent, method, ids);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, String ids) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // ids is a single string sent as given; it is not split or checked here.
        UpdateOne request = new UpdateOne("MUserIdFindInfo", new String[][]{
                new String[]{"ids", ids}
        });
        return initUpdateOne(request);
    }

    public ApiMUserIdFindInfo set(String ids) {
        get(null, null, null, ids);
        return this;
    }
}
