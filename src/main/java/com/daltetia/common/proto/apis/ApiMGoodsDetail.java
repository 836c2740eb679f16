/*
 * Prepares and sends the "MGoodsDetail" request with a single "goodsid" parameter. get stores
 * method, context and parent on this instance and builds the UpdateOne. load then hands that
 * update to ApiManager.Load, with the context and parent that get recorded.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMGoodsDetail extends ApiUpdate {
    /**
     * 商品详情
     *
     * @param goodsid 商品id
     */
    public UpdateOne load(Context context, Object parent, String method, String goodsid) {
        // get comes first because getContext() and getParent() below return the values it sets.
        UpdateOne updateOne = get(context, parent, method, goodsid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public UpdateOne get(Context context, Object parent, String method, String goodsid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The key here is "goodsid", not the "id" used by most sibling requests.
        UpdateOne updateone = new UpdateOne("MGoodsDetail",
                new String[][]{{"goodsid", goodsid}});
        return initUpdateOne(updateone);
    }

    /**
     * Only rebuilds the update with a null method, context and parent; the result is discarded,
     * and this is returned for chaining.
     */
    public ApiMGoodsDetail set(String goodsid) {
        get(null, null, null, goodsid);
        return this;
    }

}
