/*
 * Receives WeChat's reply to a request made elsewhere: onCreate passes the launching intent to the
 * SDK, which calls back onResp, and requests coming from WeChat are ignored. Only a successful
 * authorization reply (errCode 0) is forwarded; its code is broadcast with the value 10000 to the
 * handlers named FrgLogin and FrgRegisterThree.
 */
package com.daltetia.dsq.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.mdx.framework.Frame;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat hands its sign-in answer here; the auth code goes to the login and registration screens. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            Frame.HANDLES.sentAll("FrgLogin,FrgRegisterThree", 10000, ((SendAuth.Resp) resp).code);
        }
        // Finishes after every reply, successful or not, so no reply leaves this screen open.
        finish();
    }
}
