/*
 * Builds and sends a "MUploadLatLng" request carrying an id, a latitude, a longitude and an
 * address. get stores method, context and parent and builds the UpdateOne; load sends it, set only
 * builds it.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUploadLatLng extends ApiUpdate {

    public UpdateOne load(Context context, Object parent, String method, String mid, String lat, String lng, String address) {
        UpdateOne request = get(context, parent, method, mid, lat, lng, address);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{request});
        return request;
    }

    public UpdateOne get(Context context, Object parent, String method, String mid, String lat, String lng, String address) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Latitude and longitude travel as strings and are never parsed or range-checked here; mid
        // is sent under the key "id".
        UpdateOne request = new UpdateOne("MUploadLatLng", new String[][]{
                new String[]{"id", mid},
                new String[]{"lat", lat},
                new String[]{"lng", lng},
                new String[]{"address", address}
        });
        return initUpdateOne(request);
    }

    /**
     * Sets context, parent and method to null, discards the built request and returns this.
     */
    public ApiMUploadLatLng set(String mid, String lat, String lng, String address) {
        get(null, null, null, mid, lat, lng, address);
        return this;
    }
}
