/*
 * Binds one promotion image cell: loads the MFocus image and, when tapped, opens a screen chosen
 * by redirectType. getView inflates the layout and tags it with a new holder, which the adapter
 * fetches and fills through set.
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

public class FaxianHuodongImg extends BaseItem {
    public MImageView iv_bg;

    public FaxianHuodongImg(View contentView) {
        contentview = contentView;
        context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_faxian_huodong_img, null);
        view.setTag(new FaxianHuodongImg(view));
        return view;
    }

    private void initView() {
        contentview.setTag(this);
        findVMethod();
    }

    private void findVMethod() {
        iv_bg = (MImageView) contentview.findViewById(R.id.iv_bg);
    }

    public void set(final MFocus item) {
        iv_bg.setObj(item.img);
        // The listener is replaced on each set call, so a reused holder always acts on the latest
        // item.
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Type 1 treats redirectContent as a URL for FrgPtDetail under a fixed title. Type
                // 3 passes it as the mid of FrgHuodongDetail. Any other type ignores the tap; for
                // example, redirectType 2 does nothing.
                switch (item.redirectType) {
                    case 1:
                        Helper.startActivity(context, FrgPtDetail.class, TitleAct.class, "title", "详情", "url", item.redirectContent);
                        break;
                    case 3:
                        Helper.startActivity(context, FrgHuodongDetail.class, TitleAct.class, "mid", item.redirectContent);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
