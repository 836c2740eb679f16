/*
 * Binds one user row from an MUserMini. It shows a round avatar, a name coloured by VIP level, a
 * real-name badge, distance, age and picture count. Tapping the row opens FrgPersonDetail with the
 * user's id as mid. getView inflates the layout and tags it with a new holder, which the adapter
 * fetches and fills via set.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MUserMini;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgPersonDetail;

public class Fujinren extends BaseItem {
    public LinearLayout lin_detail;
    public MImageView iv_head;
    public TextView tv_name;
    public ImageView iv_vip;
    public ImageView iv_shiming;
    public TextView tv_distance;
    public TextView tv_year;
    public TextView tv_pic_num;
    public ImageView iv_video;

    public Fujinren(View contentView) {
        contentview = contentView;
        context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fujinren, null);
        view.setTag(new Fujinren(view));
        return view;
    }

    private void initView() {
        contentview.setTag(this);
        findVMethod();
    }

    private void findVMethod() {
        lin_detail = (LinearLayout) contentview.findViewById(R.id.lin_detail);
        iv_head = (MImageView) contentview.findViewById(R.id.iv_head);
        tv_name = (TextView) contentview.findViewById(R.id.tv_name);
        iv_vip = (ImageView) contentview.findViewById(R.id.iv_vip);
        iv_shiming = (ImageView) contentview.findViewById(R.id.iv_shiming);
        tv_distance = (TextView) contentview.findViewById(R.id.tv_distance);
        tv_year = (TextView) contentview.findViewById(R.id.tv_year);
        tv_pic_num = (TextView) contentview.findViewById(R.id.tv_pic_num);
        iv_video = (ImageView) contentview.findViewById(R.id.iv_video);
    }

    public void set(final MUserMini item) {
        iv_head.setObj(item.headImg);
        iv_head.setCircle(true);
        tv_name.setText(item.nickName);
        // A missing vip object is treated like level 0: the badge is hidden and the name uses
        // colour E2. Only a positive level shows the badge and switches the name to E7. Every
        // branch sets both visibility and colour, so nothing carries over from an earlier set on
        // the same holder.
        if (item.vip != null) {
            if (item.vip.level > 0) {
                iv_vip.setVisibility(View.VISIBLE);
                tv_name.setTextColor(context.getResources().getColor(R.color.E7));
            } else {
                iv_vip.setVisibility(View.GONE);
                tv_name.setTextColor(context.getResources().getColor(R.color.E2));
            }
        } else {
            iv_vip.setVisibility(View.GONE);
            tv_name.setTextColor(context.getResources().getColor(R.color.E2));
        }
        // Only the value 1 shows the real-name badge; any other value hides it.
        if (item.isRealName == 1) {
            iv_shiming.setVisibility(View.VISIBLE);
        } else {
            iv_shiming.setVisibility(View.GONE);
        }
        tv_distance.setText(item.distance);
        // Plain concatenation would turn a null age into "null岁", so null shows as "0岁" instead.
        // Otherwise the suffix is appended, so 25 becomes "25岁".
        if (item.age != null) {
            tv_year.setText(item.age + "岁");
        } else {
            tv_year.setText("0岁");
        }
        // Concatenating with "" passes text to setText. A bare int would be read as a string
        // resource id instead.
        tv_pic_num.setText("" + item.imgCnt);
        if (item.existMovie == 1) {
            iv_video.setVisibility(View.GONE);
        } else {
            iv_video.setVisibility(View.GONE);
        }
        // The whole lin_detail row is the tap target. The listener captures this item, and a later
        // set replaces it.
        lin_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Helper.startActivity(context, FrgPersonDetail.class, TitleAct.class, "mid", item.id);
            }
        });
    }
}
