/*
 * Shows an MFocus image as a rounded tile and opens a detail screen on tap, following the same
 * redirect rules as the banner row. getView inflates the layout and creates the holder. set loads
 * the image, sets the corner rounding and wires the listener, which reads the item captured when
 * set last ran.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MFocus;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgHuodongDetail;
import com.daltetia.dsq.frg.FrgPtDetail;

public class CateHuodongImg extends BaseItem {
    public CateHuodongImg(View contentview) {
        this.contentview = contentview;
        this.context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_cate_huodong_img, null);
        CateHuodongImg item = new CateHuodongImg(contentview);
        contentview.setTag(item);
        return contentview;
    }

    public MImageView iv_bg;

    private void initView() {
        contentview.setTag(this);
        findVMethod();
    }

    private void findVMethod() {
        iv_bg = (MImageView) contentview.findViewById(R.id.iv_bg);
    }

    public void set(final MFocus item) {
        iv_bg.setObj(item.img);
        iv_bg.setRound(5);
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only redirectType 1 and 3 lead anywhere: 1 passes redirectContent as the url of
                // FrgPtDetail, and 3 passes it as the mid of FrgHuodongDetail. Any other type
                // leaves the tap with no effect.
                switch (item.redirectType) {
                    case 1:
                        Helper.startActivity(context, FrgPtDetail.class, TitleAct.class,
                                "title", "详情", "url", item.redirectContent);
                        break;
                    case 3:
                        Helper.startActivity(context, FrgHuodongDetail.class,
                                TitleAct.class, "mid", item.redirectContent);
                        break;
                }
            }
        });
    }
}
