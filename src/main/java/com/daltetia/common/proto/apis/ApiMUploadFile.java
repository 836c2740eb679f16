/*
 * Wraps the MUploadFile request. It is the only request in these wrappers whose UpdateOne takes a
 * third argument: files goes in as a plain Object beside an empty parameter table, so its type is
 * not checked here.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 上传文件
 */
public class ApiMUploadFile extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, Object files) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateOne = new UpdateOne("MUploadFile", new String[0][], files);
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, Object files) {
        UpdateOne updateOne = get(context, parent, method, files);
        // Submits with the context and parent that get stored.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMUploadFile set(Object files) {
        get(null, null, null, files);
        return this;
    }
}
