/*
 * Login screen with two paths: phone and password, or WeChat authorization. The password path
 * checks both fields, sends the phone number with the MD5 of the password to the Login API, and
 * handles the reply in Login. The WeChat path sends a SendAuth request from loginWithWeixin.
 * Message 10000 then carries the returned code, which getRequest exchanges for an openid and
 * access token before the mOauthLogin API call. Both reply handlers record the account's state in
 * F.userData, save it under "user" for the loading screens, and choose the next screen from that
 * state.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.apis.ApiMOauthLogin;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FrgLogin extends BaseFrg {
    public TextView clktv_weixin_login;
    public EditText et_pwd;
    public ImageView clkiv_clean;
    public ImageView clkiv_show;
    public TextView clktv_login;
    public TextView clktv_forget;
    public EditText et_phone;


    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_login);
        LoadingShow=true;
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            case 10000:
                // The message object is the WeChat authorization code, used as a String.
                String code = (String)obj;
                try {
                     // getRequest blocks until its thread returns the body; a missing openid or
                     // access_token key throws JSONException, which is only printed, so no OAuth
                     // login request is sent.
                     JSONObject jsonObject=new JSONObject(getRequest("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+code+"&grant_type=authorization_code"));
                    System.out.println(">>>>>>>>>>>>>>"+jsonObject.getString("openid"));
                    openid= jsonObject.getString("openid");
                    token=jsonObject.getString("access_token");
                    com.daltetia.common.proto.apis.ApiMOauthLogin mOauthLogin   = com.daltetia.fx.proto.ApisFactory.getApiMOauthLogin();
                    // Sends "3", the openid, the access token, "android", the JPush registration
                    // ID and F.district; the "mOauthLogin" string matches the handler below.
                    mOauthLogin.load(getContext(), this, "mOauthLogin","3",jsonObject.getString("openid"),jsonObject.getString("access_token"), "android", JPushInterface.getRegistrationID(getContext()), F.district);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        clkiv_clean = (ImageView) findViewById(R.id.clkiv_clean);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        clkiv_show = (ImageView) findViewById(R.id.clkiv_show);
        clktv_login = (TextView) findViewById(R.id.clktv_login);
        clktv_forget = (TextView) findViewById(R.id.clktv_forget);
        clktv_weixin_login = (TextView) findViewById(R.id.clktv_weixin_login);

        clkiv_clean.setOnClickListener(Helper.delayClickLitener(this));
        // Unlike the other buttons, this one is not wrapped in Helper.delayClickLitener, so each
        // tap goes straight to onClick.
        clkiv_show.setOnClickListener(this);
        clktv_login.setOnClickListener(Helper.delayClickLitener(this));
        clktv_forget.setOnClickListener(Helper.delayClickLitener(this));
        clktv_weixin_login.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {


    }

    /**
     * True while the password is masked; the first tap on clkiv_show reveals it and swaps the icon
     * to the _h image.
     */
    private boolean isShow = true;
    @Override
    public void onClick(View v) {
        if (R.id.clkiv_clean == v.getId()) {//清除手机号
            et_phone.setText("");
        } else if (R.id.clkiv_show == v.getId()) {//显示密码
            if (isShow) {
                et_pwd.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
                clkiv_show.setImageResource(R.drawable.dst_bt_xianshimima_h);
                isShow = false;
            } else {
                et_pwd.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
                clkiv_show
                        .setImageResource(R.drawable.dst_bt_xianshimima_n);
                isShow = true;
            }
        } else if (R.id.clktv_login == v.getId()) {//登录
            // The fields are checked in turn, so an empty phone shows only the phone prompt even
            // when the password is also empty.
            if (TextUtils.isEmpty(et_phone.getText().toString())) {
                Helper.toast("请输入手机号", getContext());
            } else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                Helper.toast("请输入密码", getContext());
            } else {
                try {
                    // The password is passed as its MD5 hash, not as typed; any exception from
                    // building or sending the request is printed, and the screen stays as it is.
                    com.daltetia.fx.proto.ApisFactory.getApiMLogin().load(getContext(), this, "Login", et_phone.getText().toString(), Md5.md5(et_pwd.getText().toString()), "android", JPushInterface.getRegistrationID(getContext()), F.district);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        } else if (R.id.clktv_forget == v.getId()) {//忘记密码
            Helper.startActivity(getContext(), FrgForget.class, TitleAct.class);
        } else if (R.id.clktv_weixin_login == v.getId()) {//微信登录
            loginWithWeixin();

        }
    }

    public void Login(MAccount model,Son son){
        if(model!=null && son.getError()==0){
            F.Login(model.id,model.verify,model.chatToken);
            // Storing the state by user id lets FrgLoading and FrgLoading1 send a user with state
            // 2 straight to FrgDsqHome on the next start.
            F.userData.getUser().put(model.id,model.state);
            Helper.saveBuilder("user", F.userData);
            // State 0 opens FrgRegisterTwo with state 1, state 1 opens FrgRegisterFour, and any
            // other value opens FrgDsqHome.
            if(model.state==0) {
                Helper.startActivity(getContext(), FrgRegisterTwo.class, TitleAct.class, "state", 1);
            }else if(model.state==1) {
                Helper.startActivity(getContext(), FrgRegisterFour.class, TitleAct.class);
            }else{
                Helper.startActivity(getContext(), FrgDsqHome.class, IndexAct.class);
            }
        }
    }
    /**
     * Set from the token exchange in disposeMsg; the login call itself reads both values from the
     * JSON again.
     */
    private String openid="";
    private String token="";
    public void mOauthLogin(MAccount model,Son son){
        if(model!=null && son.getError()==0){
            F.Login(model.id,model.verify,model.chatToken);
            F.userData.getUser().put(model.id,model.state);
            Helper.saveBuilder("user", F.userData);

               // Same as Login, except that state 0 passes state 2 to FrgRegisterTwo and state 3
               // opens FrgBindingPhone with state 2; any other value opens FrgDsqHome.
               if (model.state==0) {
                    Helper.startActivity(getContext(), FrgRegisterTwo.class, TitleAct.class,"state",2);
                } else if(model.state==1) {
                   Helper.startActivity(getContext(), FrgRegisterFour.class, TitleAct.class);
                }else if(model.state==3){
                   Helper.startActivity(getContext(),FrgBindingPhone.class,TitleAct.class,"state",2);
            }else{
                Helper.startActivity(getContext(), FrgDsqHome.class, IndexAct.class);
            }
        }
    }


    private IWXAPI mWeixinAPI;

    private void loginWithWeixin() {
        // Created on the first WeChat tap and reused afterwards.
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(getContext(),
                    "YOUR_WECHAT_APP_ID", false);
        }
        boolean installed = mWeixinAPI.isWXAppInstalled();
        // Without WeChat installed, the tap returns silently with no message.
        if (!installed) {
            return;
        }
        mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        mWeixinAPI.sendReq(req);
    }

    /**
     * 在后台线程发起GET请求，状态码为200时返回响应内容，否则抛出异常(ExecutionException)
     */
    public static String getRequest(final String url) throws InterruptedException, ExecutionException {
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() throws Exception{
                HttpGet getMethod = new HttpGet(url);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse response = httpClient.execute(getMethod); // 发起GET请求
                if (response.getStatusLine().getStatusCode() == 200) {
                        return EntityUtils.toString(response.getEntity());
                }
                throw new HttpResponseException(response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase());

            }

        });
        // The FutureTask runs on a plain new thread, one per call.
        new Thread(task).start();
        // get waits for the background thread, so the calling thread is blocked for the whole
        // request; anything call throws, including network errors from execute, comes back wrapped
        // in ExecutionException.
        return task.get();
    }

}
