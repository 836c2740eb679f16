package com.daltetia.dsq.frg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUserMini;
import com.daltetia.common.proto.MUserMiniList;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.act.ChatActivity;
import com.daltetia.dsq.util.HuihuaModel;

import io.rong.imkit.RongContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversation list screen: merges chat conversations from the messaging client with user profiles
 * fetched from the server, then appends a single system-message row.
 */
public class FrgHuihua extends BaseFrg {
    public ListView lv_huihua;
    private List<String> ids = new ArrayList<>();
    private Map<String, HuihuaModel> datas = new HashMap<>();
    private MUserMiniList miniList;
    private List<HuihuaModel> huihua = new ArrayList<>();

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_huihua);
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        super.disposeMsg(what, msg);
        switch (what) {
            case 10001:
                getData();
                break;
            case 10002:
                String targetId = (String) msg;
                JMessageClient.deleteSingleConversation(targetId);
                getData();
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        lv_huihua = (ListView) findViewById(R.id.lv_huihua);

    }

    /**
     * Rebuilds ids and datas from scratch, so each refresh reflects only the conversations
     * currently held by the client.
     */
    private void getData() {
        datas = new HashMap<>();
        ids = new ArrayList<>();
        // The conversation list is fetched again on every access, so ids and datas are built from
        // repeated calls rather than one snapshot.
        if (JMessageClient.getConversationList() != null && JMessageClient.getConversationList().size() > 0) {
            for (int i = 0; i < JMessageClient.getConversationList().size(); i++) {
                ids.add(JMessageClient.getConversationList().get(i).getTargetId());
                HuihuaModel model = new HuihuaModel();
                model.unReadNum = JMessageClient.getConversationList().get(i).getUnReadMsgCnt();
                model.mini = new MUserMini();
                // Keyed by target id; a second conversation with the same target id replaces the
                // first entry in datas while ids keeps both.
                datas.put(JMessageClient.getConversationList().get(i).getTargetId(), model);
            }
        }
        // With no conversations the profile lookup is still sent with the id "0", so the reply
        // callback, and with it the system-message row, still runs.
        if (ids.size() > 0) {
            // Ids are joined with commas, e.g. ["12","34"] becomes "12,34".
            ApisFactory.getApiMUserIdFindInfo().load(RongContext.getInstance(), this, "UserIdFindInfo", F.listToString(ids, ","));
        } else {
            ApisFactory.getApiMUserIdFindInfo().load(RongContext.getInstance(), this, "UserIdFindInfo", "0");
        }
    }

    public void loaddata() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reply for the profile lookup. It stores the list and only then asks for the unread
     * notification count, so UnReadNotifyCnt always runs after miniList is set.
     */
    public void UserIdFindInfo(MUserMiniList data, Son son) {
        if (data != null && son.getError() == 0) {
            miniList = data;
            ApisFactory.getApiMUnReadNotifyCnt().load(getContext(), this, "UnReadNotifyCnt");
        }
    }

    /**
     * Builds the rows: conversations that got a profile, then the system-message row last. Row
     * order among conversations follows HashMap iteration, not the client's order.
     */
    public void UnReadNotifyCnt(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            huihua = new ArrayList<>();
            if (miniList.list.size() > 0) {
                for (int i = 0; i < miniList.list.size(); i++) {
                    // Profiles for ids not in datas are ignored; conversations without a returned
                    // profile keep the blank MUserMini from getData.
                    if (datas.containsKey(miniList.list.get(i).id)) {
                        datas.get(miniList.list.get(i).id).mini = miniList.list.get(i);
                    }
                }
                for (HuihuaModel huihuaModel : datas.values()) {
                    huihua.add(huihuaModel);
                }
            }
            // data.msg is parsed as an integer. A non-numeric value throws here, before the list
            // is shown. The sum, e.g. 3 chat + 2 notify = 5, goes to FrgDsqHome as message 10003.
            Frame.HANDLES.sentAll("FrgDsqHome", 10003, JMessageClient.getAllUnReadMsgCount()+Integer.parseInt(data.msg));
            HuihuaModel model = new HuihuaModel();
            model.unReadNum = Integer.parseInt(data.msg);
            MUserMini mini = new MUserMini();
            // The id "0" marks the system-message row; the click, long-click and getView code all
            // branch on it.
            mini.id = "0";
            mini.nickName = "系统消息";
            model.mini = mini;
            huihua.add(model);
            lv_huihua.setAdapter(new AdaHuihua(huihua, FrgHuihua.this.getContext()));
            lv_huihua.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HuihuaModel model = (HuihuaModel) lv_huihua.getAdapter().getItem(position);
                    // Tapping a conversation opens the chat with that user; tapping the system row
                    // opens the notification screen instead.
                    if (!model.mini.id.equals("0")) {
                        Intent intent = new Intent(FrgHuihua.this.getContext(), ChatActivity.class);
                        intent.putExtra("conv_title", model.mini.nickName);
                        intent.putExtra("targetId", model.mini.id);
                        startActivity(intent);
                    } else {
                        Helper.startActivity(FrgHuihua.this.getContext(), FrgWodeXiaoxi.class, TitleAct.class);
                    }
                }
            });
            lv_huihua.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    final HuihuaModel model = (HuihuaModel) lv_huihua.getAdapter().getItem(position);
                    // The system row cannot be deleted; the long press is still consumed, since
                    // true is returned either way.
                    if (!model.mini.id.equals("0")) {
                        final Dialog mdialog = new Dialog(FrgHuihua.this.getContext(), R.style.MyDialog);
                        mdialog.setContentView(R.layout.dialog_delete);
                        TextView tv_quxiao = (TextView) mdialog.findViewById(R.id.tv_quxiao);
                        TextView tv_queding = (TextView) mdialog.findViewById(R.id.tv_queding);
                        mdialog.show();
                        tv_quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mdialog.dismiss();
                            }
                        });
                        tv_queding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mdialog.dismiss();
                                // Delete first, then reload, so the refreshed list no longer holds
                                // the removed conversation.
                                JMessageClient.deleteSingleConversation(model.mini.id);
                                getData();
                            }
                        });
                    }

                    return true;
                }
            });
        }
    }

    /**
     * Adapter for conversation rows. Each position's view is cached in map, so views are never
     * recycled across positions.
     */
    public class AdaHuihua extends BaseAdapter {
        private Context context;
        private List<HuihuaModel> list;
        private Map<Integer, View> map = new HashMap<Integer, View>();
        private ViewHolder viewHolder;

        public AdaHuihua(List<HuihuaModel> list, Context context) {
            this.list = list;
            this.context = context;
        }

        class ViewHolder {
            public MImageView iv_head;
            public TextView tv_name;
            public ImageView iv_vip;
            public ImageView iv_shiming;
            public ImageView iv_line;
            public TextView tv_yichu;
            public TextView tv_num;
            public RelativeLayout rel_detail;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder = null;
            // The cache is keyed only by position, so a view inflated for one position is reused
            // for that position even after the list changes. A new adapter is created on every
            // refresh, which starts with an empty cache.
            if (map.get(position) == null) {
                convertView = View.inflate(context, R.layout.item_huihualist, null);

                viewHolder = new ViewHolder();
                viewHolder.iv_head = (MImageView) convertView.findViewById(R.id.iv_head);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
                viewHolder.iv_shiming = (ImageView) convertView.findViewById(R.id.iv_shiming);
                viewHolder.iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
                viewHolder.tv_yichu = (TextView) convertView.findViewById(R.id.tv_yichu);
                viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
                viewHolder.rel_detail = (RelativeLayout) convertView.findViewById(R.id.rel_detail);

                map.put(position, convertView);
                convertView.setTag(viewHolder);
            } else {
                convertView = map.get(position);
                viewHolder = (ViewHolder) convertView.getTag();
            }
            HuihuaModel item = list.get(position);
            // Rows whose profile has no id, which are conversations the server returned nothing
            // for, are collapsed by hiding the detail and the divider.
            if (!TextUtils.isEmpty(item.mini.id)) {
                viewHolder.rel_detail.setVisibility(View.VISIBLE);
                viewHolder.iv_line.setVisibility(View.VISIBLE);
                if (item.mini.id.equals("0")) {
                    viewHolder.iv_head.setImageResource(R.drawable.dst_ic_xitongxiaoxi_n);
                } else {
                    // A literal "null" string is treated like an empty head image, and the default
                    // drawable is shown.
                    if (!TextUtils.isEmpty(item.mini.headImg) && !item.mini.headImg.equals("null")) {
                        viewHolder.iv_head.setObj(item.mini.headImg);
                        viewHolder.iv_head.setCircle(true);
                    } else {
                        viewHolder.iv_head.setImageResource(R.drawable.df_tuangou);
                    }

                    if (item.mini.vip != null && item.mini.vip.level > 0) {
                        viewHolder.iv_vip.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.iv_vip.setVisibility(View.GONE);
                    }
                    if (item.mini.isRealName == 1) {
                        viewHolder.iv_shiming.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.iv_shiming.setVisibility(View.GONE);
                    }
                }
                viewHolder.tv_name.setText(item.mini.nickName);
                if (item.unReadNum > 0) {
                    viewHolder.tv_num.setVisibility(View.VISIBLE);
                    viewHolder.tv_num.setText(item.unReadNum + "");
                } else {
                    viewHolder.tv_num.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rel_detail.setVisibility(View.GONE);
                viewHolder.iv_line.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    /**
     * Reloads on every resume, so unread counts and deleted conversations are current when the
     * screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }
}
