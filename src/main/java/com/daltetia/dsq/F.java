/*
 * Keeps process-wide login and session state in static fields, restoring the saved login the first
 * time the class is touched. It also offers helpers for saved city data, input checks, file
 * reading and hiding the keyboard. Payment runs through getVip and Pay: getVip lists plans, and a
 * pick either buys a chat or opens Pay.choosePay. choosePay sends an order request with the Pay as
 * parent and "AddOrder" as method, and Pay.AddOrder takes the reply and passes its token to Alipay
 * or WeChat. Pay's paytype and vip fields carry the dialog choices through to that reply.
 */
package com.daltetia.dsq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltetia.common.proto.MCate;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MSysParams;
import com.daltetia.common.proto.MUser;
import com.daltetia.dsq.ada.AdaVip;
import com.daltetia.dsq.frg.FrgLoginAndRegister;
import com.daltetia.dsq.simcpux.MD5;
import com.daltetia.dsq.util.PayResult;
import com.daltetia.dsq.view.MyListView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.fx.proto.MOrderRet;
import com.daltetia.fx.proto.MPresent;
import com.daltetia.fx.proto.MVip;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Global state of the app (login, user, chosen city, shared lists) and small helpers.
 */
public class F {
    public static MUser user;
    public static MSysParams systemParameter;
    /**
     * Empty when no one is logged in; the static block and Login set it.
     */
    public static String UserId = "";
    /** The IM password the server issues with the login. */
    public static String chatToken = "";
    public static UserData userData = new UserData();
    /**
     * Only city, areaCode and locatedAreaCode start as empty strings; lat, lng and district start
     * null.
     */
    public static String city = "", areaCode = "", locatedAreaCode = "", lat, lng, district;
    public static List<List<MPresent>> Presents = new ArrayList<>();
    public static List<List<MCate>> cateData = new ArrayList<>();
    public static String personId = "";
    /** 1 store order, 2 vip, 3 coin recharge: picks what WXPayEntryActivity refreshes. */
    public static int wxPay;
    /** Set by a login in this process (or a restored one); HasDeleteErrorLogin resets it. */
    public static boolean isLogin;

    static {
        // Runs once, on first use of F. The saved array follows Login's order (id, verify, chat
        // token), and three empty strings are the default when nothing was saved.
        String[] login = Helper.readBuilder("login", new String[]{"", "", ""});
        UserId = login[0];
        chatToken = login[2];
        // The verify value only goes to BaseConfig; no field of F keeps it.
        BaseConfig.setLogin(UserId, login[1]);
        // Any non-empty saved id counts as logged in, without asking the server.
        isLogin = !isEmpty(UserId);
    }

    /**
     * Registration state per user id (0/1/2, 2 = profile complete), saved as "user".
     */
    public static class UserData implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Keyed by user id. It starts empty, and nothing in this class fills or saves it.
         */
        private HashMap<String, Integer> user = new HashMap<>();

