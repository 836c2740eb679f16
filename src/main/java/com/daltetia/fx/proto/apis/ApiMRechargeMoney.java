/*
 * Builds an "MRechargeMoney" request from two numbers, type and total, both turned into Strings;
 * get sets up the request and instance state, load sends it via ApiManager.Load, and set prepares
 * it with no context.
 */
package com.daltetia.fx.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * 充值
 */
public class ApiMRechargeMoney extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, Double type, Double total) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // total is numeric as well, so the amount passes through Util.number2String like type
        // rather than as a raw String.
        String[][] strs = new String[][]{{"type", Util.number2String(type)}, {"total", Util.number2String(total)},
                };
        UpdateOne updateOne = new UpdateOne("MRechargeMoney", strs);
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, Double type, Double total) {
        UpdateOne updateOne = get(context, parent, method, type, total);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMRechargeMoney set(Double type, Double total) {
        get(null, null, null, type, total);
        return this;
    }
}
