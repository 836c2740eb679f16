/*
 * Binds MTimeCircleList entries, the item type AdaMyDongtai also takes, to PersonDongtai rows,
 * inflating a row via PersonDongtai.getView only when convertView is null.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MTimeCircleList;
import com.daltetia.dsq.item.PersonDongtai;

import java.util.List;

public class AdaPersonDongtai extends MAdapter<MTimeCircleList> {
	public AdaPersonDongtai(Context context, List<MTimeCircleList> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MTimeCircleList item = get(position);
		if (convertView == null)
			convertView = PersonDongtai.getView(getContext(), parent);
		// The cast expects a PersonDongtai tag on the row; set then overwrites it with the current
		// entry.
		PersonDongtai mPersonDongtai = (PersonDongtai) convertView.getTag();
		mPersonDongtai.set(item);
		return convertView;
	}
}
