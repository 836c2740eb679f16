/*
 * Builds the discovery page: a paged list whose first card is a CardFaxianHead header followed by
 * NewsList items, plus a location label that opens FrgFxChooseCity. Message 1 carries a ModelCity,
 * and message 10002 uses F.city. Either way the label, the saved city and its code update, the
 * list reloads, and FrgShangjia, FrgXiangqinhui and FrgXindong each get message 10001. Message
 * 10001 reloads the header's focus, activity and category data.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.adapter.Card;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.mdx.framework.widget.banner.CirleCurr;
import com.daltetia.common.proto.MCate;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.card.CardFaxianHead;
import com.daltetia.dsq.dataformat.DfFaxian;
import com.daltetia.dsq.item.FaxianHead;
import com.daltetia.dsq.view.MViewPager;
import com.daltetia.dsq.view.ModelCity;
import com.daltetia.dsq.view.MyGridView;
import com.daltetia.fx.proto.ApisFactory;

import java.util.ArrayList;
import java.util.List;

public class FrgFaxian extends BaseFrg {
    public MPageListView mMPageListView;
    public CirleCurr mCirleCurr;
    public TextView tv_location;
    public MyGridView gv_huodong;
    public MViewPager vp_cate;
    public LinearLayout lin_point;
    private List<Fragment> fragments = new ArrayList<>();
    private List<MCate> datas = new ArrayList<>();
    private List<Card<?>> data = new ArrayList<>();
    private String cityCode;
    private ImageView[] dots;
    public FaxianHead head;


    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_faxian);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            case 10001:
                // The same FocusList API loads twice with arguments 1.0 and 2.0 under different
                // reply names, "FocusList" and "Activity", so the two results arrive separately.
                ApisFactory.getApiMFocusList().load(getContext(), head, "FocusList", 1.0, "");
                ApisFactory.getApiMFocusList().load(getContext(), head, "Activity", 2.0, "");
                ApisFactory.getApiMIndexCateList().load(getContext(), head, "IndexCateList");
                break;
            case 1:
                ModelCity mModelCity = (ModelCity) obj;
                tv_location.setText(mModelCity.getText());
                cityCode = mModelCity.getCode();
                mMPageListView.reload();
                F.saveCity(mModelCity.getText());
                F.saveCitycode(mModelCity.getCode());
                Frame.HANDLES.sentAll("FrgShangjia", 10001, null);
                Frame.HANDLES.sentAll("FrgXiangqinhui", 10001, null);
                Frame.HANDLES.sentAll("FrgXindong", 10001, null);
                break;
            case 10002:
                // Message 10002 comes from FrgDsqHome after it has already set F.areaCode to the
                // located code, so F.city and F.areaCode are saved together here.
                tv_location.setText(F.city);
                mMPageListView.reload();
                F.saveCity(F.city);
                F.saveCitycode(F.areaCode);
                Frame.HANDLES.sentAll("FrgShangjia", 10001, null);
                Frame.HANDLES.sentAll("FrgXiangqinhui", 10001, null);
                Frame.HANDLES.sentAll("FrgXindong", 10001, null);
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        tv_location = (TextView) findViewById(R.id.tv_location);
    }

    public void loaddata() {
        data = new ArrayList<>();
        // The header card is placed first in the card list handed to DfFaxian, so it stays at the
        // top above the news items.
        CardFaxianHead head = new CardFaxianHead(this);
        data.add(head);
        // A page size of Integer.MAX_VALUE requests all news items in a single page.
        mMPageListView.setApiUpdate(ApisFactory.getApiMNewsList().set().setPageSize(Integer.MAX_VALUE));
        mMPageListView.setDataFormat(new DfFaxian(data));
        mMPageListView.reload();


        // The label prefers the saved city and falls back to the located F.city when nothing has
        // been saved.
        if (TextUtils.isEmpty(F.getCity())) {
            tv_location.setText(F.city);
        } else {
            tv_location.setText(F.getCity());
        }
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label's current text to the picker as the "city" extra.
                Helper.startActivity(getContext(), FrgFxChooseCity.class, TitleAct.class, "city", tv_location.getText().toString());
            }
        });
    }

}
