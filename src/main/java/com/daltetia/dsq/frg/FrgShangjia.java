/*
 * Shows a paged list of activity entries whose source depends on the "state" argument: 1 lists all
 * activities and 2 lists those the user joined, both formatted by DfXiangqinhui. Message 10001
 * reloads the list.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;

import com.mdx.framework.widget.MPageListView;
import com.daltetia.dsq.R;
import com.daltetia.dsq.dataformat.DfXiangqinhui;
import com.daltetia.fx.proto.ApisFactory;

public class FrgShangjia extends BaseFrg {

	public MPageListView mMPageListView;
	private int state;// 1-全部2-我参加的活动

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_shangjia);
		// A missing argument gives 0, which falls to the default branch and leaves the list
		// without an API or data format.
		state = getArguments().getInt("state", 0);
		initView();
		loaddata();
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		super.disposeMsg(what, obj);
		switch (what) {
		case 10001:
			mMPageListView.reload();
			break;
		default:
			break;
		}
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
	}

	public void loaddata() {
		switch (state) {
		case 1:
			mMPageListView.setApiUpdate(ApisFactory.getApiMActivityList().set(
					2d));
			mMPageListView.setDataFormat(new DfXiangqinhui());
			mMPageListView.reload();
			break;
		case 2:
			mMPageListView.setApiUpdate(ApisFactory.getApiMMyActivityList()
					.set(2d));
			mMPageListView.setDataFormat(new DfXiangqinhui());
			mMPageListView.reload();
			break;
		default:
			break;
		}
	}
}
