/*
 * Supplies a list row of card type CARDID_XIANGQINHUI, inflating a Xiangqinhui row only when
 * convertView is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Xiangqinhui;

public class CardXiangqinhui extends Card<String> {
	public String item;

	public CardXiangqinhui() {
		type = CardIDS.CARDID_XIANGQINHUI;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Xiangqinhui.getView(context, null);
		}
		// A recycled row must carry a Xiangqinhui tag or this cast throws.
		Xiangqinhui mXiangqinhui = (Xiangqinhui) convertView.getTag();
		return convertView;
	}

}
