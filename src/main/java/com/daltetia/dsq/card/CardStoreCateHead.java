/*
 * Supplies a CARDID_STORECATEHEAD list row that is bound to the catecode given at construction
 * rather than to item; the row is inflated through StoreCateHead.getView only when none is
 * recycled.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.StoreCateHead;

public class CardStoreCateHead extends Card<String> {
	public String item;
	public String catecode;

	public CardStoreCateHead(String catecode) {
		type = CardIDS.CARDID_STORECATEHEAD;
		this.catecode = catecode;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = StoreCateHead.getView(context, null);
		}
		StoreCateHead mStoreCateHead = (StoreCateHead) convertView.getTag();
		// Runs on every call, so a recycled header row is switched to this card's catecode.
		mStoreCateHead.set(catecode);
		return convertView;
	}

}
