/*
 * Supplies a list row of card type CARDID_PERSONDONGTAI, inflating a PersonDongtai row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.PersonDongtai;

public class CardPersonDongtai extends Card<String> {
	public String item;

	public CardPersonDongtai() {
		type = CardIDS.CARDID_PERSONDONGTAI;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = PersonDongtai.getView(context, null);
		}
		// A recycled row must carry a PersonDongtai tag or this cast throws.
		PersonDongtai mPersonDongtai = (PersonDongtai) convertView.getTag();
		return convertView;
	}

}
