/*
 * Supplies a CARDID_FAXIAN list row for the MNews given at construction: getView inflates a Faxian
 * row only when none is recycled, then binds that MNews through the row's tag.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.common.proto.MNews;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Faxian;

public class CardFaxian extends Card<MNews> {
	public MNews item;

	public CardFaxian(MNews item) {
		type = CardIDS.CARDID_FAXIAN;
		this.item = item;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Faxian.getView(context, null);
		}
		Faxian mFaxian = (Faxian) convertView.getTag();
		// Rebinding on every call matters because a recycled row still shows the previous card's
		// data.
		mFaxian.set(item);
		return convertView;
	}

}
