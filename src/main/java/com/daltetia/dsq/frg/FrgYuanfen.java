/*
 * Hosts four child fragments in an MViewPager and uses a four-button RadioGroup as its tab bar.
 * Picking a button moves the pager to the matching page. A page change checks the button at the
 * same child index in the group. Because both directions use position, the order of the group's
 * children must match the order the fragments are added in loaddata.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.IndexFragmentPagerAdapter;
import com.daltetia.dsq.view.MViewPager;

import java.util.ArrayList;
import java.util.List;

public class FrgYuanfen extends BaseFrg implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    public RadioButton rbtn_fjr, rbtn_dt, rbtn_ss, rbtn_hd;
    public RadioGroup mRadioGroup;
    /**
     * Page order is the list order: index 0 is FrgXindong through index 3 is FrgSousuo.
     */
    private List<Fragment> fragments = new ArrayList<>();
    public MViewPager mvp_content;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_yuanfen);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        rbtn_fjr = (RadioButton) findViewById(R.id.rbtn_fjr);
        rbtn_dt = (RadioButton) findViewById(R.id.rbtn_dt);
        rbtn_ss = (RadioButton) findViewById(R.id.rbtn_ss);
        rbtn_hd = (RadioButton) findViewById(R.id.rbtn_hd);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        mvp_content = (MViewPager) findViewById(R.id.mvp_content);
    }
    public void loaddata() {
        // The listeners are set up before the adapter, so the first page change already drives the
        // radio group.
        mRadioGroup.setOnCheckedChangeListener(this);
        mvp_content.addOnPageChangeListener(this);
        fragments.add(new FrgXindong());
        fragments.add(new FrgFujinren());
        fragments.add(new FrgDongtai());
        fragments.add(new FrgSousuo());
        // getChildFragmentManager is used because the pages are children of this fragment, not of
        // the activity.
        mvp_content.setAdapter(new IndexFragmentPagerAdapter(getChildFragmentManager(), fragments));
        mvp_content.setCanScroll(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Sync the radio selection without re-triggering the page switch
        mRadioGroup.setOnCheckedChangeListener(null);
        // Relies on the group's child at this index being the button for this page. A non-button
        // child placed before the buttons would shift the match.
        mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps rbtn_fjr, rbtn_dt, rbtn_ss and rbtn_hd to pages 0 to 3 in that order. Any other id
        // leaves the pager as it is.
        if (checkedId == R.id.rbtn_fjr) {
            mvp_content.setCurrentItem(0);
        } else if (checkedId == R.id.rbtn_dt) {
            mvp_content.setCurrentItem(1);
        } else if (checkedId == R.id.rbtn_ss) {
            mvp_content.setCurrentItem(2);
        } else if (checkedId == R.id.rbtn_hd) {
            mvp_content.setCurrentItem(3);
        }
    }
}
