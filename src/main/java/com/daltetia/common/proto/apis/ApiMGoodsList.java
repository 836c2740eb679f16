/*
 * Prepares and sends the "MGoodsList" request with a single "storeid" parameter. get stores
 * method, context and parent on this instance and returns the prepared UpdateOne. load submits it
 * through ApiManager.Load, reading context and parent back from the instance.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGoodsList extends ApiUpdate {
    /**
     * 商品列表
     *
     * @param storeid 店铺id
     */
    public UpdateOne load(Context context, Object parent, String method, String storeid) {
        // The order matters: Load below uses the context and parent that get just stored.
        UpdateOne updateOne = get(context, parent, method, storeid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String storeid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The store id is sent unchanged under the key "storeid".
        UpdateOne updateone = new UpdateOne("MGoodsList",
                new String[][]{{"storeid", storeid}});
        return initUpdateOne(updateone);
    }

    /**
     * Sends nothing; it resets the stored method, context and parent to null and returns the
     * instance.
     */
    public ApiMGoodsList set(String storeid) {
        get(null, null, null, storeid);
        return this;
    }

}
