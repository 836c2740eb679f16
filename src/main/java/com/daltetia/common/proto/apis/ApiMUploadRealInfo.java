/*
 * Builds and sends "MUploadRealInfo" requests in two forms: name, idcard and two image fields, or
 * name and idcard alone. Each get stores method, context and parent and builds the UpdateOne; each
 * load runs its get and passes that request to ApiManager.Load.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUploadRealInfo extends ApiUpdate {

    /**
     * Takes the same leading parameters as the shorter overload below, adding the two image fields
     * after idcard.
     */
    public UpdateOne load(Context context, Object parent, String method, String name, String idcard, String idimgZ, String idimgF) {
        UpdateOne request = get(context, parent, method, name, idcard, idimgZ, idimgF);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, String name, String idcard, String idimgZ, String idimgF) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The four pairs go in this fixed order, and a null value stays in its pair.
        UpdateOne request = new UpdateOne("MUploadRealInfo", new String[][]{
                new String[]{"name", name},
                new String[]{"idcard", idcard},
                new String[]{"idimgZ", idimgZ},
                new String[]{"idimgF", idimgF}
        });
        return initUpdateOne(request);
    }

    public ApiMUploadRealInfo set(String name, String idcard, String idimgZ, String idimgF) {
        get(null, null, null, name, idcard, idimgZ, idimgF);
        return this;
    }

    /**
     * Has the same request name as the four-field form; only the number of pairs differs.
     */
    public UpdateOne load(Context context, Object parent, String method, String name, String idcard) {
        UpdateOne request = get(context, parent, method, name, idcard);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, String name, String idcard) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The image keys are left out entirely rather than sent with null values, so this request
        // carries two pairs instead of four.
        UpdateOne request = new UpdateOne("MUploadRealInfo", new String[][]{
                new String[]{"name", name},
                new String[]{"idcard", idcard}
        });
        return initUpdateOne(request);
    }

    /**
     * Overwrites context, parent and method with null and returns this without sending anything.
     */
    public ApiMUploadRealInfo set(String name, String idcard) {
        get(null, null, null, name, idcard);
        return this;
    }
}
