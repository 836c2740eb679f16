/*
 * Holder for a row showing one user photo: getView inflates item_dttp and tags the view with the
 * holder, whose constructor finds the image view that set later fills.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MUserPhoto;
import com.daltetia.dsq.R;

public class Dttp extends BaseItem {
    public MImageView iv_head;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_dttp, null);
        contentview.setTag(new Dttp(contentview));
        return contentview;
    }

    public Dttp(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        findVMethod();


    }

    private void findVMethod() {
        iv_head = (MImageView) contentview.findViewById(R.id.iv_head);
    }

    /**
     * Only the img field of the photo is read, and it goes to setObj as is.
     */
    public void set(MUserPhoto item) {
        iv_head.setObj(item.img);
    }
}
