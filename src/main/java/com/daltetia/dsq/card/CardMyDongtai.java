/*
 * Supplies a list row of card type CARDID_MYDONGTAI, inflating a MyDongtai row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.MyDongtai;

public class CardMyDongtai extends Card<String> {
	public String item;

	public CardMyDongtai() {
		type = CardIDS.CARDID_MYDONGTAI;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = MyDongtai.getView(context, null);
		}
		// A recycled row must carry a MyDongtai tag or this cast throws.
		MyDongtai mMyDongtai = (MyDongtai) convertView.getTag();
		return convertView;
	}

}
