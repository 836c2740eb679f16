/*
 * Builds the discovery header: a banner, an image grid, and a paged category grid with page dots.
 * set stores this holder on the fragment and starts three loads, each given this object and a
 * string equal to one of the handler method names below. Each handler binds its widget only when
 * data is non-null and the error code is 0. IndexCateList puts a synthetic entry first, splits the
 * list into pages of ten into the shared F.cateData, inflates one grid per page and draws one dot
 * per page. addBottomDots later reads F.cateData, so it must run only after that list is filled.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.banner.CirleCurr;
import com.daltetia.common.proto.MCate;
import com.daltetia.common.proto.MCateList;
import com.daltetia.common.proto.MFocusList;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaFaxianBanner;
import com.daltetia.dsq.ada.AdaFaxianCateSon;
import com.daltetia.dsq.ada.AdaFaxianHuodongImg;
import com.daltetia.dsq.ada.MyPagerAdapter;
import com.daltetia.dsq.frg.FrgFaxian;
import com.daltetia.dsq.view.MViewPager;
import com.daltetia.dsq.view.MyGridView;
import com.daltetia.fx.proto.ApisFactory;

import java.util.ArrayList;
import java.util.List;

public class FaxianHead extends BaseItem {
    public CirleCurr mCirleCurr;
    public MViewPager vp_cate;
    public MyGridView gv_huodong;
    public LinearLayout lin_point;
    /**
     * Rebuilt on every page change, with one ImageView per page of F.cateData.
     */
    private ImageView[] dots;
    private List<View> pages = new ArrayList<View>();
    private List<MCate> datas = new ArrayList<>();

    public FaxianHead(View contentView) {
        contentview = contentView;
        context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_faxian_head, null);
        view.setTag(new FaxianHead(view));
        return view;
    }

    private void initView() {
        contentview.setTag(this);
        findVMethod();
    }

    private void findVMethod() {
        mCirleCurr = (CirleCurr) contentview.findViewById(R.id.mCirleCurr);
        vp_cate = (MViewPager) contentview.findViewById(R.id.vp_cate);
        gv_huodong = (MyGridView) contentview.findViewById(R.id.gv_huodong);
        lin_point = (LinearLayout) contentview.findViewById(R.id.lin_point);
    }

    FrgFaxian frgFaxian;

    public void set(String item, FrgFaxian frgFaxian) {
        this.frgFaxian = frgFaxian;
        // Stores this holder in the fragment's head field, replacing any earlier one.
        frgFaxian.head = this;
        // The two focus-list loads differ only in the number argument (1 or 2) and the handler
        // name, so the banner and the image grid get separate lists.
        ApisFactory.getApiMFocusList().load(context, this, "FocusList", 1d, "");
        ApisFactory.getApiMFocusList().load(context, this, "Activity", 2d, "");
        ApisFactory.getApiMIndexCateList().load(context, this, "IndexCateList");
    }

    public void FocusList(MFocusList data, Son son) {
        if (data != null && son.getError() == 0) {
            mCirleCurr.setAdapter(new AdaFaxianBanner(context, data.list));
        }
    }

    public void Activity(MFocusList data, Son son) {
        if (data != null && son.getError() == 0) {
            gv_huodong.setAdapter(new AdaFaxianHuodongImg(context, data.list));
        }
    }

    public void IndexCateList(MCateList data, Son son) {
        if (data != null && son.getError() == 0) {
            // A fresh list is built each time, so a repeated load replaces the categories rather
            // than appending to them.
            datas = new ArrayList<>();
            // Synthetic first entry with code "0" and an empty icon, which FaxianCateSon treats
            // specially. Example: 23 server categories give 24 entries, split into pages of 10, 10
            // and 4, so there are three pages and three dots.
            MCate mCate = new MCate();
            mCate.code = "0";
            mCate.icon = "";
            mCate.name = "活动";
            datas.add(mCate);
            datas.addAll(data.list);
            // F.cateData is shared static state, and addBottomDots sizes its dot row from it.
            F.cateData = new ArrayList<>();
            F.cateData = createList(datas, 10);
            pages = new ArrayList<>();
            for (int i = 0; i < F.cateData.size(); i++) {
                pages.add(getview(F.cateData.get(i)));
            }
            // The adapter and listener are replaced on every successful load, and the dots restart
            // at page 0.
            vp_cate.setAdapter(new MyPagerAdapter(pages));
            vp_cate.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                public void onPageSelected(int position) {
                    addBottomDots(position);
                }

                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                public void onPageScrollStateChanged(int arg0) {
                }

            });
            addBottomDots(0);
        }
    }

    /**
     * Splits target into consecutive sublists of at most size items, keeping order; the last one
     * holds the remainder. An empty input gives an empty result. size must be positive or the
     * modulo throws.
     */
    public static List<List<MCate>> createList(List<MCate> target, int size) {
        List<List<MCate>> listArr = new ArrayList<List<MCate>>();

        // 获取被拆分的数组个数
        int arrSize = target.size() % size == 0 ? target.size() / size : target.size() / size + 1;

        for (int i = 0; i < arrSize; i++) {
            List<MCate> sub = new ArrayList<MCate>();
            // 把指定索引数据放入到list中
            for (int j = i * size; j <= size * (i + 1) - 1; j++) {
                // Indices past the end are skipped, so the last sublist holds only the remainder.
                // For i = 2 the range is 20 to 29, and only indices 20 to 23 are added.
                if (j <= target.size() - 1) {
                    sub.add(target.get(j));
                }
            }
            listArr.add(sub);
        }

        return listArr;
    }

    @SuppressWarnings("deprecation")
    private void addBottomDots(int currentPage) {
        // All dots are recreated and re-added on each call, so the row always matches the current
        // page count. Padding is 10 pixels on each side.
        dots = new ImageView[F.cateData.size()];
        lin_point.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(context);
            dots[i].setImageResource(R.drawable.dst_bt_fenyepuper_n);
            dots[i].setPadding(10, 0, 10, 0);
            lin_point.addView(dots[i]);
        }

        // With no pages there is nothing to highlight. Otherwise currentPage must be a valid page
        // index.
        if (dots.length > 0)
            dots[currentPage].setImageResource(R.drawable.dst_bt_fenyepuper_h);
    }

    private View getview(List<MCate> cates) {
        // Each page is its own inflated grid, with an AdaFaxianCateSon adapter over that page's
        // categories (at most ten).
        View view = View.inflate(context, R.layout.frg_faxian_cate, null);
        GridView gv_cate = (GridView) view.findViewById(R.id.gv_cate);
        AdaFaxianCateSon mAdaFaxianCateSon = new AdaFaxianCateSon(context, cates);
        gv_cate.setAdapter(mAdaFaxianCateSon);
        return view;
    }
}
