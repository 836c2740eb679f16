/*
 * Lists MOrder entries as MyOrder rows, creating a row through MyOrder.getView only when the list
 * view offers no recycled one.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.MyOrder;
import com.daltetia.fx.proto.MOrder;

import java.util.List;

public class AdaMyOrder extends MAdapter<MOrder> {
	public AdaMyOrder(Context context, List<MOrder> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final MOrder item = get(position);
		if (convertView == null)
			convertView = MyOrder.getView(getContext(), parent);
		// The tagged MyOrder is reused and handed the order at this position.
		MyOrder mMyOrder = (MyOrder) convertView.getTag();
		mMyOrder.set(item);
		return convertView;
	}
}
