/*
 * Holder for one grid cell that shows a single image: getView inflates item_dongtai_pic and tags
 * the view with the holder, and set passes the URL string straight to the image view.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.widget.MImageView;
import com.daltetia.dsq.R;

public class DongtaiPic extends BaseItem {
    public MImageView iv_pic;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_dongtai_pic, null);
        contentview.setTag(new DongtaiPic(contentview));
        return contentview;
    }

    public DongtaiPic(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        findVMethod();


    }

    private void findVMethod() {
        iv_pic = (MImageView) contentview.findViewById(R.id.iv_pic);
    }

    /**
     * The string is handed to setObj unchanged; no empty or null check is made.
     */
    public void set(final String item) {
        iv_pic.setObj(item);
    }
}
