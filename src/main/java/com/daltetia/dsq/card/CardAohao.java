/*
 * Supplies a list row of card type CARDID_AOHAO, inflating it through Aohao.getView only when no
 * recycled view is given, then filling it through the row's Aohao tag.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Aohao;

public class CardAohao extends Card<String> {
	public String item;

	public CardAohao() {
		type = CardIDS.CARDID_AOHAO;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Aohao.getView(context, null);
		}
		Aohao mAohao = (Aohao) convertView.getTag();
		// item is read at each call; the constructor leaves it null.
		mAohao.set(item);
		return convertView;
	}

}
