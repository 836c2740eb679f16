/*
 * Drives one registration step that links a WeChat account. Tapping the bind button sends an
 * authorization request through the WeChat SDK. A message with code 10000 that carries the
 * returned authorization code starts a blocking HTTP exchange of that code for an openid and an
 * access token, which are then sent to the server's bind API. A successful bind, or tapping next,
 * opens FrgRegisterFour, and failures along the way are only printed.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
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

public class FrgRegisterThree extends BaseFrg {

	public TextView clktv_bd;
	/**
	 * Filled from the token exchange in disposeMsg; this class only writes openid and token and
	 * never reads them.
	 */
	private String openid = "";
	private String token = "";
	public TextView clktv_next;
	/**
	 * Created on the first bind tap and reused for later taps.
	 */
	private IWXAPI mWeixinAPI;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_register_three);
		LoadingShow = true;
		initView();
		loaddata();
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		super.disposeMsg(what, obj);
		switch (what) {
		case 10000:
			// The 10000 message must carry the authorization code as a String, otherwise this cast
			// throws a ClassCastException, which none of the catches below handle.
			String code = (String) obj;
			JSONObject json;
			try {
				// getRequest blocks this thread until the HTTP call ends. A non-200 reply arrives
				// as an ExecutionException, and a reply without openid or access_token makes
				// getString throw a JSONException, so in both cases the bind API is never called.
				json = new JSONObject(
								getRequest("https://api.weixin.qq.com/sns/oauth2/access_token?appid="
										+ "YOUR_WECHAT_APP_ID"
										+ "&secret="
										+ "YOUR_WECHAT_APP_SECRET"
										+ "&code="
										+ code
										+ "&grant_type=authorization_code"));
				System.out.println(">>>>>>>>>>>>>>"+json.getString("openid"));
				openid = json.getString("openid");
				token = json.getString("access_token");
				// The string matches the name of the BindWechat method below, which receives the
				// server's result and status for this call.
				ApisFactory.getApiMBindWechat().load(getContext(), this,
						"BindWechat", json.getString("openid"),
						json.getString("access_token"));
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		clktv_bd = (TextView) findViewById(R.id.clktv_bd);
		clktv_next = (TextView) findViewById(R.id.clktv_next);
		clktv_bd.setOnClickListener(Helper.delayClickLitener(this));
		clktv_next.setOnClickListener(Helper.delayClickLitener(this));
	}

	public void loaddata() {

	}

	public void BindWechat(MRet mRet, Son son) {
		// Only a non-null result with error 0 moves on; any other outcome leaves the user on this
		// step with no message.
		if (mRet != null && son.getError() == 0) {
			Helper.startActivity(getContext(), FrgRegisterFour.class,
					TitleAct.class);
		}
	}

	/**
	 * 微信登录
	 * */
	private void loginWithWeixin() {
		if (mWeixinAPI == null) {
			mWeixinAPI = WXAPIFactory.createWXAPI(this.getContext(),
					"YOUR_WECHAT_APP_ID", false);
		}
		// When the WeChat app is not installed, the tap does nothing at all.
		if (mWeixinAPI.isWXAppInstalled()) {
			mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			// The state value travels with the request and is not checked anywhere in this class.
			req.state = "wechat_sdk_demo";
			mWeixinAPI.sendReq(req);
		}
	}

	/**
	 * Runs the GET on a new thread but waits on task.get(), so the caller still blocks until the
	 * response body is read, and it gets either the body or an exception.
	 */
	public static String getRequest(final String url)
			throws InterruptedException, ExecutionException {
		FutureTask<String> task = new FutureTask<String>(
				new Callable<String>() {
					@Override
					public String call() throws Exception {
						HttpGet getRequest = new HttpGet(url);
						HttpClient client = new DefaultHttpClient();
						HttpResponse response = client.execute(getRequest);
						// Only status 200 returns the body. Any other status, for example 400,
						// becomes an HttpResponseException that task.get() rethrows wrapped in an
						// ExecutionException.
						if (response.getStatusLine().getStatusCode() == 200) {
							return EntityUtils.toString(response.getEntity());
						}
						throw new HttpResponseException(response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase());
					}
				});
		new Thread(task).start();
		return task.get();
	}

	@Override
	public void onClick(View v) {
		if (R.id.clktv_bd == v.getId()) {
			loginWithWeixin();
		} else if (R.id.clktv_next == v.getId()) {
			// Next skips binding and opens the same page that a successful bind opens.
			Helper.startActivity(getContext(), FrgRegisterFour.class,
					TitleAct.class);
		}
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		mHeadlayout.setTitle("绑定");
	}
}
