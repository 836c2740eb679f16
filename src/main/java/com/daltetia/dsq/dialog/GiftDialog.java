/*
 * Shows gifts in pages inside a dialog. onCreate inflates the layout and requests the present
 * list. PresentList then splits the result into pages of 15, stores them in F.Presents and gives
 * the pager one FrgGift per page. The page dots under the pager are rebuilt from F.Presents
 * whenever the selected page changes.
 */
package com.daltetia.dsq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mdx.framework.activity.MFragment;
import com.mdx.framework.server.api.Son;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.IndexFragmentPagerAdapter;
import com.daltetia.dsq.frg.FrgGift;
import com.daltetia.dsq.view.MViewPager;
import com.daltetia.fx.proto.MPresent;
import com.daltetia.fx.proto.MPresentList;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends Dialog implements View.OnClickListener {
    private List<Fragment> fragments = new ArrayList<>();
    private String userid;
    public MViewPager vp_cate;
    public LinearLayout lin_point;
    private ImageView[] dots;
    public MFragment mFragment;

    /**
     * Leaves userid and mFragment null. PresentList needs mFragment for its child fragment
     * manager, so only the four-argument constructor supplies everything that method reads.
     */
    public GiftDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GiftDialog(Context context, int theme, String userid, MFragment mFragment) {
        super(context, theme);
        this.context = context;
        this.userid = userid;
        this.mFragment = mFragment;
    }

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift);
        initview();
        // Passes the dialog itself together with the name PresentList, which matches the handler
        // method below that receives the response.
        ApisFactory.getApiMPresentList().load(getContext(), this, "PresentList");
    }

    private void initview() {
        vp_cate = (MViewPager) findViewById(R.id.vp_cate);
        lin_point = (LinearLayout) findViewById(R.id.lin_point);
    }

    public void PresentList(MPresentList data, Son s) {
        // A null response or a non-zero error code leaves the pager and the dots untouched.
        if (data == null || s.getError() != 0) return;
        F.Presents = new ArrayList<>();
        F.Presents = createList(data.list, 15);
        fragments = new ArrayList<>();
        for (int i = 0; i < F.Presents.size(); i++) {
            FrgGift frgGift = new FrgGift();
            Bundle bundle = new Bundle();
            // Each page fragment receives its page index and the target userid as arguments.
            bundle.putInt("position", i);
            bundle.putString("userid", userid);
            frgGift.setArguments(bundle);
            fragments.add(frgGift);
        }
        vp_cate.setAdapter(new IndexFragmentPagerAdapter(mFragment.getChildFragmentManager(), fragments));
        vp_cate.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                addBottomDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // ViewPager does not call onPageSelected for the starting page, so the first dot is drawn
        // here.
        addBottomDots(0);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Splits target into chunks of size. For example, 32 items with size 15 give 3 lists of 15, 15
     * and 2; an empty list gives none.
     */
    public static List<List<MPresent>> createList(List<MPresent> target, int size) {
        List<List<MPresent>> listArr = new ArrayList<>();
        //获取被拆分的数组个数
        int arrSize = target.size() % size == 0 ? target.size() / size : target.size() / size + 1;
        // Every chunk gets at least one item because arrSize is rounded up. With size 15, chunk 2
        // scans indexes 30 to 44.
        for (int i = 0; i < arrSize; i++) {
            List<MPresent> sub = new ArrayList<>();
            //把指定索引数据放入到list中
            for (int j = i * size; j <= size * (i + 1) - 1; j++) {
                // Keeps the last chunk from reading past the end of target.
                if (j <= target.size() - 1) {
                    sub.add(target.get(j));
                }
            }
            listArr.add(sub);
        }
        return listArr;
    }

    private void addBottomDots(int currentPage) {
        // All dots are recreated on each page change, one per page in F.Presents, and the dot at
        // currentPage gets the highlighted image.
        dots = new ImageView[F.Presents.size()];
        lin_point.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            //加点
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.dst_bt_fenyepuper_n);
            dot.setPadding(10, 0, 10, 0);
            dots[i] = dot;
            lin_point.addView(dots[i]);
        }
        // With no pages the array is empty, and this guard avoids indexing dots[0].
        if (dots.length > 0) {
            dots[currentPage].setImageResource(R.drawable.dst_bt_fenyepuper_h);
        }
    }
}
