/*
 * Lists one store's goods under a header card. loaddata gives the store id to both the header card
 * and the goods request, and the paged list view pulls pages from that request. The header row and
 * goods rows send 10002 and 10001 back through disposeMsg. The phone number from 10002 is kept in
 * a field that the header's right button reads when tapped.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mdx.framework.adapter.Card;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.MGoods;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.card.CardStoreTop;
import com.daltetia.dsq.dataformat.DfStoreGood;
import com.daltetia.fx.proto.ApisFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * One store (extra "mid" = store id): its header and its goods; a goods row's buy button (10001)
 * opens the pay dialog as FrgStoreList does, and the header hands over the store phone (10002).
 */
public class FrgStoreDetail extends BaseFrg {
    public MPageListView mMPageListView;
    private String mid;
    private String phone;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_store_detail);
        mid = getActivity().getIntent().getStringExtra("mid");
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            case 10001:// 购买商品
                MGoods goods = (MGoods) obj;
                new F.Pay(getContext()).choosePay(goods.id, goods.price, false);
                break;
            case 10002:// 商家电话
                // Until this message arrives, phone stays null and the 电话 button does nothing.
                phone = (String) obj;
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
    }

    public void loaddata() {
        // datas starts with only the header card; DfStoreGood receives it, while the goods come
        // page by page from the request set to mid.
        List<Card<?>> datas = new ArrayList<>();
        datas.add(new CardStoreTop(mid));
        mMPageListView.setApiUpdate(ApisFactory.getApiMGoodsList().set(mid));
        mMPageListView.setDataFormat(new DfStoreGood(datas));
        // reload loads with the request and format just set, so both must be set before it.
        mMPageListView.reload();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("商家详情");
        mHeadlayout.setRText("电话");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }
}
