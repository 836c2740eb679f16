/*
 * Supplies a list row of card type CARDID_DONGTAIPIC, inflating it through DongtaiPic.getView only
 * when no recycled view is given, then filling it through the row's DongtaiPic tag.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.DongtaiPic;

public class CardDongtaiPic extends Card<String> {
	public String item;

	public CardDongtaiPic() {
		type = CardIDS.CARDID_DONGTAIPIC;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = DongtaiPic.getView(context, null);
		}
		DongtaiPic mDongtaiPic = (DongtaiPic) convertView.getTag();
		// item is read at each call; the constructor leaves it null.
		mDongtaiPic.set(item);
		return convertView;
	}

}
