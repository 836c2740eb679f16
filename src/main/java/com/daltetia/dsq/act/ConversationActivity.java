/*
 * A chat screen for one conversation. It reads the target id and title from the launching intent's
 * data URI, then wires a back button and a settings button. The settings button opens a popup with
 * two actions: one sends an "AddBlack" request for the target id, the other just closes the popup.
 * On destroy it notifies "FrgHuihua", and a successful AddBlack result notifies "FrgBlacklist".
 */
package com.daltetia.dsq.act;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.MActivity;
import com.mdx.framework.server.api.Son;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;

public class ConversationActivity extends MActivity {

	private String targetid;
	private String title;
	public ImageView clkiv_finish;
	public TextView tv_title;
	public TextView tv_setting;

	@Override
	protected void create(Bundle bundle) {
		setContentView(R.layout.conversation);
		// The launching intent must carry a data URI; a missing targetId or title query parameter
		// gives null.
		targetid = getIntent().getData().getQueryParameter("targetId");
		title = getIntent().getData().getQueryParameter("title");
		initView();
		// Must run after initView, since it uses the views that findVMethod looks up.
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		clkiv_finish = (ImageView) this.findViewById(R.id.clkiv_finish);
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		tv_setting = (TextView) this.findViewById(R.id.tv_setting);
	}

	public void loaddata() {
		tv_title.setText(title);
		clkiv_finish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PopSetting(getContext(), tv_setting);
			}
		});

	}

	public void PopSetting(Context c, View v) {
		final View view = LayoutInflater.from(c).inflate(R.layout.pop_chat, null);
		// The last argument makes the popup focusable, so it takes key and touch input while
		// shown.
		final PopupWindow popSetting = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// On older platform versions a PopupWindow needs a background set to be dismissed by an
		// outside touch.
		popSetting.setBackgroundDrawable(new BitmapDrawable(c.getResources()));
		// Below API level N the popup is placed with showAsDropDown; from N on it is placed at
		// absolute screen coordinates.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			popSetting.showAsDropDown(v);
		}else {
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			Log.e(getClass().getSimpleName(), "x : " + x + ", y : " + y);
			// Places the popup's top-left just below the anchor: an anchor at screen (900, 120)
			// with height 60 puts it at (900, 180).
			popSetting.showAtLocation(v, Gravity.NO_GRAVITY, x, y + v.getHeight());
		}

		TextView tv_lahei = (TextView) view.findViewById(R.id.tv_lahei);
		TextView tv_clean = (TextView) view.findViewById(R.id.tv_clean);
		tv_lahei.setOnClickListener(new OnClickListener() {
			public void onClick(View clicked) {
				// The method string "AddBlack" matches the name of AddBlack below, which takes an
				// MRet and a Son.
				ApisFactory.getApiMAddBlack().load(getContext(), ConversationActivity.this, "AddBlack", targetid, 1.0);
				popSetting.dismiss();
			}
		});
		tv_clean.setOnClickListener(new OnClickListener() {
			public void onClick(View clicked) {
				popSetting.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each time this screen is destroyed, code 10001 with null data goes to "FrgHuihua".
		Frame.HANDLES.sentAll("FrgHuihua", 10001, null);
	}

	/**
	 * Only a non-null result whose Son reports error 0 triggers the 10001 message to
	 * "FrgBlacklist"; failures are ignored silently.
	 */
	public void AddBlack(final MRet data, final Son s) {
		if (data != null && s.getError() == 0) {
			Frame.HANDLES.sentAll("FrgBlacklist", 10001, null);
		}
	}
}
