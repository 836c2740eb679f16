/*
 * Supplies a list row of card type CARDID_COMMENT, inflating a Comment row only when convertView
 * is null and otherwise returning the recycled one.
 */
package com.daltetia.dsq.card;

import android.content.Context;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.daltetia.dsq.commons.CardIDS;
import com.daltetia.dsq.item.Comment;

public class CardComment extends Card<String> {
	public String item;

	public CardComment() {
		type = CardIDS.CARDID_COMMENT;
	}

	@Override
	public View getView(Context context, View convertView) {
		if (convertView == null) {
			convertView = Comment.getView(context, null);
		}
		// A recycled row must carry a Comment tag or this cast throws.
		Comment mComment = (Comment) convertView.getTag();
		return convertView;
	}

}
