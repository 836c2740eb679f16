/*
 * Shows one page of gifts in a grid, using the position argument to pick which list from
 * F.Presents to show. Tapping a gift sends its id for F.personId through the send-gift API. A
 * successful reply shows a toast and broadcasts type 10002 to FrgPersonDetail.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaSongliwu;
import com.daltetia.fx.proto.MPresent;

public class FrgGift extends BaseFrg {
	public GridView gv_gift;

	private int state;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_gift);
		LoadingShow = true;
		// The position has to be a valid index into F.Presents, because loaddata looks it up
		// directly.
		state = getArguments().getInt("position");
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		gv_gift = (GridView) findViewById(R.id.gv_gift);
	}

	public void loaddata() {
		gv_gift.setAdapter(new AdaSongliwu(getContext(), F.Presents.get(state)));
		gv_gift.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MPresent mPresent = (MPresent) gv_gift.getAdapter().getItem(
						position);
				ApisFactory.getApiMSendGift().load(getContext(),
						FrgGift.this, "SendGift", mPresent.id, F.personId);
			}
		});
	}

	public void SendGift(MRet mMRet, Son son) {
		// Nothing is shown or broadcast on a null reply or a non-zero error.
		if (mMRet != null && son.getError() == 0) {
			Helper.toast("赠送礼物成功", getContext());
			Frame.HANDLES.sentAll("FrgPersonDetail", 10002, null);
		}
	}
}
