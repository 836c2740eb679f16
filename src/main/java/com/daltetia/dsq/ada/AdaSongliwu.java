/*
 * Displays MPresent entries, the item type AdaLiwu also uses, as Songliwu rows, creating a row via
 * Songliwu.getView only when convertView is null.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.Songliwu;
import com.daltetia.fx.proto.MPresent;

import java.util.List;

public class AdaSongliwu extends MAdapter<MPresent> {
	public AdaSongliwu(Context context, List<MPresent> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MPresent item = get(position);
		if (convertView == null)
			convertView = Songliwu.getView(getContext(), parent);
		// Reuses the Songliwu held in the tag and refills it with this item.
		Songliwu mSongliwu = (Songliwu) convertView.getTag();
		mSongliwu.set(item);
		return convertView;
	}
}
