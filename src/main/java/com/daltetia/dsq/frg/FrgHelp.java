/*
 * Shows a help screen with two rows, each opening FrgPtDetail inside TitleAct with a fixed title
 * and a URL from F.systemParameter.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;

public class FrgHelp extends BaseFrg {
	public RelativeLayout clkrel_xieyi, clkrel_jieshao;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_help);
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		clkrel_xieyi = (RelativeLayout) findViewById(R.id.clkrel_xieyi);
		clkrel_jieshao = (RelativeLayout) findViewById(R.id.clkrel_jieshao);
		clkrel_xieyi.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_jieshao.setOnClickListener(Helper.delayClickLitener(this));
	}

	public void loaddata() {
	}

	@Override
	public void onClick(View v) {
		if (R.id.clkrel_xieyi == v.getId()) {
			// Extras go as alternating key/value pairs, title then url. The URL is read at click
			// time, param2 for this row and param3 for the other, so it reflects F.systemParameter
			// as it stands then.
			Helper.startActivity(getContext(), FrgPtDetail.class,
					TitleAct.class, "title", "服务协议", "url",
					F.systemParameter.param2);
		} else if (R.id.clkrel_jieshao == v.getId()) {
			Helper.startActivity(getContext(), FrgPtDetail.class,
					TitleAct.class, "title", "逗约介绍", "url",
					F.systemParameter.param3);
		}
	}

	@Override
	public void setActionBar(ActionBar actionbar, Context context) {
		super.setActionBar(actionbar, context);
		// Only the title is set here, so unlike the other screens in this document the action bar
		// stays visible.
		mHeadlayout.setTitle("帮助中心");
	}
}