        public Map<String, Integer> getUser() {
            return user;
        }
    }

    /**
     * Stores the login and hands it to the request layer; ("", "", "") logs out.
     */
    public static void Login(String id, String verify, String chatToken) {
        UserId = id;
        F.chatToken = chatToken;
        // Saved in the order the static block reads back: index 0 id, 1 verify, 2 chat token.
        Helper.saveBuilder("login", new String[]{id, verify, chatToken});
        BaseConfig.setLogin(id, verify);
        // Only a non-empty id changes isLogin; an empty id leaves it at its previous value.
        if (!isEmpty(id)) {
            isLogin = true;
        }
    }

    public static void showToast2Login(Context context) {
        Helper.toast("请先登录", context);
        // Opens the login screen inside IndexAct right after the toast.
        Helper.startActivity(context, FrgLoginAndRegister.class, IndexAct.class);
    }

    public static String getCity() {
        // Reads the saved value, not the static city field; the two are kept separately, and ""
        // comes back if nothing was saved.
        return Helper.readBuilder("city", "");
    }

    public static void saveCity(String city) {
        Helper.saveBuilder("city", city);
    }

    public static String getCitycode() {
        // Saved under its own key, apart from the areaCode field.
        return Helper.readBuilder("citycode", "");
    }

    public static void saveCitycode(String code) {
        Helper.saveBuilder("citycode", code);
    }

    public static boolean isEmpty(String s) {
        // Whitespace counts as content: " " gives false.
        return s == null || s.length() == 0;
    }

    public static String listToString(List<String> list, String separator) {
        // Example: ["a", "b"] with "," gives "a,b"; an empty list gives "".
        return TextUtils.join(separator, list);
    }

    public static byte[] file2Bytes(String path) throws IOException {
        // A missing path throws FileNotFoundException, which is an IOException, before any buffer
        // is made.
        InputStream in = new FileInputStream(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies 8192-byte chunks until read returns -1 at end of file.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    public static View.OnClickListener delayClickLitener(View.OnClickListener listener) {
        return Helper.delayClickLitener(listener);
    }

    /**
     * 居民身份证号：18位，前17位数字，出生日期有效，末位校验码正确。
     */
    public static boolean personIdValidation(String id) {
        // The format check comes first: 17 digits, then a digit or X/x. null fails here, so the
        // later substring and parse calls only ever see digits.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        // Birth date digits: positions 6-9 are the year, 10-11 the month, 12-13 the day.
        int y = Integer.parseInt(id.substring(6, 10)), m = Integer.parseInt(id.substring(10, 12)), d = Integer.parseInt(id.substring(12, 14));
        Calendar c = Calendar.getInstance();
        // Non-lenient, so an impossible date such as month 13 or February 30 makes getTimeInMillis
        // throw instead of rolling over.
        c.setLenient(false);
        // Clearing zeroes the time fields, so the date is compared at midnight, not at the current
        // time of day.
        c.clear();
        try {
            c.set(y, m - 1, d);
            // Years before 1900 and dates after now are rejected.
            if (y < 1900 || c.getTimeInMillis() > System.currentTimeMillis()) {
                return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
        // One weight per leading digit; the weighted sum mod 11 indexes the check table below.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        // Example: a sum of 167 gives 167 % 11 = 2, and position 2 of the table is 'X', so the
        // 18th character must be X or x. toUpperCase lets the lowercase form pass.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    public static boolean isMobile(String s) {
        // Eleven digits starting with 1 and then 3-9. A number starting 12, or one with ten
        // digits, fails.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static void closeSoftKey(Activity activity) {
        // Falls back to the decor view when nothing has focus, so there is always a window token
        // to pass.
        View v = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * VIP purchase dialog. type 1: the plans; type 2: the plans plus a one-off chat with
     * targetUserId at chatPrice coins.
     */
    public static void getVip(final Context context, int type, String chatPrice, final String targetUserId, List<MVip> vips) {
        // One Pay serves the whole dialog: it opens the pay sheet for plans and receives the
        // BuyChatAuth reply for the chat item.
        final Pay pay = new Pay(context);
        // Copied so the chat item added below never enters the caller's list.
        final List<MVip> list = new ArrayList<>(vips);
        if (type == 2) {
            // The chat item has a null id, which is how the click handler tells it apart from real
            // plans.
            list.add(0, new MVip(null, "单次聊天", chatPrice, 1, 0, 0));
        }
        final Dialog mdialog = new Dialog(context, R.style.MyDialog);
        mdialog.setContentView(R.layout.dialog_vip);
        ImageView iv_close = (ImageView) mdialog.findViewById(R.id.iv_close);
        final MyListView lv_vip = (MyListView) mdialog.findViewById(R.id.lv_vip);
        mdialog.show();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        lv_vip.setAdapter(new AdaVip(context, list));
        lv_vip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MVip mVip = (MVip) lv_vip.getAdapter().getItem(position);
                mdialog.dismiss();
                // A null id buys the chat with targetUserId, and the reply goes to
                // pay.BuyChatAuth. Otherwise the pay sheet opens for that plan as a VIP order.
                if (mVip.id == null) {
                    ApisFactory.getApiMBuyChatAuth().load(context, pay, "BuyChatAuth", targetUserId);
                } else {
                    pay.choosePay(mVip.id, mVip.price, true);
                }
            }
        });
    }

    /**
     * The pay dialog for a good or a VIP plan, then the order and the payment, as the store does; also
     * receives the chat purchase reply.
     */
    public static class Pay {
        private Context context;
        /**
         * This default holds when neither radio button is touched. AddOrder reads it later, when
         * the order reply arrives.
         */
        private int paytype = 1;// 1 支付宝 2微信
        /**
         * Set only when the pay button is pressed; AddOrder and alipay read it to tell a VIP order
         * from a goods order.
         */
        private boolean vip;

        public Pay(Context context) {
            this.context = context;
        }

        /** A good (ApiMAddOrder) or a VIP plan (ApiMAddVipOrder) of that id and price. */
        public void choosePay(final String id, String price, final boolean vip) {
            // A bottom sheet as wide as the screen.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
            final Dialog mDialog = new Dialog(context, R.style.dialog);
            mDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.gravity = Gravity.BOTTOM;
            mDialog.getWindow().setAttributes(lp);
            mDialog.show();
            mDialog.setCanceledOnTouchOutside(true);
            ((TextView) mDialog.findViewById(R.id.tv_price)).setText(price);
            mDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            ((RadioButton) mDialog.findViewById(R.id.rbtn_zfb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        paytype = 1;
                    }
                }
            });
            ((RadioButton) mDialog.findViewById(R.id.rbtn_wx)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        paytype = 2;
                    }
                }
            });
            mDialog.findViewById(R.id.tv_zhifu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded at click time, because the reply comes later and must know which
                    // order type it answers.
                    Pay.this.vip = vip;
                    if (vip) {
                        // Both branches name "AddOrder" as the method and pass this Pay as the
                        // parent, so either reply lands in AddOrder below; paytype is passed as a
                        // double.
                        ApisFactory.getApiMAddVipOrder().load(context, Pay.this, "AddOrder", id, (double) paytype);
                    } else {
                        ApisFactory.getApiMAddOrder().load(context, Pay.this, "AddOrder", id, (double) paytype);
                    }
                    mDialog.dismiss();
                }
            });
        }

        public void AddOrder(MOrderRet data, Son son) {
            // Missing reply data or a non-zero error from Son stops here with no message.
            if (data == null || son.getError() != 0) {
                return;
            }
            if (paytype == 1) {
                alipay(data.token);
            } else {
                // Recorded before the WeChat request is sent, from the vip flag set at click time.
                wxPay = vip ? 2 : 1;
                wxpay(data.token);
            }
        }

        public void BuyChatAuth(MRet data, Son son) {
            // Only success gets feedback; a failed purchase shows nothing here.
            if (data != null && son.getError() == 0) {
                Helper.toast("购买成功", context);
            }
        }

        private void alipay(final String orderInfo) {
            // payV2 blocks, so it runs on a new thread and the outcome is posted back to the main
            // looper for the toasts. context has to be an Activity for the cast.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final PayResult payResult = new PayResult(new PayTask((Activity) context).payV2(orderInfo, true));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the status "9000" counts as success; any other status toasts
                            // failure.
                            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                                Helper.toast("支付成功", context);
                                // Only VIP payments notify the two screens; goods purchases send
                                // nothing.
                                if (vip) {
                                    Frame.HANDLES.sentAll("FrgDsqHome", 10002, null);
                                    Frame.HANDLES.sentAll("FrgLikeMe", 10001, null);
                                }
                            } else {
                                Helper.toast("支付失败", context);
                            }
                        }
                    });
                }
            }).start();
        }

        private void wxpay(String prepayId) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = "YOUR_WX_PARTNER_ID";
            // The order token from AddOrder serves as the prepay id.
            req.prepayId = prepayId;
            req.packageValue = "Sign=WXPay";
            byte[] bytes = new byte[16];
            // Sixteen random bytes, hashed with MD5, make the nonce.
            new SecureRandom().nextBytes(bytes);
            req.nonceStr = MD5.getMessageDigest(bytes);
            // Seconds, not milliseconds.
            req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            // Fields are joined in alphabetical key order with the API key last; the uppercase MD5
            // of this string becomes the sign.
            String s = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue + "&partnerid=" + req.partnerId
                    + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + "&key=YOUR_WX_API_KEY";
            req.sign = MD5.getMessageDigest(s.getBytes()).toUpperCase();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
            // Registers the app id before the request is sent.
            msgApi.registerApp("YOUR_WX_APP_ID");
            msgApi.sendReq(req);
        }
    }
}
