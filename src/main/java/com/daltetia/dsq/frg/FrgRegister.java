/*
 * Runs a phone sign-up form: the user requests an SMS code, enters it along with a password, and
 * submits. judgeNull keeps the submit button disabled until all three fields have text, and every
 * edit rechecks it. A successful GetMobileMsg reply starts a 60-second countdown on the code
 * button, driven by a Handler-posted Runnable that reschedules itself each second; onDestroy
 * removes that Runnable. A successful Regist reply logs in through F, saves the user data, clears
 * the form and opens FrgRegisterTwo.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.apis.ApiMGetMobileMsg;
import com.daltetia.common.proto.apis.ApiMRegist;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;

public class FrgRegister extends BaseFrg {

	public EditText et_phone;
	public EditText et_code;
	public TextView clktv_get_code;
	public EditText et_pwd;
	public ImageView clkiv_show;
	public TextView clktv_next;

	/**
	 * Seconds left on the countdown, reset to 60 on each successful code request.
	 */
	private int times = 60;
	/**
	 * True while the password is masked. The first tap on clkiv_show reveals it.
	 */
	private boolean isShow = true;
	private Runnable runnable;
	private Handler handler;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_register);
		LoadingShow = true;
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		clktv_get_code = (TextView) findViewById(R.id.clktv_get_code);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		clkiv_show = (ImageView) findViewById(R.id.clkiv_show);
		clktv_next = (TextView) findViewById(R.id.clktv_next);
		clktv_get_code.setOnClickListener(Helper.delayClickLitener(this));
		// The show-password toggle is wired directly, without the delayed-click wrapper used for
		// the other two buttons.
		clkiv_show.setOnClickListener(this);
		clktv_next.setOnClickListener(Helper.delayClickLitener(this));
	}

	public void loaddata() {
		// Runs once before the watchers exist, so the button starts in the right state for any
		// prefilled text.
		judgeNull();
		et_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				judgeNull();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				judgeNull();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		et_pwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				judgeNull();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (R.id.clktv_get_code == v.getId()) {
			// Only emptiness is checked here, not the number's format.
			if (TextUtils.isEmpty(et_phone.getText().toString())) {
				Helper.toast("请输入手机号", getContext());
			} else {
				getMobileMsg(et_phone.getText().toString());
			}
		} else if (R.id.clkiv_show == v.getId()) {
			if (isShow) {
				et_pwd.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				clkiv_show.setImageResource(R.drawable.dst_bt_xianshimima_h);
				isShow = false;

			} else {
				et_pwd.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				clkiv_show.setImageResource(R.drawable.dst_bt_xianshimima_n);
				isShow = true;
			}
		} else if (R.id.clktv_next == v.getId()) {
			// The length must be 6 to 16 inclusive. A 5-character password shows the toast; 6 or
			// 16 characters go through.
			if (et_pwd.getText().toString().length() >= 6
					&& et_pwd.getText().toString().length() <= 16) {
				try {
					ApiMRegist apimregist = ApisFactory.getApiMRegist();
					// The password is sent as its Md5 hash. Any exception from hashing or the
					// request is only printed, and the form stays as it is.
					apimregist.load(getContext(), this, "Regist", et_phone
							.getText().toString(), et_code.getText().toString(),
							Md5.md5(et_pwd.getText().toString()), "android", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Helper.toast("请输入6-16位字母/数字密码", getContext());
			}
		}
	}

	private void getMobileMsg(String phone) {
		ApiMGetMobileMsg apimgetmobilemsg = ApisFactory.getApiMGetMobileMsg();
		apimgetmobilemsg.load(getContext(), this, "GetMobileMsg", phone, 1.0);
	}

	public void GetMobileMsg(MRet data, Son son) {
		if (data != null && son.getError() == 0) {
			// Restarting from 60 lets a second successful request reset an unfinished countdown.
			times = 60;
			doTimer();
			Helper.toast("已向此手机发送验证码，注意查收 ", getContext());
		}
	}

	public void Regist(MAccount data, Son son) {
		if (data != null && son.getError() == 0) {
			// Logs in, records data.state under data.id in F.userData's user map, and saves
			// F.userData under the key "user" before leaving the screen.
			F.Login(data.id, data.verify, data.chatToken);
			F.userData.getUser().put(data.id, data.state);
			Helper.saveBuilder("user", F.userData);
			et_phone.setText("");
			et_code.setText("");
			et_pwd.setText("");
			// Opens FrgRegisterTwo hosted in TitleAct, passing "state" = 1.
			Helper.startActivity(getContext(), FrgRegisterTwo.class,
					TitleAct.class, "state", 1);
		}
	}

	private void doTimer() {
		if (runnable != null) {
			handler.removeCallbacks(runnable); // a countdown already running stops
		}
		// A fresh Handler is made on each call, and the old callback was removed just above, so
		// two countdowns never run at once.
		handler = new Handler();
		runnable = new Runnable() {

			@Override
			public void run() {
				// Each tick decrements before drawing, so starting from 60 the first text shows 59
				// and the button stays unclickable. Once times reaches 0, the next tick restores
				// the button's look and clickability and stops rescheduling.
				if (times > 0) {
					times--;
					clktv_get_code.setText(times + "s后重新获取");
					clktv_get_code
							.setBackgroundResource(R.drawable.dst_chongxinhuoqu_n);
					clktv_get_code.setTextColor(getResources().getColor(
							R.color.E5));
					clktv_get_code.setClickable(false);
					handler.postDelayed(runnable, 1000);
				} else if (times == 0) {
					clktv_get_code.setClickable(true);
					clktv_get_code
							.setBackgroundResource(R.drawable.dst_bt_yanzhengma_n);
					clktv_get_code.setTextColor(getResources()
							.getColor(R.color.Ea));
					clktv_get_code.setText("获取验证码");
				}
			}
		};
		handler.post(runnable);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the pending tick so it cannot touch the views after the fragment is destroyed.
		if (runnable != null) {
			handler.removeCallbacks(runnable);
		}
	}

	/**
	 * Enables submit only when code, phone and password are all non-empty. The password length is
	 * not checked here; onClick checks it.
	 */
	private void judgeNull() {
		if (TextUtils.isEmpty(et_code.getText().toString())
				|| TextUtils.isEmpty(et_phone.getText().toString())
				|| TextUtils.isEmpty(et_pwd.getText().toString())) {
			clktv_next.setEnabled(false);
			clktv_next.setBackgroundResource(R.drawable.dst_bt_btgraybig_n);
		} else {
			clktv_next.setEnabled(true);
			clktv_next.setBackgroundResource(R.drawable.dst_bt_btpuprebig_n);
		}
	}

}
