/*
 * Shows one user's profile header and feed list for the id passed as the activity's "mid" extra,
 * and offers two actions on that user from a popup menu. create binds the views and calls
 * loaddata, whose ApiMUserCircle request returns to UserCircle. UserCircle fills the header and
 * hands the feed list to AdaPersonDongtai. The menu button opens PopGengduo: its first item sends
 * ApiMNotSeeHim, and its second opens the Jubao dialog, where each option sends ApiMReportCircle
 * with its own label text. mid is read once in create and every request sends it, so it must be
 * set before any of them runs.
 */
package com.daltetia.dsq.frg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MUserCircle;
import com.daltetia.common.proto.apis.ApiMNotSeeHim;
import com.daltetia.common.proto.apis.ApiMReportCircle;
import com.daltetia.common.proto.apis.ApiMUserCircle;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaPersonDongtai;

public class FrgPersonDongtai extends BaseFrg {

    public MImageView iv_bg;
    public ImageView clkiv_finish;
    public ImageView clkiv_gongneng;
    public MImageView iv_head;
    public TextView tv_name;
    public ImageView iv_vip;
    public ImageView iv_shiming;
    public MPageListView mMPageListView;
    /**
     * Read from the hosting activity's intent in create and sent unchanged by every request; it is
     * null if the extra is absent.
     */
    private String mid;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_person_dongtai);
        // Read before loaddata runs, because the request it makes sends this value.
        mid = getActivity().getIntent().getStringExtra("mid");
        LoadingShow = true;
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        // Code 10001 makes the same page-1, size-500 request as loaddata. Other codes get only the
        // base handling.
        super.disposeMsg(what, msg);
        switch (what) {
            case 10001:
                ApiMUserCircle apimusercircle = ApisFactory.getApiMUserCircle();
                //设置分页插件
                apimusercircle.setHasPage(true);
                apimusercircle.load(getContext(), this, "UserCircle", mid).setPage(1L)
                        .setPageSize(500L);
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        iv_bg = (MImageView) findViewById(R.id.iv_bg);
        clkiv_finish = (ImageView) findViewById(R.id.clkiv_finish);
        clkiv_gongneng = (ImageView) findViewById(R.id.clkiv_gongneng);
        iv_head = (MImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_vip = (ImageView) findViewById(R.id.iv_vip);
        iv_shiming = (ImageView) findViewById(R.id.iv_shiming);
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        // Both buttons reach onClick below through Helper.delayClickLitener wrapped around this
        // fragment.
        clkiv_finish.setOnClickListener(Helper.delayClickLitener(this));
        clkiv_gongneng.setOnClickListener(Helper.delayClickLitener(this));
    }

    /**
     * Requests page 1 with up to 500 entries. The string "UserCircle" matches the name of the
     * callback method below that receives the MUserCircle result.
     */
    public void loaddata() {
        ApiMUserCircle apimusercircle = ApisFactory.getApiMUserCircle();
        //设置分页插件
        apimusercircle.setHasPage(true);
        apimusercircle.load(getContext(), this, "UserCircle", mid).setPage(1L)
                .setPageSize(500L);
    }

    public void UserCircle(MUserCircle data, Son son) {
        // Does nothing when data is null or son reports a nonzero error, so the header and list
        // keep whatever they showed before.
        if (data != null && son.getError() == 0) {
            iv_bg.setObj(data.bgimg);
            iv_head.setObj(data.headImg);
            iv_head.setCircle(true);
            tv_name.setText(data.nickName);
            // The VIP icon shows only when vip exists and its level is above 0. A level of 0 or a
            // null vip both hide it.
            if (data.vip != null) {
                if (data.vip.level > 0) {
                    iv_vip.setVisibility(View.VISIBLE);
                } else {
                    iv_vip.setVisibility(View.GONE);
                }
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            // Only the value 1 shows the real-name badge; any other value hides it.
            if (data.isRealName == 1) {
                iv_shiming.setVisibility(View.VISIBLE);
            } else {
                iv_shiming.setVisibility(View.GONE);
            }

            // Each successful response sets a new adapter, replacing the list's previous content.
            mMPageListView.setAdapter(new AdaPersonDongtai(getContext(), data.timelist));
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.clkiv_finish == v.getId()) {
            getActivity().finish();
        } else if (R.id.clkiv_gongneng == v.getId()) {
            PopGengduo(getContext(), clkiv_gongneng, mid);
        }
    }

    /**
     * Builds a new focusable, wrap-content popup on each call. Its two items act on the mid
     * argument, and onClick passes the field.
     */
    public void PopGengduo(Context context, View parent,
                                 String mid) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_dongtai, null);
        final PopupWindow popGengduo = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popGengduo.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        // Below Android 7.0 the popup drops down from the anchor. From 7.0 on it is placed by
        // screen coordinates, just under the anchor's bottom edge.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popGengduo.showAsDropDown(parent);
        } else {
            //  7.0版本
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            Log.e(getClass().getSimpleName(), "x : " + x + ", y : " + y);
            // Example: an anchor at screen position (600, 40) that is 48 px tall puts the popup's
            // top-left corner at (600, 88).
            popGengduo.showAtLocation(parent, Gravity.NO_GRAVITY, x, y + parent.getHeight());
        }
        TextView tv_pingbi = (TextView) view.findViewById(R.id.tv_pingbi);
        TextView tv_jubao = (TextView) view.findViewById(R.id.tv_jubao);
        tv_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends mid with the value 1.0 under the callback name "NotSeeHim", then closes
                // the menu.
                ApiMNotSeeHim apimnotseehim = ApisFactory.getApiMNotSeeHim();
                apimnotseehim.load(getContext(), FrgPersonDongtai.this, "NotSeeHim", mid, 1.0);
                popGengduo.dismiss();
            }
        });
        tv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dialog first and then closes the popup.
                Jubao(mid);
                popGengduo.dismiss();
            }
        });
    }

    /**
     * Shows a dialog at the bottom of the screen with five options and a cancel item. Each option
     * sends mid plus its own displayed text as the last argument, then dismisses the dialog.
     */
    public void Jubao(final String mid) {
        View textEntryView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_jubao, null);
        final TextView tv_ggqp = (TextView) textEntryView.findViewById(R.id.tv_ggqp);
        final TextView tv_yhsq = (TextView) textEntryView.findViewById(R.id.tv_yhsq);
        final TextView tv_srmm = (TextView) textEntryView.findViewById(R.id.tv_srmm);
        final TextView tv_fdzz = (TextView) textEntryView.findViewById(R.id.tv_fdzz);
        final TextView tv_qt = (TextView) textEntryView.findViewById(R.id.tv_qt);
        final TextView tv_cancel = (TextView) textEntryView.findViewById(R.id.tv_cancel);
        final Dialog mDialog = new Dialog(getContext(), R.style.dialog);
        mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        //获取对话框的窗体
        Window dialogWindow = mDialog.getWindow();
        //得到窗体的宽高
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        //设置dialog的属性
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width comes from the default display, so the dialog spans the full screen width, and
        // the gravity pins it to the bottom.
        p.width = d.getWidth();
        p.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(p);
        mDialog.show();
        // Touching outside the dialog closes it without sending anything.
        mDialog.setCanceledOnTouchOutside(true);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        tv_ggqp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiMReportCircle apimreportcircle = ApisFactory.getApiMReportCircle();
                // The label text itself is the value sent, so changing the wording in dialog_jubao
                // changes what the request carries.
                apimreportcircle.load(getContext(), FrgPersonDongtai.this, "ReportCircle", mid, tv_ggqp.getText().toString());
                mDialog.dismiss();
            }
        });
        tv_yhsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiMReportCircle apimreportcircle = ApisFactory.getApiMReportCircle();
                apimreportcircle.load(getContext(), FrgPersonDongtai.this, "ReportCircle", mid, tv_yhsq.getText().toString());
                mDialog.dismiss();
            }
        });
        tv_srmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiMReportCircle apimreportcircle = ApisFactory.getApiMReportCircle();
                apimreportcircle.load(getContext(), FrgPersonDongtai.this, "ReportCircle", mid, tv_srmm.getText().toString());
                mDialog.dismiss();
            }
        });
        tv_fdzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiMReportCircle apimreportcircle = ApisFactory.getApiMReportCircle();
                apimreportcircle.load(getContext(), FrgPersonDongtai.this, "ReportCircle", mid, tv_fdzz.getText().toString());
                mDialog.dismiss();
            }
        });
        tv_qt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiMReportCircle apimreportcircle = ApisFactory.getApiMReportCircle();
                apimreportcircle.load(getContext(), FrgPersonDongtai.this, "ReportCircle", mid, tv_qt.getText().toString());
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        // Hides the action bar, so this screen closes through clkiv_finish instead.
        actionBar.setVisibility(View.GONE);
    }
}
