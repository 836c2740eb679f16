/*
 * Supplies a list row of card type CARDID_PERSONDONGTAISON, inflating a PersonDongtaiSon row only
 * when convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.PersonDongtaiSon;

public class CardPersonDongtaiSon extends Card<String> {
	public String item;

	public CardPersonDongtaiSon() {
		type = CardIDS.CARDID_PERSONDONGTAISON;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = PersonDongtaiSon.getView(context, null);
		}
		// A recycled row must carry a PersonDongtaiSon tag or this cast throws.
		PersonDongtaiSon mPersonDongtaiSon = (PersonDongtaiSon) convertView
				.getTag();
		return convertView;
	}

}
