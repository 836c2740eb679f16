/*
 * Supplies a list row of card type CARDID_WXHDR, inflating a Wxhdr row only when convertView is
 * null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Wxhdr;

public class CardWxhdr extends Card<String> {
	public String item;

	public CardWxhdr() {
		type = CardIDS.CARDID_WXHDR;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Wxhdr.getView(context, null);
		}
		// A recycled row must carry a Wxhdr tag or this cast throws.
		Wxhdr mWxhdr = (Wxhdr) convertView.getTag();
		return convertView;
	}

}
