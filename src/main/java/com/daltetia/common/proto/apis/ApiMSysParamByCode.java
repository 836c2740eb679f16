/*
 * Wraps the MSysParamByCode request, which carries one code pair. get stores the call settings and
 * builds the UpdateOne. load submits it through ApiManager. set builds it without a context and
 * returns this.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

/**
 * 按编码取系统参数
 */
public class ApiMSysParamByCode extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String code) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne updateOne = new UpdateOne("MSysParamByCode", new String[][]{{"code", code}});
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, String code) {
        UpdateOne updateOne = get(context, parent, method, code);
        // Relies on get having stored the context and parent first.
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMSysParamByCode set(String code) {
        get(null, null, null, code);
        return this;
    }
}
