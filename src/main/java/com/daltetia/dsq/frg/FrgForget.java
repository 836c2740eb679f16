/*
 * Drives a password-reset form with a phone number, a verification code and a new password, and
 * submit is enabled only while all three fields are non-empty. A code request goes to the
 * mobile-message API. Its success callback starts a countdown on the code button, which runs
 * through the shared handler, runnable and times fields until the count ends or onDestroy cancels
 * it. Submitting sends the phone, the code and an MD5 hash of the password, and a successful reply
 * closes the activity.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;

public class FrgForget extends BaseFrg {
	public ImageView clkiv_finish;
	public EditText et_phone, et_code, et_pwd;
	public TextView clktv_get_code, clktv_tijiao;
	private Handler handler;
	private Runnable runnable;
	/**
	 * Seconds left on the code countdown, reset to 60 on each successful code request.
	 */
	private int times = 60;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_forget);
		LoadingShow = true;
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		clkiv_finish = (ImageView) findViewById(R.id.clkiv_finish);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		clktv_get_code = (TextView) findViewById(R.id.clktv_get_code);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		clktv_tijiao = (TextView) findViewById(R.id.clktv_tijiao);
		clkiv_finish.setOnClickListener(Helper.delayClickLitener(this));
		clktv_get_code.setOnClickListener(Helper.delayClickLitener(this));
		clktv_tijiao.setOnClickListener(Helper.delayClickLitener(this));
	}

	public void loaddata() {
		// Runs once before the watchers are attached, so submit starts disabled with the gray
		// background.
		judgeNull();
		// Each of the three watchers rechecks every field, so clearing any one field disables
		// submit again.
		et_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				judgeNull();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				judgeNull();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				judgeNull();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		if (R.id.clkiv_finish == v.getId()) {
			getActivity().finish();
		} else if (R.id.clktv_get_code == v.getId()) {
			if (TextUtils.isEmpty(et_phone.getText().toString())) {
				Helper.toast("请输入手机号", getContext());
			} else {
				getMobileMsg(et_phone.getText().toString());
			}
		} else if (R.id.clktv_tijiao == v.getId()) {
			// The bounds are inclusive: 6 and 16 characters pass, while 5 or 17 show the toast and
			// send nothing. Only the length is checked here.
			if (et_pwd.getText().toString().length() < 6
					|| et_pwd.getText().toString().length() > 16) {
				Helper.toast("请输入6-16位字母/数字密码", getContext());
				return;
			}
			try {
				// The name "ForgetPassword" matches the callback below that receives the reply.
				// Only the MD5 hash of the password is sent, and an exception from the call is
				// printed and otherwise ignored.
				ApisFactory
						.getApiMForgetPassword()
						.load(getContext(),
								this,
								"ForgetPassword",
								et_phone.getText().toString(),
								et_code.getText().toString(),
								Md5.md5(et_pwd.getText().toString()), "android",
								"");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void getMobileMsg(String mobile) {
		ApisFactory.getApiMGetMobileMsg().load(getContext(), this,
				"GetMobileMsg", mobile, 2.0);
	}

	public void GetMobileMsg(MRet mRet, Son son) {
		if (mRet != null && son.getError() == 0) {
			// Resetting before doTimer makes a second request restart the full 60 seconds. A
			// failed request leaves both the button and the count unchanged.
			times = 60;
			doTimer();
			Helper.toast("已向此手机发送验证码，注意查收 ", getContext());
		}
	}

	public void ForgetPassword(MAccount mAccount, Son mSon) {
		if (mAccount != null && mSon.getError() == 0) {
			getActivity().finish();
		}
	}

	/**
	 * The first tick runs at once through post. Each tick with times above 0 decrements it, shows
	 * the seconds left, disables the button and reposts itself after 1000 ms. Starting from 60,
	 * the label counts 59 down to 0 over about a minute, and the next tick, finding 0, restores
	 * the text, background and clickability without reposting.
	 */
	private void doTimer() {
		if (runnable != null) {
			handler.removeCallbacks(runnable); // a countdown already running stops
		}
		// A fresh Handler replaces the old one, so any pending tick has to be removed above,
		// before this line runs.
		handler = new Handler();
		runnable = new Runnable() {

			@Override
			public void run() {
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
					clktv_get_code.setTextColor(getResources().getColor(
							R.color.Ea));
					clktv_get_code.setText("获取验证码");
				}
			}

		};
		handler.post(runnable);
	}

	private void judgeNull() {
		if (!TextUtils.isEmpty(et_code.getText().toString())
				&& !TextUtils.isEmpty(et_phone.getText().toString())
				&& !TextUtils.isEmpty(et_pwd.getText().toString())) {
			clktv_tijiao.setEnabled(true);
			clktv_tijiao
					.setBackgroundResource(R.drawable.dst_bt_btpuprebig_n);
		} else {
			clktv_tijiao.setEnabled(false);
			clktv_tijiao
					.setBackgroundResource(R.drawable.dst_bt_btgraybig_n);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops a pending tick so it cannot update views after the fragment is destroyed.
		if (runnable != null) {
			handler.removeCallbacks(runnable);
		}

	}

	@Override
	public void setActionBar(ActionBar actionbar, Context context) {
		super.setActionBar(actionbar, context);
		actionbar.setVisibility(View.GONE);
	}
}
