/*
 * Shows the settings screen, where each row opens a sub-page or runs an action from one shared
 * onClick, dispatched by view id. loaddata runs once at creation; it shows the logout button only
 * when F.UserId is non-empty and prints the app version. Clearing the cache first asks for
 * confirmation in a dialog. Logging out signs out of the messaging client, clears the stored
 * login, tells the FrgWode screen to refresh, and replaces this screen with the login page.
 */
package com.daltetia.dsq.frg;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import cn.jpush.im.android.api.JMessageClient;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.util.SelfUpdateDialogCL;

public class FrgSetting extends BaseFrg {

	public RelativeLayout clkrel_tzsz;
	public RelativeLayout clkrel_zhyaq;
	public RelativeLayout clkrel_yjfk;
	public RelativeLayout clkrel_lxwm;
	public RelativeLayout clkrel_qchc;
	public RelativeLayout clkrel_jcgx;
	public TextView tv_banben;
	public TextView clktv_logout;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_setting);
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		clkrel_tzsz = (RelativeLayout) findViewById(R.id.clkrel_tzsz);
		clkrel_zhyaq = (RelativeLayout) findViewById(R.id.clkrel_zhyaq);
		clkrel_yjfk = (RelativeLayout) findViewById(R.id.clkrel_yjfk);
		clkrel_lxwm = (RelativeLayout) findViewById(R.id.clkrel_lxwm);
		clkrel_qchc = (RelativeLayout) findViewById(R.id.clkrel_qchc);
		clkrel_jcgx = (RelativeLayout) findViewById(R.id.clkrel_jcgx);
		tv_banben = (TextView) findViewById(R.id.tv_banben);
		clktv_logout = (TextView) findViewById(R.id.clktv_logout);
		clkrel_tzsz.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_zhyaq.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_yjfk.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_lxwm.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_qchc.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_jcgx.setOnClickListener(Helper.delayClickLitener(this));
		clktv_logout.setOnClickListener(Helper.delayClickLitener(this));
	}

	public void loaddata() {
		// Visibility is set only here at creation, so a login or logout made elsewhere shows up
		// only when this screen is built again.
		if (TextUtils.isEmpty(F.UserId))
			clktv_logout.setVisibility(View.GONE);
		else
			clktv_logout.setVisibility(View.VISIBLE);
		// getVerName returns an empty string when the package lookup fails, so the label then
		// reads just "v".
		tv_banben.setText("v" + getVerName(getContext()));
	}

	/**
	 * 获取当前版本号
	 * */
	public static String getVerName(Context context) {
		// Stays empty unless the lookup below succeeds.
		String verName = "";
		try {
			// Flag 0 asks for no extra package details, since only versionName is used.
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verName;
	}

	@Override
	public void onClick(View v) {
		if (R.id.clkrel_tzsz == v.getId()) {
			Helper.startActivity(getContext(), FrgTongzhiSetting.class,
					TitleAct.class);
		} else if (R.id.clkrel_zhyaq == v.getId()) {
			Helper.startActivity(getContext(), FrgZhanghaoAndAnquan.class,
					TitleAct.class);
		} else if (R.id.clkrel_yjfk == v.getId()) {
			Helper.startActivity(getContext(), FrgYijianfankui.class,
					TitleAct.class);
		} else if (R.id.clkrel_lxwm == v.getId()) {
			Helper.startActivity(getContext(), FrgPtDetail.class,
					TitleAct.class, "title", "关于我们", "url", BaseConfig.getUri()
							+ "/singlepage/about");
		} else if (R.id.clkrel_qchc == v.getId()) {
			// The dialog buttons are wired after show(); cancel only dismisses, and confirm
			// deletes and then dismisses.
			final Dialog mdialog = new Dialog(getContext(), R.style.MyDialog);
			mdialog.setContentView(R.layout.dialog_clean);
			final TextView tv_quxiao = (TextView) mdialog
					.findViewById(R.id.tv_quxiao);
			final TextView tv_queding = (TextView) mdialog
					.findViewById(R.id.tv_queding);
			mdialog.show();
			tv_quxiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mdialog.dismiss();
				}
			});
			tv_queding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Deletes only the top-level entries of the cache directory. File.delete
					// removes a directory only when it is empty, so files inside subdirectories
					// stay.
					for (File file : getContext().getCacheDir().listFiles())
						file.delete();
					mdialog.dismiss();
				}
			});
		} else if (R.id.clkrel_jcgx == v.getId()) {
			SelfUpdateDialogCL dialogCL = new SelfUpdateDialogCL(getContext());
			dialogCL.Update(true);
		} else if (R.id.clktv_logout == v.getId()) {
			// Sign-out runs first, then the local login is cleared and FrgWode is told to refresh,
			// all before this activity closes.
			JMessageClient.logout();
			// 清空本地未登录前的缓存
			F.Login("", "", "");
			// 刷新我的Frg
			Frame.HANDLES.sentAll("FrgWode", 10002, null);
			// Finishes the settings activity and then opens the login page as a new IndexAct
			// screen.
			getActivity().finish();
			Helper.startActivity(getContext(),
					FrgLoginAndRegister.class, IndexAct.class);
		}
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		mHeadlayout.setTitle("设置");
	}
}
