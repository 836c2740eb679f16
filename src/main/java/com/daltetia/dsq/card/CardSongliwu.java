/*
 * Supplies a list row of card type CARDID_SONGLIWU, inflating a Songliwu row only when convertView
 * is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Songliwu;

public class CardSongliwu extends Card<String> {
	public String item;

	public CardSongliwu() {
		type = CardIDS.CARDID_SONGLIWU;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Songliwu.getView(context, null);
		}
		// A recycled row must carry a Songliwu tag or this cast throws.
		Songliwu mSongliwu = (Songliwu) convertView.getTag();
		return convertView;
	}

}
