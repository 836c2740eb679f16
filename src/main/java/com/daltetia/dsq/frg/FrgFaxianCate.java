/*
 * Shows one category page as a grid, using the "position" argument to pick an entry from
 * F.cateData for an AdaFaxianCateSon adapter. F.cateData must already hold that index, or get()
 * throws. A missing "position" argument reads as 0.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;
import android.widget.GridView;

import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaFaxianCateSon;

public class FrgFaxianCate extends BaseFrg {
    public GridView gv_cate;
    private int state;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_faxian_cate);
        state = getArguments().getInt("position");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        gv_cate = (GridView) findViewById(R.id.gv_cate);
    }

    public void loaddata() {
        gv_cate.setAdapter(new AdaFaxianCateSon(getContext(), F.cateData.get(state)));
    }
}
