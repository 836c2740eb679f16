/*
 * Shows the signed-in user's profile summary and a set of entries that open other screens, share
 * the app or request the VIP list. disposeMsg keeps the header in step with the global user held
 * in F: code 10001 redraws name, avatar and badges from F.user, and code 10002 resets them to the
 * signed-out look. findVMethod routes every clickable view to onClick, which checks F.UserId for
 * most entries and prompts for login when it is empty. Results from other activities are passed on
 * to UMShareAPI for the sharing library.
 */
package com.daltetia.dsq.frg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaVip;
import com.daltetia.dsq.util.ShareUtils;
import com.daltetia.dsq.view.MyListView;
import com.daltetia.fx.proto.MVip;
import com.daltetia.fx.proto.MVipList;
import com.umeng.socialize.UMShareAPI;

public class FrgWode extends BaseFrg {
    public MImageView iv_head;
    public TextView tv_name;
    /**
     * Views whose names start with clk are the ones findVMethod wires to onClick.
     */
    public TextView clktv_info;
    public TextView clktv_jinbi;
    public TextView clktv_qiandao;
    public TextView clktv_order;
    public TextView clktv_chongzhi;
    public RelativeLayout clkrel_vip;
    public RelativeLayout clkrel_smrz;
    public RelativeLayout clkrel_wddt;
    public RelativeLayout clkrel_wxhdr;
    public RelativeLayout clkrel_xhwdr;
    public RelativeLayout clkrel_sddlw;
    public RelativeLayout clkrel_jqhd;
    public RelativeLayout clkrel_wddsq;
    public RelativeLayout clkrel_bzzx;
    public RelativeLayout clkrel_fxghy;
    public ImageView clkiv_setting;
    public ImageView iv_shiming;
    public ImageView iv_vip;
    public MyListView lv_vip;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_wode);
        initView();
        loaddata();

    }

    @Override
    public void disposeMsg(int what, Object msg) {
        // The base handler runs first, then the two codes below update the header; other codes
        // change nothing here.
        super.disposeMsg(what, msg);
        switch (what) {
            // user info updated
            case 10001:
                // Reads from the global F.user, so the header shows whatever was stored there
                // before the message arrived; the avatar is drawn as a circle.
                iv_head.setObj(F.user.headImg);
                iv_head.setCircle(true);
                tv_name.setText(F.user.nickName);
                // The VIP badge and name color E7 appear only when F.user.vip exists and its level
                // is above 0; a level of 0 or no vip at all hides the badge and uses E2.
                if (F.user.vip!=null&&F.user.vip.level.intValue()>0){
                    iv_vip.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(getResources().getColor(R.color.E7));
                }else {
                    iv_vip.setVisibility(View.GONE);
                    tv_name.setTextColor(getResources().getColor(R.color.E2));
                }
                // The real-name badge shows only when isRealName equals 1; 0 or any other value
                // hides it.
                if (F.user.isRealName.intValue()==1){
                    iv_shiming.setVisibility(View.VISIBLE);
                }else {
                    iv_shiming.setVisibility(View.GONE);
                }
                break;
            // user logged out
            case 10002:
                // Returns the header to the signed-out state: no badges, and the name line reads
                // "Log in".
                iv_head.setObj("");
                iv_shiming.setVisibility(View.GONE);
                iv_vip.setVisibility(View.GONE);
                tv_name.setText("登录");
                tv_name.setTextColor(getResources().getColor(R.color.E2));
                tv_name.setTextColor(getContext().getResources().getColor(R.color.E1));
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        iv_head = (MImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_vip= (ImageView) findViewById(R.id.iv_vip);
        iv_shiming= (ImageView) findViewById(R.id.iv_shiming);
        clktv_info = (TextView) findViewById(R.id.clktv_info);
        clktv_jinbi = (TextView) findViewById(R.id.clktv_jinbi);
        clktv_qiandao = (TextView) findViewById(R.id.clktv_qiandao);
        clktv_order = (TextView) findViewById(R.id.clktv_order);
        clktv_chongzhi = (TextView) findViewById(R.id.clktv_chongzhi);
        clkrel_vip = (RelativeLayout) findViewById(R.id.clkrel_vip);
        clkrel_smrz = (RelativeLayout) findViewById(R.id.clkrel_smrz);
        clkrel_wddt = (RelativeLayout) findViewById(R.id.clkrel_wddt);
        clkrel_wxhdr = (RelativeLayout) findViewById(R.id.clkrel_wxhdr);
        clkrel_xhwdr = (RelativeLayout) findViewById(R.id.clkrel_xhwdr);
        clkrel_sddlw = (RelativeLayout) findViewById(R.id.clkrel_sddlw);
        clkrel_jqhd = (RelativeLayout) findViewById(R.id.clkrel_jqhd);
        clkrel_wddsq = (RelativeLayout) findViewById(R.id.clkrel_wddsq);
        clkrel_bzzx = (RelativeLayout) findViewById(R.id.clkrel_bzzx);
        clkrel_fxghy = (RelativeLayout) findViewById(R.id.clkrel_fxghy);
        clkiv_setting = (ImageView) findViewById(R.id.clkiv_setting);
        // Every click target gets Helper.delayClickLitener with this fragment as the handler, so
        // all taps end in onClick below.
        clktv_info.setOnClickListener(Helper.delayClickLitener(this));
        clktv_jinbi.setOnClickListener(Helper.delayClickLitener(this));
        clktv_qiandao.setOnClickListener(Helper.delayClickLitener(this));
        clktv_order.setOnClickListener(Helper.delayClickLitener(this));
        clktv_chongzhi.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_vip.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_smrz.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_wddt.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_wxhdr.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_xhwdr.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_sddlw.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_jqhd.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_wddsq.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_bzzx.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_fxghy.setOnClickListener(Helper.delayClickLitener(this));
        clkiv_setting.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {
    }

    @Override
    public void onClick(View v) {
        // Each branch matches the tapped view by id. The entries down to clkrel_wddsq need a
        // non-empty F.UserId and otherwise call F.showToast2Login.
        if (R.id.clktv_info == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                // Helper.startActivity opens the given fragment class hosted in TitleAct; every
                // navigation entry here uses that same host.
                Helper.startActivity(getContext(), FrgMyInfo.class, TitleAct.class);
            }
        } else if (R.id.clktv_jinbi == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                Helper.startActivity(getContext(), FrgWodeJinbi.class, TitleAct.class);
            }
        } else if (R.id.clktv_qiandao == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                Helper.startActivity(getContext(), FrgWodeQiandao.class, TitleAct.class);
            }
        } else if (R.id.clktv_order == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                Helper.startActivity(getContext(), FrgMyOrder.class, TitleAct.class);
            }
        } else if (R.id.clktv_chongzhi == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                // Shares the same title, text and app download link as clkrel_fxghy below, but
                // only for a signed-in user.
                ShareUtils.share(getActivity(),
                        "逗约","逗约",
                        "http://app.share.example/m/downapp","");
            }
        } else if (R.id.clkrel_vip == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                // Requests the VIP list; VipList, the method named here, handles the reply.
                ApisFactory.getApiMVipList().load(getContext(),this,"VipList");
            }
        } else if (R.id.clkrel_smrz == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                Helper.startActivity(getContext(), FrgShenfenshiming.class, TitleAct.class);
            }
        } else if (R.id.clkrel_wddt == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                Helper.startActivity(getContext(), FrgMyDongtai.class, TitleAct.class);
            }
        } else if (R.id.clkrel_wxhdr == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                Helper.startActivity(getContext(), FrgWxhdr.class, TitleAct.class);
            }
        } else if (R.id.clkrel_xhwdr == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                Helper.startActivity(getContext(),FrgLikeMe.class,TitleAct.class);
            }
        } else if (R.id.clkrel_sddlw == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                Helper.startActivity(getContext(), FrgWodeLiwu.class, TitleAct.class);
            }
        } else if (R.id.clkrel_jqhd == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }else {
                // Opens FrgHuodong with the extra "from" set to 1.
                Helper.startActivity(getContext(),FrgHuodong.class,TitleAct.class,"from",1);
            }
        } else if (R.id.clkrel_wddsq == v.getId()) {
            if (TextUtils.isEmpty(F.UserId)){
                F.showToast2Login(getContext());
            }
        } else if (R.id.clkrel_bzzx == v.getId()) {
            // From here down there is no login check: help, the share entry and settings open for
            // anyone.
            Helper.startActivity(getContext(),FrgHelp.class,TitleAct.class);
        } else if (R.id.clkrel_fxghy == v.getId()) {
            // ShareUtils.share receives the hosting activity, the same text as both title and
            // content, and the app download link.
            ShareUtils.share(getActivity(),
                    "逗约","逗约",
                    "http://app.share.example/m/downapp","");
        }else if (R.id.clkiv_setting==v.getId()){
            Helper.startActivity(getContext(), FrgSetting.class,TitleAct.class);
        }
    }

    /**
     * On a successful reply, passes the returned list to F.getVip; nothing happens when the reply
     * is missing or reports an error.
     */
    public void VipList(MVipList vipList,Son son){
        if (vipList!=null&&son.getError()==0){
           F.getVip(getContext(),1,"","",vipList.list);
        }
    }
    private void showVip(final MVipList vipList){
        final Dialog mdialog=new Dialog(getContext(),R.style.MyDialog);
        mdialog.setContentView(R.layout.dialog_vip);
        ImageView iv_close= (ImageView) mdialog.findViewById(R.id.iv_close);
        lv_vip= (MyListView) mdialog.findViewById(R.id.lv_vip);
        mdialog.show();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        lv_vip.setAdapter(new AdaVip(getContext(),vipList.list));
        lv_vip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MVip mVip= (MVip) lv_vip.getAdapter().getItem(position);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }
}
