/*
 * Supplies a CARDID_FAXIANHEAD list row: getView inflates a FaxianHead row only when none is
 * recycled, then hands it item together with the FrgFaxian given at construction.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.frg.FrgFaxian;
import com.daltetia.dsq.item.FaxianHead;

public class CardFaxianHead extends Card<String> {
	public String item;
	/**
	 * Package-private; the same fragment is passed on every bind, so each reuse of the row gets it
	 * again.
	 */
	FrgFaxian frgFaxian;

	public CardFaxianHead(FrgFaxian frgFaxian) {
		type = CardIDS.CARDID_FAXIANHEAD;
		this.frgFaxian = frgFaxian;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = FaxianHead.getView(context, null);
		}
		FaxianHead mFaxianHead = (FaxianHead) convertView.getTag();
		mFaxianHead.set(item, frgFaxian);
		return convertView;
	}

}
