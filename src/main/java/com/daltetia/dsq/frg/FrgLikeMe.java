/*
 * Shows who has liked the current user, with two panels chosen by the user's vip level: a non-VIP
 * panel with the user's avatar, name, a like count and a grid, and a paged list for VIP users.
 * create binds the views, then loaddata picks the panel and starts two requests: the one-shot
 * LikeMeList request that fills the grid, and the paged list's own request. Message 10001 switches
 * to the list panel. The clktv_vip button fetches the VIP offer list and hands it to F.getVip.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaLikeMeNoVip;
import com.daltetia.dsq.dataformat.DfLikeMe;
import com.daltetia.fx.proto.MLikeMeList;
import com.daltetia.fx.proto.MVipList;

import java.util.List;

public class FrgLikeMe extends BaseFrg {
    public GridView gv_like_me;
    public MPageListView mMPageListView;
    public TextView tv_num;
    public TextView tv_name;
    public TextView clktv_vip;
    public MImageView iv_head;
    public LinearLayout lin_no_vip;
    private List<String> datas;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_like_me);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            // Reveals the list without a new request, since loaddata already asked it to reload.
            case 10001:
                lin_no_vip.setVisibility(View.GONE);
                mMPageListView.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        lin_no_vip = (LinearLayout) this.findViewById(R.id.lin_no_vip);
        iv_head = (MImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_num = (TextView) findViewById(R.id.tv_num);
        clktv_vip = (TextView) findViewById(R.id.clktv_vip);
        gv_like_me = (GridView) findViewById(R.id.gv_like_me);
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        clktv_vip.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {
        // The list panel needs a vip object with a level above zero; a null vip or level 0 shows
        // the non-VIP panel instead.
        if (!(F.user.vip == null) && F.user.vip.level>0) {
            lin_no_vip.setVisibility(View.GONE);
            mMPageListView.setVisibility(View.VISIBLE);
        } else {
            lin_no_vip.setVisibility(View.VISIBLE);
            mMPageListView.setVisibility(View.GONE);
        }
        iv_head.setObj(F.user.headImg);
        iv_head.setCircle(true);
        tv_name.setText(F.user.nickName);
        // The string argument matches the name of the LikeMeList handler below, which takes the
        // list and the Son status.
        ApisFactory.getApiMLikeMeList().load(getContext(), this, "LikeMeList");
        // Page 1 with a page size of Integer.MAX_VALUE asks for the whole list in one page.
        mMPageListView.setApiUpdate(ApisFactory.getApiMLikeMeList().set().setPage(1L).setPageSize(Integer.MAX_VALUE));
        mMPageListView.setDataFormat(new DfLikeMe());
        mMPageListView.reload();

    }

    public void LikeMeList(MLikeMeList list, Son son) {
        // On a null list or a nonzero error, the grid and count keep their previous content.
        if (list != null && son.getError()==0) {
            gv_like_me.setAdapter(new AdaLikeMeNoVip(getContext(), list.list));
            tv_num.setText(list.cnt + "");
        }
    }

    @Override
    public void onClick(View v) {
        if(R.id.clktv_vip==v.getId()){
            ApisFactory.getApiMVipList().load(getContext(), this, "VipList");
        }
    }

    public void VipList(MVipList list, Son son) {
        if (list != null && son.getError()==0) {
            F.getVip(getContext(), 1, "", "", list.list);
        }
    }


    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("喜欢我的人");
    }


}
