/*
 * Builds an "MSendGift" request naming an id and a targetid, both Strings passed unchanged; load
 * builds it with the given context and parent and then dispatches it.
 */
package com.daltetia.fx.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 赠送礼物
 */
public class ApiMSendGift extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String id, String targetid) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // No Util.number2String is needed here, since both values are already Strings.
        String[][] strs = new String[][]{{"id", id}, {"targetid", targetid},
                };
        UpdateOne updateOne = new UpdateOne("MSendGift", strs);
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String id, String targetid) {
        UpdateOne updateOne = get(context, parent, method, id, targetid);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    /**
     * Leaves context, parent and method as null and returns this rather than the UpdateOne.
     */
    public ApiMSendGift set(String id, String targetid) {
        get(null, null, null, id, targetid);
        return this;
    }
}
