/*
 * Builds and sends a "MUploadPhoto" request whose payload is a single object rather than key/value
 * pairs. get stores method, context and parent and builds the UpdateOne; load sends it via
 * ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUploadPhoto extends ApiUpdate {

    public UpdateOne load(Context context, Object parent, String method, Object photos) {
        UpdateOne request = get(context, parent, method, photos);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, Object photos) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The pair array is empty; photos is passed as the third constructor argument, unchecked
        // and possibly null.
        UpdateOne request = new UpdateOne("MUploadPhoto", new String[0][], photos);
        return initUpdateOne(request);
    }

    public ApiMUploadPhoto set(Object photos) {
        get(null, null, null, photos);
        return this;
    }
}
