/*
 * Binds one string to a single-text list row: getView inflates the row layout and builds the
 * holder, whose constructor finds the text view and tags the row with itself. set then writes the
 * text, a fixed color and a fixed background.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.dsq.R;

public class Aohao extends BaseItem {
    public Aohao(View contentview) {
        this.contentview = contentview;
        this.context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_aohao, null);
        Aohao aohao = new Aohao(contentview);
        contentview.setTag(aohao);
        return contentview;
    }
    public TextView tv_title;
    private void initView() {
        contentview.setTag(this);
        findVMethod();
    }

    private void findVMethod() {
        tv_title=(TextView) contentview.findViewById(R.id.tv_title);
    }
    /**
     * Color and background are applied again on every call, so a reused row gets the same styling
     * whatever it showed before.
     */
    public void set(final String item) {
        tv_title.setText(item);
        tv_title.setTextColor(context.getResources().getColor(R.color.E2));
        tv_title.setBackgroundResource(R.drawable.dst_bg_xingqu);
    }
}
