/*
 * Renders MCircle entries, the same item type AdaDongtai shows, as MyDongtaiSon rows, creating a
 * row via MyDongtaiSon.getView only when nothing is recycled.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MCircle;
import com.daltetia.dsq.item.MyDongtaiSon;

import java.util.List;

public class AdaMyDongtaiSon extends MAdapter<MCircle> {
	public AdaMyDongtaiSon(Context context, List<MCircle> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MCircle item = get(position);
		if (convertView == null)
			convertView = MyDongtaiSon.getView(getContext(), parent);
		// The tag is expected to hold a MyDongtaiSon, which set refills with this item.
		MyDongtaiSon mMyDongtaiSon = (MyDongtaiSon) convertView.getTag();
		mMyDongtaiSon.set(item);
		return convertView;
	}
}
