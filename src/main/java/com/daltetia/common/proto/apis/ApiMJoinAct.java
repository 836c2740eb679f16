/*
 * Prepares and sends the "MJoinAct" request with one id. get stores method, context and parent on
 * this instance and builds the UpdateOne. load then submits that single update through
 * ApiManager.Load, using the context and parent recorded by get.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMJoinAct extends ApiUpdate {
    /**
     * 验证参加
     *
     * @param mid 参加活动id
     */
    public UpdateOne load(Context context, Object parent, String method, String mid) {
        // Load reads context and parent from the instance, so get has to come first.
        UpdateOne updateOne = get(context, parent, method, mid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The activity id is sent under the key "id".
        UpdateOne updateone = new UpdateOne("MJoinAct",
                new String[][]{{"id", mid}});
        return initUpdateOne(updateone);
    }

    /**
     * Passes null method, context and parent into get, overwriting earlier values, and returns
     * this; nothing is sent.
     */
    public ApiMJoinAct set(String mid) {
        get(null, null, null, mid);
        return this;
    }

}
