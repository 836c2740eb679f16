/*
 * Lists SortModel entries as FxCityChooseItem rows and implements SectionIndexer so a section
 * character maps to the first row whose sort letters start with it.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.dsq.item.FxCityChooseItem;
import com.daltetia.dsq.list.SortModel;

import java.util.List;

public class AdaFxCityChooseItem extends MAdapter<SortModel> implements SectionIndexer {
	public AdaFxCityChooseItem(Context context, List<SortModel> list) {
		super(context, list);
	}

	@Override
	public View getview(int position, View convertView, ViewGroup parent) {
		final SortModel item = get(position);
		if (convertView == null)
			convertView = FxCityChooseItem.getView(getContext(), parent);
		FxCityChooseItem mFxCityChooseItem = (FxCityChooseItem) convertView.getTag();
		mFxCityChooseItem.set(item, getList(), position);
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Linear scan from the top: section 'B' (66) returns the first index whose sort letters begin
	 * with 'B'; no match or an empty list yields -1, and an empty sort string throws from charAt.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getList().get(i).getSortLetters();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
}
