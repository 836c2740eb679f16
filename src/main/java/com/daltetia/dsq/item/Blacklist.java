/*
 * Renders a blocked user as a list row and lets the user lift the block. set fills the avatar,
 * name and badges from the MUserMini and wires the remove view. A tap first removes the user id
 * from the JMessage IM blacklist, and only when that call reports code 0 does it send the server
 * request through ApisFactory. The reply arrives in AddBlack, which clears the loading flag and
 * broadcasts code 10001 to the FrgBlacklist handler. The context must be an MFragmentActivity,
 * since both steps cast it to set LoadingShow.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.MFragmentActivity;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MImageView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUserMini;
import com.daltetia.dsq.R;

import java.util.ArrayList;
import java.util.List;

public class Blacklist extends BaseItem {

    public Blacklist(View contentview) {
        this.contentview = contentview;
        this.context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_blacklist, null);
        Blacklist item = new Blacklist(contentview);
        contentview.setTag(item);
        return contentview;
    }

    public MImageView iv_head;
    public TextView tv_name;
    public ImageView iv_vip;
    public ImageView iv_shiming;
    public TextView tv_yichu;

    private void initView() {
        contentview.setTag(this);
        findVMethod();
    }

    private void findVMethod() {
        iv_head = (MImageView) contentview.findViewById(R.id.iv_head);
        tv_name = (TextView) contentview.findViewById(R.id.tv_name);
        iv_vip = (ImageView) contentview.findViewById(R.id.iv_vip);
        iv_shiming = (ImageView) contentview.findViewById(R.id.iv_shiming);
        tv_yichu = (TextView) contentview.findViewById(R.id.tv_yichu);
    }

    /**
     * Name color follows the vip branch: a null vip or a level of 0 or below hides the badge and
     * uses E2, while a level such as 3 shows the badge and uses E7.
     */
    public void set(final MUserMini item) {
        iv_head.setObj(item.headImg);
        iv_head.setCircle(true);
        tv_name.setText(item.nickName);
        if (item.vip == null) {
            iv_vip.setVisibility(View.GONE);
            tv_name.setTextColor(context.getResources().getColor(R.color.E2));

        } else if (item.vip.level.intValue() > 0) {
            iv_vip.setVisibility(View.VISIBLE);
            tv_name.setTextColor(context.getResources().getColor(R.color.E7));

        } else {
            iv_vip.setVisibility(View.GONE);
            tv_name.setTextColor(context.getResources().getColor(R.color.E2));

        }
        // Only a value of exactly 1 shows this badge; 0 or any other number hides it.
        if (item.isRealName == 1) {
            iv_shiming.setVisibility(View.VISIBLE);
        } else {
            iv_shiming.setVisibility(View.GONE);
        }
        tv_yichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> usernames = new ArrayList<String>();
                usernames.add(item.id);
                // Remove from the IM blacklist first, then sync the server-side list
                JMessageClient.delUsersFromBlacklist(usernames, new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        // A nonzero code from the IM call ends here, so the server request is
                        // never sent and the row stays as it was.
                        if (responseCode == 0) {
                            ApisFactory.getApiMAddBlack()
                                    .load(context, Blacklist.this, "AddBlack", item.id, 2d);
                            ((MFragmentActivity) context).LoadingShow = true;
                        }
                    }
                });
            }
        });
    }
    /**
     * Receives the reply to the AddBlack load started above; a null reply or a nonzero error
     * leaves LoadingShow unchanged and sends no broadcast.
     */
    public void AddBlack(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            ((MFragmentActivity) context).LoadingShow = false;
            Frame.HANDLES.sentAll("FrgBlacklist", 10001, null);
        }
    }
}
