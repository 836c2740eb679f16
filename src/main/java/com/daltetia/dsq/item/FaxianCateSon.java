/*
 * Binds one category cell: shows an icon and a label from an MCate and opens a screen when tapped.
 * The static getView inflates the layout and attaches a new holder as the view's tag, so callers
 * fetch it with getTag and then call set. The entry with code "0" gets a fixed drawable and opens
 * FrgHuodong. Every other entry loads its own icon and opens FrgStoreList filtered by its code.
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
import com.daltetia.common.proto.MCate;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgHuodong;
import com.daltetia.dsq.frg.FrgStoreList;

public class FaxianCateSon extends BaseItem {
    public MImageView iv_cate;
    public TextView tv_title;
    public LinearLayout lin_detail;

    public FaxianCateSon(View contentView) {
        contentview = contentView;
        context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_faxian_cate_son, null);
        view.setTag(new FaxianCateSon(view));
        return view;
    }

    private void initView() {
        contentview.setTag(this);
        findVMethod();
    }

    private void findVMethod() {
        iv_cate = (MImageView) contentview.findViewById(R.id.iv_cate);
        tv_title = (TextView) contentview.findViewById(R.id.tv_title);
        lin_detail = (LinearLayout) contentview.findViewById(R.id.lin_detail);
    }

    public void set(final MCate item) {
        // Code "0" marks the synthetic first entry that FaxianHead.IndexCateList adds with an
        // empty icon, so a bundled drawable is shown instead. The code must be non-null or equals
        // throws.
        if (item.code.equals("0")) {
            iv_cate.setImageResource(R.drawable.dst_bt_leihuodong_n);
        } else {
            iv_cate.setObj(item.icon);
        }
        tv_title.setText(item.name);
        lin_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.code.equals("0")) {
                    Helper.startActivity(context, FrgHuodong.class, TitleAct.class, "from", 1);
                } else {
                    // The category name becomes the screen title and the code is passed as
                    // catecode.
                    Helper.startActivity(context, FrgStoreList.class, TitleAct.class, "title", item.name, "catecode", item.code);
                }
            }
        });
    }
}
