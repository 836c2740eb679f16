/*
 * Sets up a chat screen from the launching activity's intent. The "name" extra becomes the header
 * title, "mid" is kept in a field, and the layout's MViewPager is bound to a field.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.R;
import com.daltetia.dsq.view.MViewPager;

import java.util.ArrayList;
import java.util.List;

public class FrgChatting extends BaseFrg {
    public MViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String name;
    private String mid;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_chatting);
        // getStringExtra returns null when the extra is absent, and that null is what setActionBar
        // passes to setTitle.
        name = getActivity().getIntent().getStringExtra("name");
        mid = getActivity().getIntent().getStringExtra("mid");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mViewPager = (MViewPager) findViewById(R.id.mViewPager);

    }

    public void loaddata() {
        fragments = new ArrayList<Fragment>();

    }

    @Override
    public void setActionBar(ActionBar mActionBar, Context context) {
        super.setActionBar(mActionBar, context);
        mHeadlayout.setTitle(name);
    }
}
