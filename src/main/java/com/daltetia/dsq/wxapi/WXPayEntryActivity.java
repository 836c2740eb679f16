/*
 * Receives the WeChat SDK's payment result. onCreate shows the result layout, creates an IWXAPI
 * and hands it the launching intent, which calls back onResp with this activity as the handler.
 * For pay-type responses, the error code picks a toast. On success, the global F.wxPay value
 * chooses which message appears and which registered screens get notified. Every pay outcome
 * closes the activity.
 */
package com.daltetia.dsq.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.Helper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5 is the WeChat pay command type
        if (resp.getType() == 5) {
            // Only pay responses get here, and finish is called only inside this switch, so
            // responses of other types leave the activity open.
            switch (resp.errCode) {
                case 0:
                    // F.wxPay chooses the follow-up. A value of 1 only toasts. A value of 2 also
                    // sends 10002 to FrgDsqHome and 10001 to FrgLikeMe. A value of 3 sends 10001
                    // to FrgWodeJinbi. Any other value shows nothing but still finishes.
                    switch (F.wxPay) {
                        case 1:
                            Helper.toast("支付成功", this);
                            break;
                        case 2:
                            Helper.toast("充值成功", this);
                            Frame.HANDLES.sentAll("FrgDsqHome", 10002, null);
                            Frame.HANDLES.sentAll("FrgLikeMe", 10001, null);
                            break;
                        case 3:
                            Helper.toast("充值成功", this);
                            Frame.HANDLES.sentAll("FrgWodeJinbi", 10001, null);
                            break;
                    }
                    finish();
                    break;
                // -2 is the user-cancel code, and every other non-zero code falls to the generic
                // failure toast.
                case -2:
                    Toast toast = Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT);
                    toast.show();
                    finish();
                    break;
                default:
                    Toast toast_ = Toast.makeText(this, "支付失败，请重试", Toast.LENGTH_SHORT);
                    toast_.show();
                    finish();
                    break;
            }
        }
    }
}
