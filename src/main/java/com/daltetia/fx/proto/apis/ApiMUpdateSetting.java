/*
 * Builds an "MUpdateSetting" request holding four numeric notification settings, each converted to
 * a String; get records method, context and parent, load dispatches the built request using that
 * state, and set builds it with those three left null.
 */
package com.daltetia.fx.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

/**
 * 更新配置
 */
public class ApiMUpdateSetting extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, Double isNotify, Double likeNotify, Double askNotify, Double nightNotify) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // Four pairs in fixed order isNotify, likeNotify, askNotify, nightNotify; the Double
        // arguments are matched by position, so swapping two at a call site changes which setting
        // each value updates, with no error.
        String[][] strs = new String[][]{{"isNotify", Util.number2String(isNotify)}, {"likeNotify", Util.number2String(likeNotify)}, {"askNotify", Util.number2String(askNotify)}, {"nightNotify", Util.number2String(nightNotify)},
                };
        UpdateOne updateOne = new UpdateOne("MUpdateSetting", strs);
        return initUpdateOne(updateOne);
    }

    public UpdateOne load(Context context, Object parent, String method, Double isNotify, Double likeNotify, Double askNotify, Double nightNotify) {
        UpdateOne updateOne = get(context, parent, method, isNotify, likeNotify, askNotify, nightNotify);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{updateOne});
        return updateOne;
    }

    public ApiMUpdateSetting set(Double isNotify, Double likeNotify, Double askNotify, Double nightNotify) {
        get(null, null, null, isNotify, likeNotify, askNotify, nightNotify);
        return this;
    }
}
