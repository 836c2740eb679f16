/*
 * Reads the goods id from the launching intent, loads that item once, and fills in the image,
 * title, prices and sales count. The detail page is loaded into the web view only when a URL is
 * given. The returned item is kept so the buy button can start payment with its id and price;
 * until it arrives, the button does nothing.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MGoods;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.fx.proto.ApisFactory;


/**
 * One goods item (extra "mid" = goods id) with its detail page; bought through the same pay dialog
 * as FrgStoreList.
 */
public class FrgGoodsDetail extends BaseFrg {
    public MImageView iv_img;
    public TextView tv_title, tv_price, tv_old_price, tv_sell, clktv_buy;
    public WebView wv_info;
    private String mid;
    /**
     * Null until GoodsDetail succeeds, and onClick checks it.
     */
    private MGoods goods;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_goods_detail);
        mid = getActivity().getIntent().getStringExtra("mid");
        LoadingShow = true;
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        iv_img = (MImageView) findViewById(R.id.iv_img);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_old_price = (TextView) findViewById(R.id.tv_old_price);
        tv_sell = (TextView) findViewById(R.id.tv_sell);
        clktv_buy = (TextView) findViewById(R.id.clktv_buy);
        wv_info = (WebView) findViewById(R.id.wv_info);
        clktv_buy.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {
        ApisFactory.getApiMGoodsDetail().load(getContext(), this, "GoodsDetail", mid);
    }

    public void GoodsDetail(MGoods data, Son son) {
        // A failed or empty reply leaves the screen unfilled and goods null, so buying stays off.
        if (data == null || son.getError() != 0)
            return;
        goods = data;
        iv_img.setObj(data.img);
        tv_title.setText(data.title);
        tv_price.setText("¥ " + data.price);
        // Both prices are shown as returned, prefixed with ¥ and a space.
        tv_old_price.setText("¥ " + data.oldPrice);
        // The old price is drawn struck through, next to the current one.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_sell.setText("销量" + data.sellCnt);
        if (!TextUtils.isEmpty(data.detailUrl)) {
            // A plain WebViewClient keeps link loads inside this web view instead of handing them
            // to a browser.
            wv_info.setWebViewClient(new WebViewClient());
            wv_info.loadUrl(data.detailUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.clktv_buy == v.getId() && goods != null) {
            new F.Pay(getContext()).choosePay(goods.id, goods.price, false);
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("商品详情");
    }
}
