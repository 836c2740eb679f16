/*
 * Holder for a news row: getView inflates item_faxian and tags the view with the holder, and set
 * copies the image, title, info and time into the views. A tap on the row opens the detail screen
 * with that news item's data.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MNews;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgCainiDetail;

public class Faxian extends BaseItem {
    public MImageView iv_img;
    public LinearLayout lin_detail;
    public TextView tv_title, tv_info, tv_time;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_faxian, null);
        contentview.setTag(new Faxian(contentview));
        return contentview;
    }

    public Faxian(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        findVMethod();


    }

    private void findVMethod() {
        lin_detail = (LinearLayout) contentview.findViewById(R.id.lin_detail);
        iv_img = (MImageView) contentview.findViewById(R.id.iv_img);
        tv_title = (TextView) contentview.findViewById(R.id.tv_title);
        tv_info = (TextView) contentview.findViewById(R.id.tv_info);
        tv_time = (TextView) contentview.findViewById(R.id.tv_time);
    }

    /**
     * The click listener is replaced on each bind and captures this item, so a reused row opens
     * the item it currently shows.
     */
    public void set(final MNews item) {
        iv_img.setObj(item.img);
        tv_title.setText(item.title);
        tv_info.setText(item.info);
        tv_time.setText(item.time);
        lin_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content field is passed under the key "url", with title, info and img as
                // further key-value pairs.
                Helper.startActivity(context, FrgCainiDetail.class, TitleAct.class, "url", item.content, "title",item.title,"info", item.info,"img", item.img);
            }
        });
    }
}
