/*
 * Shows the gifts the user has received in a grid. The gift list is requested once, and when the
 * MyPresentList callback gets a response with error code 0, the list is handed to AdaWodeLiwu.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaWodeLiwu;
import com.daltetia.fx.proto.MPresentList;
import com.daltetia.fx.proto.apis.ApiMMyPresentList;

public class FrgWodeLiwu extends BaseFrg {
	public GridView gv_liwu;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_wode_liwu);
		LoadingShow = true;
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		gv_liwu = (GridView) findViewById(R.id.gv_liwu);
	}

	public void loaddata() {
		ApiMMyPresentList myPresentList = ApisFactory.getApiMMyPresentList();
		myPresentList.setHasPage(true);
		// Page and page size are set on the object that load returns. Only page 1 with up to 500
		// entries is requested, and no further pages are loaded.
		myPresentList.load(getContext(), this, "MyPresentList")
				.setPage(1L).setPageSize(500L);
	}

	public void MyPresentList(MPresentList data, Son s) {
		if (data != null && s.getError() == 0) {
			// A new adapter replaces any earlier one each time a successful response arrives.
			gv_liwu.setAdapter(new AdaWodeLiwu(getContext(), data.list));
		}
	}

	@Override
	public void setActionBar(ActionBar mActionBar, Context mContext) {
		super.setActionBar(mActionBar, mContext);
		mHeadlayout.setTitle("收到的礼物");
	}
}
