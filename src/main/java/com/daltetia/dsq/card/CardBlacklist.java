/*
 * Supplies a list row of card type CARDID_BLACKLIST, inflating a Blacklist row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Blacklist;

public class CardBlacklist extends Card<String> {
	public String item;

	public CardBlacklist() {
		type = CardIDS.CARDID_BLACKLIST;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Blacklist.getView(context, null);
		}
		// A recycled row must carry a Blacklist tag or this cast throws.
		Blacklist mBlacklist = (Blacklist) convertView.getTag();
		return convertView;
	}

}
