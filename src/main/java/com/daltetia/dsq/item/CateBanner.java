/*
 * Shows a banner image from an MFocus and opens a detail screen when it is tapped. getView
 * inflates the row and builds the holder, and set loads the image and attaches a click listener.
 * The listener picks the target by redirectType and passes redirectContent as the extra that
 * screen reads.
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

public class CateBanner extends BaseItem {
    public CateBanner(View contentview) {
        this.contentview = contentview;
        this.context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_cate_banner, null);
        CateBanner item = new CateBanner(contentview);
        contentview.setTag(item);
        return contentview;
    }

    public MImageView iv_img;

    private void initView() {
        contentview.setTag(this);
        findVMethod();
    }

    private void findVMethod() {
        iv_img = (MImageView) contentview.findViewById(R.id.iv_img);
    }

    public void set(final MFocus item) {
        iv_img.setObj(item.img);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens FrgPtDetail in a TitleAct with redirectContent as its url, and type
                // 3 opens FrgHuodongDetail with it as mid. Any other value, for example 2, makes
                // the tap do nothing.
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
