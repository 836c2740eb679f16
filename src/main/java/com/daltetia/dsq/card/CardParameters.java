/*
 * Supplies a list row of card type CARDID_PARAMETERS, inflating it through Parameters.getView only
 * when no recycled view is given, then filling it through the row's Parameters tag.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Parameters;

public class CardParameters extends Card<String> {
	public String item;

	public CardParameters() {
		type = CardIDS.CARDID_PARAMETERS;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Parameters.getView(context, null);
		}
		Parameters mParameters = (Parameters) convertView.getTag();
		// item is read at each call; the constructor leaves it null.
		mParameters.set(item);
		return convertView;
	}

}
