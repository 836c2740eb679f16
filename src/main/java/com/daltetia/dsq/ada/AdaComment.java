/*
 * Binds MComment entries to Comment rows, inflating a row through Comment.getView only when
 * convertView is null and otherwise reusing the recycled one.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MComment;
import com.daltetia.dsq.item.Comment;

import java.util.List;

public class AdaComment extends MAdapter<MComment> {
	public AdaComment(Context context, List<MComment> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MComment item = get(position);
		if (convertView == null)
			convertView = Comment.getView(getContext(), parent);
		Comment mComment = (Comment) convertView.getTag();
		// Rebinding on each call keeps a recycled row from showing the previous item.
		mComment.set(item);
		return convertView;
	}
}
