/*
 * Builds and sends "MUpdateUser" requests in two forms: one carrying a user object, one carrying
 * nothing. Each get stores method, context and parent and wraps an UpdateOne; each load runs its
 * get and passes the result to ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUpdateUser extends ApiUpdate {

    public UpdateOne load(Context context, Object parent, String method, Object user) {
        UpdateOne request = get(context, parent, method, user);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, Object user) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // No key/value pairs are sent; the user object rides as the third constructor argument,
        // with no type check on it here.
        UpdateOne request = new UpdateOne("MUpdateUser", new String[0][], user);
        return initUpdateOne(request);
    }

    public ApiMUpdateUser set(Object user) {
        get(null, null, null, user);
        return this;
    }

    /**
     * Same flow as the first load, but the request has no pairs and no object.
     */
    public UpdateOne load(Context context, Object parent, String method) {
        UpdateOne request = get(context, parent, method);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The constructor without a third argument is used, so nothing beyond the request name is
        // attached.
        UpdateOne request = new UpdateOne("MUpdateUser", new String[0][]);
        return initUpdateOne(request);
    }

    public ApiMUpdateUser set() {
        get(null, null, null);
        return this;
    }
}
