/*
 * Prepares and sends the "MDelCircle" request, which carries one id. get sets method, context and
 * parent on this instance and builds the UpdateOne. load then submits it through ApiManager.Load,
 * with the context and parent that get stored.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMDelCircle extends ApiUpdate {
    /**
     * 删除我的朋友圈
     *
     * @param mid BBSid
     */
    public UpdateOne load(Context context, Object parent, String method, String mid) {
        // Load on the next line reads context and parent back from this instance, so get has to
        // run first.
        UpdateOne updateOne = get(context, parent, method, mid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The argument is sent under the key "id".
        UpdateOne updateone = new UpdateOne("MDelCircle",
                new String[][]{{"id", mid}});
        return initUpdateOne(updateone);
    }

    /**
     * Passes null method, context and parent into get, overwriting earlier values, and returns
     * this without submitting.
     */
    public ApiMDelCircle set(String mid) {
        get(null, null, null, mid);
        return this;
    }

}
