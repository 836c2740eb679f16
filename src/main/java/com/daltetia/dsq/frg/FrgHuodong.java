package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.IndexFragmentPagerAdapter;
import com.daltetia.dsq.view.MViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity tab screen; a radio group and a pager are kept in step with each other.
 */
public class FrgHuodong extends BaseFrg implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    public RadioButton rbtn_xqh;
    public RadioButton rbtn_sj;
    public TextView title;
    public RadioGroup mRadioGroup;
    public MViewPager mvp_content;
    private int from;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_huodong);
        // from == 1 hides the inline title in loaddata.
        from = getActivity().getIntent().getIntExtra("from", 0);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        rbtn_xqh = (RadioButton) findViewById(R.id.rbtn_xqh);
        rbtn_sj = (RadioButton) findViewById(R.id.rbtn_sj);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        mvp_content = (MViewPager) findViewById(R.id.mvp_content);
        title = (TextView) findViewById(R.id.title);
    }

    public void loaddata() {
        if (from == 1) {
            title.setVisibility(View.GONE);
        }
        mRadioGroup.setOnCheckedChangeListener(this);
        mvp_content.addOnPageChangeListener(this);

        Bundle bundlexqh = new Bundle();
        bundlexqh.putInt("state", 1);
        FrgXiangqinhui xiangqinhui = new FrgXiangqinhui();
        xiangqinhui.setArguments(bundlexqh);
        fragments.add(xiangqinhui);

        Bundle bundlesj = new Bundle();
        bundlesj.putInt("state", 1);
        FrgShangjia shangjia = new FrgShangjia();
        shangjia.setArguments(bundlesj);
        fragments.add(shangjia);

        mvp_content.setAdapter(new IndexFragmentPagerAdapter(getChildFragmentManager(), fragments));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The listener is detached while checking, so the check does not call back into
        // setCurrentItem and loop. The radio child at the page index must exist.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbtn_xqh) {
            mvp_content.setCurrentItem(0);
        } else if (checkedId == R.id.rbtn_sj) {
            mvp_content.setCurrentItem(1);
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("活动");
    }
}
