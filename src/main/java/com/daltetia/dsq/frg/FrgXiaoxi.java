/*
 * Messages screen with a radio group kept in step with a three-page view pager (FrgHuihua,
 * FrgWxhdr, FrgBlacklist). Checking a button moves the pager to the matching index, and swiping
 * checks the radio child at the new position. The listener is taken off during that check so the
 * two don't keep triggering each other. A conversation list fragment with a private-chat URI is
 * also built and cached in a field.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.ConversationListAdapterEx;
import com.daltetia.dsq.ada.IndexFragmentPagerAdapter;
import com.daltetia.dsq.view.MViewPager;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class FrgXiaoxi extends BaseFrg implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    public RadioButton rbtn_all;
    public RadioButton rbtn_i_like;
    public RadioButton rbtn_hmd;
    public RadioButton rbtn_hd;
    public RadioGroup mRadioGroup;
    public MViewPager mvp_content;
    private Context mContext;
    /**
     * The order of this list sets the page indices: 0, 1 and 2 match rbtn_all, rbtn_i_like and
     * rbtn_hmd in onCheckedChanged.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Built at most once by initConversationList and reused after that.
     */
    private ConversationListFragment mConversationListFragment = null;
    private boolean isDebug;
    private Conversation.ConversationType[] mConversationsTypes = null;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_xiaoxi);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        rbtn_all = (RadioButton) findViewById(R.id.rbtn_all);
        rbtn_i_like = (RadioButton) findViewById(R.id.rbtn_i_like);
        rbtn_hmd = (RadioButton) findViewById(R.id.rbtn_hmd);
        rbtn_hd = (RadioButton) findViewById(R.id.rbtn_hd);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        mvp_content = (MViewPager) findViewById(R.id.mvp_content);
    }

    public void loaddata() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mvp_content.addOnPageChangeListener(this);
        // Builds and caches the conversation list fragment in mConversationListFragment before the
        // pager pages are added.
        initConversationList();
        fragments.add(new FrgHuihua());
        fragments.add(new FrgWxhdr());
        fragments.add(new FrgBlacklist());
        // The child fragment manager is used because the pages are nested inside this fragment.
        mvp_content.setAdapter(new IndexFragmentPagerAdapter(getChildFragmentManager(), fragments));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mRadioGroup.setOnCheckedChangeListener(null);
        // This relies on the radio group's child order matching the page order. With the listener
        // removed, the check does not call setCurrentItem back.
        mRadioGroup.check(mRadioGroup.getChildAt(position).getId());
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private Fragment initConversationList() {
        if (mConversationListFragment == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            ConversationListAdapterEx mAdapter = new ConversationListAdapterEx(RongContext.getInstance());
            listFragment.setAdapter(mAdapter);
            Uri uri;
            if (isDebug) {
                uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversationlist")
                        .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "true")
                        .build();

                mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};
            } else {
                uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversationlist")
                        .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                        .build();
                mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};
            }

            listFragment.setUri(uri);
            mConversationListFragment = listFragment;
        }
        return mConversationListFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // rbtn_hd has no branch here, so checking it leaves the current page unchanged.
        if (checkedId == R.id.rbtn_all) {
            mvp_content.setCurrentItem(0);
        } else if (checkedId == R.id.rbtn_i_like) {
            mvp_content.setCurrentItem(1);
        } else if (checkedId == R.id.rbtn_hmd) {
            mvp_content.setCurrentItem(2);
        }
    }
}
