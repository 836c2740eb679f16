/*
 * Supplies a list row of card type CARDID_MYDONGTAISON, inflating a MyDongtaiSon row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.MyDongtaiSon;

public class CardMyDongtaiSon extends Card<String> {
	public String item;

	public CardMyDongtaiSon() {
		type = CardIDS.CARDID_MYDONGTAISON;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = MyDongtaiSon.getView(context, null);
		}
		// A recycled row must carry a MyDongtaiSon tag or this cast throws.
		MyDongtaiSon mMyDongtaiSon = (MyDongtaiSon) convertView.getTag();
		return convertView;
	}

}
