/*
 * Builds the app's main screen by hosting a SlidingFragment with five child pages, logging the
 * user into JMessageClient chat, uploading the stored position, and prompting about a changed city
 * or disabled notifications. It talks to other screens only through Frame.HANDLES.sentAll, which
 * sends a numbered message to a named receiver, and it takes messages back in disposeMsg. Shared
 * state lives in static fields of F, which the reply handlers overwrite and the message cases
 * read. The reply handlers GetUserInfo and SysParams share their names with the strings passed to
 * the matching ApisFactory loads. The receiver registered in create is unregistered in onDestroy.
 */
package com.daltetia.dsq.frg;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.framewidget.newMenu.OnCheckChange;
import com.framewidget.newMenu.OnPageSelset;
import com.framewidget.newMenu.SlidingFragment;
import com.mdx.framework.Frame;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.Son;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MSysParams;
import com.daltetia.common.proto.MUser;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.util.SelfUpdateDialogCL;
import com.daltetia.dsq.util.ToImg3;
import com.daltetia.dsq.util.ToImg4;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FrgDsqHome extends BaseFrg implements OnCheckChange, OnPageSelset {
    public SlidingFragment mSlidingFragment;
    public LinearLayout mLinearLayout_content;
    public FragmentManager fragmentManager;
    public TextView tv_num;

    /**
     * Registration comes before loaddata so onEvent can already receive messages once the login
     * inside loaddata succeeds. initView must also run before loaddata, and before any message
     * arrives, because disposeMsg writes to tv_num.
     */
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_dsq_home);
        JMessageClient.registerEventReceiver(this);
        new SelfUpdateDialogCL(getContext()).Update(false);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        // Each case matches a message code sent by another screen, so senders must use these same
        // numbers. Codes not listed fall through to the superclass only.
        switch (what) {
            case 10001:
                ApisFactory.getApiMOnShareOk().load(getContext(), this, "OnShareOk", "");
                break;
            case 10002:
                if (!TextUtils.isEmpty(F.UserId)) {
                    ApisFactory.getApiMGetUserInfo().load(getContext(), this, "GetUserInfo");
                }
                break;
            case 10003:
                // obj must be a non-null Integer, because the cast unboxes it. For example, 3
                // shows "3" on the badge, while 0 or a negative count hides the badge entirely.
                int num = (int) obj;
                if (num > 0) {
                    tv_num.setText(num + "");
                    tv_num.setVisibility(View.VISIBLE);
                } else {
                    tv_num.setVisibility(View.GONE);
                }
                break;
            case 10004:
                // Copies the nickname from F.user into the chat profile, so F.user must already be
                // set, for example by GetUserInfo. The update's result is ignored.
                UserInfo userInfo = JMessageClient.getMyInfo();
                userInfo.setNickname(F.user.nickName);
                JMessageClient.updateMyInfo(UserInfo.Field.all, userInfo, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
                if (!TextUtils.isEmpty(F.user.headImg)) {
                    // The avatar is fetched from a URL built from the server base plus headImg, so
                    // this work runs on a separate thread rather than the UI thread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bitmap = ToImg3.returnBitMap(com.mdx.framework.config.BaseConfig.getUri() + "/download.do?id=" + F.user.headImg);
                                // A millisecond timestamp name gives each save a fresh file name,
                                // so repeated avatar syncs do not reuse one file.
                                String fileName = System.currentTimeMillis() + ".png";
                                File file = ToImg4.saveFile(bitmap, fileName);
                                JMessageClient.updateUserAvatar(file, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {

                                    }
                                });
                            } catch (IOException e) {
                                // If the download or the save throws IOException, the error is
                                // printed and the chat avatar is left as it was.
                                e.printStackTrace();
                            }
                        }
                    });
                    thread.start();
                }
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
        tv_num = (TextView) findViewById(R.id.tv_num);
    }

    public void loaddata() {
        mSlidingFragment = new SlidingFragment(this);
        // The sliding container goes into the activity's fragment manager inside
        // mLinearLayout_content. Because of addToBackStack, pressing back pops this transaction.
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.mLinearLayout_content, mSlidingFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        mSlidingFragment.addContentView(new FrgYuanfen(), "交友", R.drawable.btn_checked_xd);
        mSlidingFragment.addContentView(new FrgHuodong(), "活动", R.drawable.btn_checked_yf);
        mSlidingFragment.addContentView(new FrgFaxian(), "发现", R.drawable.btn_checked_fx);
        mSlidingFragment.addContentView(new FrgXiaoxi(), "消息", R.drawable.btn_checked_xx);
        mSlidingFragment.addContentView(new FrgWode(), "我的", R.drawable.btn_checked_wd);
        mSlidingFragment.setMode(0);
        mSlidingFragment.setNoPage();
        // F.chatToken serves as the chat password; see JMCLogin for the register-and-retry path.
        JMCLogin(F.UserId, F.chatToken);
        ApisFactory.getApiMUploadLatLng().load(getContext(), this, "UploadLatLng", F.UserId, F.lat, F.lng, "");
        // Compares the saved city with the current one in F.city. If nothing is saved yet, the
        // current city and area code are stored silently. If the two differ, a dialog offers to
        // switch. For example, with "A" saved and "B" current, the dialog shows B.
        if (TextUtils.isEmpty(F.getCity())) {
            F.saveCity(F.city);
            F.saveCitycode(F.areaCode);
        } else if (!F.getCity().equals(F.city)) {
            final Dialog mdialog = new Dialog(getContext(), R.style.MyDialog);
            mdialog.setContentView(R.layout.dialog_change_city);

            TextView tv_quxiao = (TextView) mdialog.findViewById(R.id.tv_quxiao);
            TextView tv_queding = (TextView) mdialog.findViewById(R.id.tv_queding);
            TextView tv_citv = (TextView) mdialog.findViewById(R.id.tv_citv);
            mdialog.show();
            tv_citv.setText(F.city);
            tv_quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mdialog.dismiss();
                }
            });
            tv_queding.setOnClickListener(new View.OnClickListener() {
                // Confirming adopts the located area code, saves city and code, and then tells
                // FrgFaxian (message 10002) to relabel and reload. Cancelling saves nothing, so
                // the prompt returns the next time loaddata sees a mismatch.
                @Override
                public void onClick(View v) {
                    mdialog.dismiss();
                    F.areaCode = F.locatedAreaCode;
                    F.saveCity(F.city);
                    F.saveCitycode(F.areaCode);
                    Frame.HANDLES.sentAll("FrgFaxian", 10002, null);
                }
            });
        }
        // When notifications are off, a bottom-anchored dialog as wide as the display asks to open
        // settings. This requires getContext() to be an Activity because of the cast.
        if (!isNotificationEnabled(getContext())) {
            View textEntryView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_tongzhi, null);
            TextView tv_queren = (TextView) textEntryView.findViewById(R.id.tv_queren);
            TextView tv_cancel = (TextView) textEntryView.findViewById(R.id.tv_cancel);
            final Dialog mDialog = new Dialog(getContext(), R.style.dialog);
            mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            WindowManager windowManager = ((Activity) getContext()).getWindowManager();

            Display display = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();

            lp.width = display.getWidth(); //设置宽度
            lp.gravity = Gravity.BOTTOM;
            mDialog.getWindow().setAttributes(lp);
            mDialog.show();
            mDialog.setCanceledOnTouchOutside(true);
            tv_queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system app-details settings page for this package.
                    // FLAG_ACTIVITY_NEW_TASK is added to the intent before it starts.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                    }
                    startActivity(intent);

                    mDialog.dismiss();
                }


            });
            //取消
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Response 801003 triggers registration, and a successful registration calls this method
     * again, giving login, then register, then login. Success (0) tells FrgHuihua to refresh. Any
     * other code is only logged.
     */
    private void JMCLogin(final String user, final String pwd) {

        JMessageClient.login(user, pwd, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                Log.e(">>>>>>>>>>>tag", responseCode + "+" + responseMessage);
                if (responseCode == 801003) {
                    JMCRegister(user, pwd);
                } else if (responseCode == 0) {
                    Frame.HANDLES.sentAll("FrgHuihua", 10001, null);
                }
            }
        });
    }

    private void JMCRegister(final String user, final String pwd) {
        JMessageClient.register(user, pwd, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    JMCLogin(user, pwd);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ApisFactory.getApiMSysParams().load(getContext(), this, "SysParams");
        if (!TextUtils.isEmpty(F.UserId)) {
            ApisFactory.getApiMGetUserInfo().load(getContext(), this, "GetUserInfo");
        }
    }

    public void GetUserInfo(MUser data, Son son) {
        // Null or error replies are dropped, leaving the previous F.user in place. Only a good
        // reply replaces it and tells FrgWode to refresh.
        if (data == null || son.getError() != 0)
            return;
        F.user = data;
        Frame.HANDLES.sentAll("FrgWode", 10001, null);
    }

    public void SysParams(MSysParams data, Son son) {
        // Same guard as GetUserInfo: F.systemParameter is replaced only by a good reply, and other
        // screens such as FrgFangChe read it.
        if (data == null || son.getError() != 0)
            return;
        F.systemParameter = data;
    }

    @Override
    public void onCheckedChanged(int tag, int pos) {
        switch (pos) {
            case 3:
                Frame.HANDLES.sentAll("FrgHuihua", 10001, null);
                break;
        }
    }

    @Override
    public void OnPageSelseTed(int position) {
        switch (position) {
            case 3:
                Frame.HANDLES.sentAll("FrgHuihua", 10001, null);
                break;
        }
    }

    /**
     * On N and later the compat manager answers directly. On KITKAT through M, reflection calls
     * AppOpsManager.checkOpNoThrow with the OP_POST_NOTIFICATION constant, the app uid and the
     * package, and tests for MODE_ALLOWED. A reflection failure, or any version below KITKAT,
     * returns false, so the prompt shows.
     */
    private boolean isNotificationEnabled(Context context) {
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
        boolean areNotificationsEnabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                Class<?> appOpsClass;
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                int value = opPostNotificationValue.getInt(Integer.class);
                areNotificationsEnabled = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg)) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return areNotificationsEnabled;
    }

    /**
     * Invoked for incoming chat messages after registerEventReceiver(this) has run. Every message
     * asks FrgHuihua to refresh.
     */
    public void onEvent(MessageEvent event) {
        event.getMessage();
        Frame.HANDLES.sentAll("FrgHuihua", 10001, null);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further chat events from reaching this
        // destroyed fragment.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

}
