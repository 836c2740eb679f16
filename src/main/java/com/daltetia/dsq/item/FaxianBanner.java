/*
 * Holder for one banner image: set loads the image and makes a tap open a screen chosen by the
 * item's redirect type, with redirectContent as its argument.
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

public class FaxianBanner extends BaseItem {
    public MImageView iv_img;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_faxian_banner, null);
        contentview.setTag(new FaxianBanner(contentview));
        return contentview;
    }

    public FaxianBanner(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        findVMethod();


    }

    private void findVMethod() {
        // Uses the inherited findViewById rather than contentview's, unlike the other holders in
        // this package.
        iv_img = (MImageView) findViewById(R.id.iv_img);
    }

    public void set(final MFocus item) {
        iv_img.setObj(item.img);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens FrgPtDetail with the fixed title "详情" and redirectContent as "url";
                // type 3 opens FrgHuodongDetail with it as "mid"; any other type, including 2,
                // does nothing on tap.
                switch (item.redirectType) {
                    case 1:
                        Helper.startActivity(context, FrgPtDetail.class, TitleAct.class, "title", "详情", "url", item.redirectContent);
                        break;
                    case 3:
                        Helper.startActivity(context, FrgHuodongDetail.class, TitleAct.class, "mid", item.redirectContent);
                        break;
                }
            }
        });
    }
}
