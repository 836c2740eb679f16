/*
 * Renders one MComment as a row with avatar, name, time, badges and text. getView inflates the
 * layout and builds the holder, whose constructor looks up each view, and set copies the comment's
 * fields in. The text line depends on item.type: a plain title for type 1, or for type 2 a reply
 * line that names targetName, built as HTML so the name can be colored.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MComment;
import com.daltetia.dsq.R;

public class Comment extends BaseItem {
    public Comment(View contentview) {
        this.contentview = contentview;
        this.context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
        Comment item = new Comment(contentview);
        contentview.setTag(item);
        return contentview;
    }

    public MImageView iv_head;
    public TextView tv_name;
    public ImageView iv_vip;
    public ImageView iv_shiming;
    public TextView tv_time;
    public TextView tv_info;

    private void initView() {
        contentview.setTag(this);
        findVMethod();
    }

    private void findVMethod() {
        iv_head = (MImageView) contentview.findViewById(R.id.iv_head);
        tv_name = (TextView) contentview.findViewById(R.id.tv_name);
        iv_vip = (ImageView) contentview.findViewById(R.id.iv_vip);
        iv_shiming = (ImageView) contentview.findViewById(R.id.iv_shiming);
        tv_time = (TextView) contentview.findViewById(R.id.tv_time);
        tv_info = (TextView) contentview.findViewById(R.id.tv_info);
    }

    public void set(final MComment item) {
        iv_head.setObj(item.headImg);
        tv_name.setText(item.nickName);
        tv_time.setText(item.time);
        // Name color and badge come from vip: a level above 0 gives E7 and a visible badge, while
        // a null vip or a level of 0 or less gives E2 with the badge hidden.
        if (item.vip != null) {
            if (item.vip.level.intValue() > 0) {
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
        if (item.isRealName == 1) {
            iv_shiming.setVisibility(View.VISIBLE);
        } else {
            iv_shiming.setVisibility(View.GONE);
        }
        // Types other than 1 and 2 leave tv_info alone, so it keeps whatever text the view already
        // had.
        switch (item.type) {
            case 1:
                tv_info.setText(item.title);
                break;
            // String.valueOf turns a null targetName or title into the text null; a name such as
            // a<b is encoded to a&lt;b and so shows as a<b.
            case 2:
                // targetName and title are escaped, so markup they contain shows as typed.
                tv_info.setText(Html.fromHtml("回复" + "<font color='#456ff5'>" + TextUtils.htmlEncode(String.valueOf(item.targetName)) + "</font>:" + TextUtils.htmlEncode(String.valueOf(item.title))));
                break;
        }
    }
}
