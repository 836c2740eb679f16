/*
 * Builds the "MCircleDetail" request, whose only parameter is an id. get stores method, context
 * and parent on this instance and returns the prepared UpdateOne. load calls get first, then reads
 * those stored values back to submit the update through ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMCircleDetail extends ApiUpdate {
    /**
     * 朋友圈详情
     *
     * @param mid 朋友圈id
     */
    public UpdateOne load(Context context, Object parent, String method, String mid) {
        UpdateOne updateOne = get(context, parent, method, mid);
        // getContext() and getParent() return what get stored a line earlier, so this call depends
        // on get running first.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateone = new UpdateOne("MCircleDetail",
                new String[][]{{"id", mid}});
        return initUpdateOne(updateone);
    }

    /**
     * Calls get with null method, context and parent, so it overwrites any earlier ones; nothing
     * is submitted, and the instance is returned for chaining.
     */
    public ApiMCircleDetail set(String mid) {
        get(null, null, null, mid);
        return this;
    }

}
