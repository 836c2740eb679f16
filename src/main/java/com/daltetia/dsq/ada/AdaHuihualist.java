/*
 * Binds HuihuaModel entries to Huihualist rows, building a fresh row through Huihualist.getView
 * only if the list view has none to recycle.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.Huihualist;
import com.daltetia.dsq.util.HuihuaModel;

import java.util.List;

public class AdaHuihualist extends MAdapter<HuihuaModel> {
	public AdaHuihualist(Context context, List<HuihuaModel> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final HuihuaModel item = get(position);
		if (convertView == null)
			convertView = Huihualist.getView(getContext(), parent);
		// Depends on each row's tag being a Huihualist; set then replaces the shown data with this
		// position's model.
		Huihualist mHuihualist = (Huihualist) convertView.getTag();
		mHuihualist.set(item);
		return convertView;
	}
}
