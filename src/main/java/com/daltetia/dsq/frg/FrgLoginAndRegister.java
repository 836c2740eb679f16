/*
 * Keeps a radio group and a view pager in step. Checking a button moves the pager, and swiping the
 * pager checks the matching button. The pager holds FrgLogin then FrgRegister, so pages 0 and 1
 * match the group's first and second child.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.IndexFragmentPagerAdapter;
import com.daltetia.dsq.view.MViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry for a logged-out user: login and register as two pages switched by two radio buttons.
 */
public class FrgLoginAndRegister extends BaseFrg implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    public RadioGroup mRadioGroup;
    public RadioButton rbtn_login, rbtn_register;
    public MViewPager mvp_content;
    /**
     * Order matters: index 0 is login and 1 is register, matching both onCheckedChanged and the
     * radio children.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_login_and_register);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            // Registration finished (FrgRegisterFour): go home.
            case 10001:
                // The entry screen closes itself, so going back from home does not return here.
                Helper.startActivity(getContext(), FrgDsqHome.class, IndexAct.class);
                finish();
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rbtn_login = (RadioButton) findViewById(R.id.rbtn_login);
        rbtn_register = (RadioButton) findViewById(R.id.rbtn_register);
        mvp_content = (MViewPager) findViewById(R.id.mvp_content);
    }

    public void loaddata() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mvp_content.addOnPageChangeListener(this);
        fragments.add(new FrgLogin());
        fragments.add(new FrgRegister());
        mvp_content.setAdapter(new IndexFragmentPagerAdapter(getChildFragmentManager(), fragments));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The listener is removed while checking, so the check does not call setCurrentItem back
        // on the page that was just selected.
        mRadioGroup.setOnCheckedChangeListener(null);
        // Expects the group's children to be the two buttons in page order, so getChildAt(1) is
        // rbtn_register.
        mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any other id leaves the page as it is.
        if (checkedId == R.id.rbtn_login) {
            mvp_content.setCurrentItem(0);
        } else if (checkedId == R.id.rbtn_register) {
            mvp_content.setCurrentItem(1);
        }
    }
}
