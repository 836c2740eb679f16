/*
 * Shows MCircle entries in PersonDongtaiSon rows, building a new row through
 * PersonDongtaiSon.getView only when no recycled view is passed in.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MCircle;
import com.daltetia.dsq.item.PersonDongtaiSon;

import java.util.List;

public class AdaPersonDongtaiSon extends MAdapter<MCircle> {
	public AdaPersonDongtaiSon(Context context, List<MCircle> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MCircle item = get(position);
		if (convertView == null)
			convertView = PersonDongtaiSon.getView(getContext(), parent);
		// Every call rebinds the row's PersonDongtaiSon tag, so a reused row reflects this
		// position's item.
		PersonDongtaiSon mPersonDongtaiSon = (PersonDongtaiSon) convertView.getTag();
		mPersonDongtaiSon.set(item);
		return convertView;
	}
}
