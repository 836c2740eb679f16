/*
 * Supplies a list row of card type CARDID_DTTP, inflating a Dttp row only when convertView is null
 * and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Dttp;

public class CardDttp extends Card<String> {
	public String item;

	public CardDttp() {
		type = CardIDS.CARDID_DTTP;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Dttp.getView(context, null);
		}
		// A recycled row must carry a Dttp tag or this cast throws.
		Dttp mDttp = (Dttp) convertView.getTag();
		return convertView;
	}

}
