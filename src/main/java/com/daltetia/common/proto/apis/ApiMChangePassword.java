/*
 * Builds the MChangePassword request as an UpdateOne carrying oldPassword and newPassword pairs.
 * get only prepares it. load also submits it through ApiManager. set prepares it with no context
 * and returns this for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 修改密码
 */
public class ApiMChangePassword extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String oldPassword, String newPassword) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateOne = new UpdateOne("MChangePassword", new String[][]{{"oldPassword", oldPassword}, {"newPassword", newPassword}});
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String oldPassword, String newPassword) {
        UpdateOne updateOne = get(context, parent, method, oldPassword, newPassword);
        // getContext and getParent read back what get just stored, so get has to run before this
        // call.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMChangePassword set(String oldPassword, String newPassword) {
        get(null, null, null, oldPassword, newPassword);
        return this;
    }
}
