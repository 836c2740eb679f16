/*
 * Pages over a caller-owned list of ready-made views: each page's key object is the View itself,
 * so instantiateItem attaches views.get(position), isViewFromObject compares by identity, and
 * destroyItem detaches the same list entry.
 */
package com.daltetia.dsq.ada;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private List<View> views;

    public MyPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the index alone, e.g. position 2 gives 标题2.
        return "标题" + position;
    }

    /**
     * 初始化一个view
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    /**
     * 销毁view对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}
