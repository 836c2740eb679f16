/*
 * Prepares the MFeedback request with a single content pair. load submits it at once through
 * ApiManager, using the context and parent that get recorded.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 意见反馈
 */
public class ApiMFeedback extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String content) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateOne = new UpdateOne("MFeedback", new String[][]{{"content", content}});
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String content) {
        UpdateOne updateOne = get(context, parent, method, content);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    /**
     * Prepares the request with a null context, parent and method, and returns this for chaining.
     */
    public ApiMFeedback set(String content) {
        get(null, null, null, content);
        return this;
    }
}
