/*
 * Hands a ViewPager fragments by index from the list given at construction. getItem returns
 * list.get(position) and getCount is the list size. The list is held by reference and nothing here
 * calls notifyDataSetChanged.
 */
package com.daltetia.dsq.ada;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class IndexFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	public IndexFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
