package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.IndexFragmentPagerAdapter;
import com.daltetia.dsq.view.MViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent activities: two pages, both given state 2, switched by a radio group.
 */
public class FrgJiqihuodong extends BaseFrg implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    public RadioGroup mRadioGroup;
    public RadioButton rbtn_xqh;
    public RadioButton rbtn_sj;
    public MViewPager mvp_content;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_jiqihuodong);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rbtn_xqh = (RadioButton) findViewById(R.id.rbtn_xqh);
        rbtn_sj = (RadioButton) findViewById(R.id.rbtn_sj);
        mvp_content = (MViewPager) findViewById(R.id.mvp_content);
    }

    public void loaddata() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mvp_content.addOnPageChangeListener(this);

        Bundle bundlexqh = new Bundle();
        bundlexqh.putInt("state", 2);
        FrgXiangqinhui xiangqinhui = new FrgXiangqinhui();
        xiangqinhui.setArguments(bundlexqh);
        fragments.add(xiangqinhui);

        Bundle bundlesj = new Bundle();
        bundlesj.putInt("state", 2);
        FrgShangjia shangjia = new FrgShangjia();
        shangjia.setArguments(bundlesj);
        fragments.add(shangjia);

        mvp_content.setAdapter(new IndexFragmentPagerAdapter(getChildFragmentManager(), fragments));
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("近期活动");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The listener is detached so that the programmatic check does not call setCurrentItem
        // back. Radio child order must match page order.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button ids map to pages 0 and 1 in the order they were added in loaddata.
        if (checkedId == R.id.rbtn_xqh) {
            mvp_content.setCurrentItem(0);
        } else if (checkedId == R.id.rbtn_sj) {
            mvp_content.setCurrentItem(1);
        }
    }
}
