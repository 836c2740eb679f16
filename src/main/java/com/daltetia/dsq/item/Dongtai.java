/*
 * Binds one feed post (MCircle) to a row view and handles the row's actions: liking, commenting,
 * hiding the poster and reporting. getView inflates the layout and tags it with a holder whose
 * constructor looks up every child view. set then fills those views and reattaches every listener
 * each time a post is bound. Server calls go through ApisFactory loaders that receive this holder
 * and a method name, and the method here with that name handles the reply. Commenting is gated:
 * VIP users get the comment dialog at once, while others go through HasChatAuth, then possibly
 * VipList and F.getVip.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.MFragmentActivity;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MCircle;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaDongtaiPic;
import com.daltetia.dsq.frg.FrgDongtaiDetail;
import com.daltetia.dsq.frg.FrgPersonDetail;
import com.daltetia.dsq.view.MyGridView;
import com.daltetia.fx.proto.MVipList;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance per inflated row view; it keeps the child views and the post last bound, so
 * listeners and reply handlers can reach them.
 */
public class Dongtai extends BaseItem {
    public ImageView iv_gongneng;
    public ImageView iv_shiming;
    public ImageView iv_vip;
    public LinearLayout lin_detail;
    public MImageView iv_head;
    public RelativeLayout rel_video;
    public MImageView iv_pic, iv_video;
    public MyGridView gv_pic;
    public TextView tv_time, tv_like, tv_info, tv_name, tv_smpl;
    /**
     * Image URLs split from the post's imgs field; replaced with a new list on every bind, and the
     * grid adapter is handed that list.
     */
    private List<String> imgs = new ArrayList<String>();
    /**
     * Post last passed to set; the reply handlers read this field, while the click listeners use
     * the post captured when they were attached.
     */
    private MCircle item;
    /**
     * Text of the HasChatAuth reply when its code is -1, held until the VipList reply arrives and
     * then forwarded to F.getVip.
     */
    private String chatprice;
    /**
     * Local like state: 1 means liked, and after an unlike reply it becomes -1; any value other
     * than 1 is shown and sent as not liked.
     */
    private int isPrize;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_dongtai, null);
        contentview.setTag(new Dongtai(contentview));
        return contentview;
    }

    /**
     * The view must come from item_dongtai, since findVMethod casts each child found by id to a
     * fixed widget type.
     */
    public Dongtai(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        findVMethod();


    }

    private void findVMethod() {
        lin_detail = (LinearLayout) contentview.findViewById(R.id.lin_detail);
        tv_name = (TextView) contentview.findViewById(R.id.tv_name);
        iv_vip = (ImageView) contentview.findViewById(R.id.iv_vip);
        iv_shiming = (ImageView) contentview.findViewById(R.id.iv_shiming);
        iv_gongneng = (ImageView) contentview.findViewById(R.id.iv_gongneng);
        tv_info = (TextView) contentview.findViewById(R.id.tv_info);
        rel_video = (RelativeLayout) contentview.findViewById(R.id.rel_video);
        iv_video = (MImageView) contentview.findViewById(R.id.iv_video);
        iv_pic = (MImageView) contentview.findViewById(R.id.iv_pic);
        iv_head = (MImageView) contentview.findViewById(R.id.iv_head);
        gv_pic = (MyGridView) contentview.findViewById(R.id.gv_pic);
        tv_time = (TextView) contentview.findViewById(R.id.tv_time);
        tv_like = (TextView) contentview.findViewById(R.id.tv_like);
        tv_smpl = (TextView) contentview.findViewById(R.id.tv_smpl);
    }

    /**
     * Every branch below sets visibility, text or color explicitly, so a reused row view carries
     * nothing over from the post it showed before.
     */
    public void set(final MCircle item) {
        this.item = item;
        iv_head.setObj(item.headImg);
        iv_head.setCircle(true);
        tv_name.setText(item.nickName);

        // Example: "a.jpg,b.jpg" gives two entries, "a.jpg" gives one, and "a.jpg," gives one
        // because String.split drops trailing empty strings; an empty or null imgs leaves the list
        // empty.
        imgs = new ArrayList<String>();
        if (!TextUtils.isEmpty(item.imgs)) {
            if (item.imgs.contains(",")) {
                for (int i = 0; i < item.imgs.split(",").length; i++) {
                    imgs.add(item.imgs.split(",")[i]);
                }
            } else {
                imgs.add(item.imgs);
            }

        }
        // The VIP badge and color E7 appear only when vip is present with a level above 0; a null
        // vip or a level of 0 or less hides the badge and uses E2.
        if (null != item.vip) {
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
        if (item.isRealName == 1) {
            iv_shiming.setVisibility(View.VISIBLE);
        } else {
            iv_shiming.setVisibility(View.GONE);
        }

        tv_info.setText(item.title);
        tv_time.setText(item.time);
        // Type 1 lays out images; any other type shows the video area and passes the whole imgs
        // string to iv_video without splitting it.
        if (item.type == 1) {
            rel_video.setVisibility(View.GONE);
            // Example: two or more URLs fill the grid, exactly one goes to the single image, and
            // zero hides both.
            if (imgs.size() > 1) {
                gv_pic.setVisibility(View.VISIBLE);
                iv_pic.setVisibility(View.GONE);
                gv_pic.setAdapter(new AdaDongtaiPic(context, imgs));
            } else if (imgs.size() == 1) {
                gv_pic.setVisibility(View.GONE);
                iv_pic.setVisibility(View.VISIBLE);
                // The one entry, not the raw field, which may end in a comma.
                iv_pic.setObj(imgs.get(0));
            } else {
                gv_pic.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
            }
        } else {
            rel_video.setVisibility(View.VISIBLE);
            iv_pic.setVisibility(View.GONE);
            gv_pic.setVisibility(View.GONE);
            iv_video.setObj(item.imgs);
        }
        // The like state is copied into the field so the click listener and CirclePrize toggle
        // from the last confirmed state; nothing changes on screen until the reply arrives.
        isPrize = item.isPrize;
        if (item.isPrize == 1) {
            tv_like.setText("取消赞");
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dst_bt_zan_h, 0, 0, 0);
        } else {
            tv_like.setText("喜欢");
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dst_bt_zan_n, 0, 0, 0);
        }
        // Sends -1.0 to unlike when the post is liked and 1.0 otherwise, then raises the
        // activity's loading flag, which CirclePrize clears on success; the context must be an
        // MFragmentActivity.
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isPrize == 1) {
                    ApisFactory.getApiMCirclePrize().load(context, Dongtai.this, "CirclePrize", item.id, -1.0);
                } else {
                    ApisFactory.getApiMCirclePrize().load(context, Dongtai.this, "CirclePrize", item.id, 1.0);
                }
                ((MFragmentActivity) context).LoadingShow = true;
            }
        });
        // Tapping any grid cell opens the post's detail, the same as tapping the text area; the
        // clicked position is ignored.
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Helper.startActivity(context, FrgDongtaiDetail.class, TitleAct.class, "mid", item.id);
            }
        });
        lin_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Helper.startActivity(context, FrgDongtaiDetail.class, TitleAct.class, "mid", item.id);
            }
        });
        // The menu receives the poster's user id, not the post id, so both hiding and reporting
        // are sent with that user id.
        iv_gongneng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopGengduo(context, iv_gongneng, item.userid);

            }
        });
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Helper.startActivity(context, FrgPersonDetail.class, TitleAct.class, "mid", item.userid);
            }
        });
        // The current user's VIP level is checked locally first; only a user without a VIP level
        // above 0 triggers a HasChatAuth request about the poster.
        tv_smpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != F.user.vip && F.user.vip.level > 0) {
                    comment(item.id);
                } else {
                    ApisFactory.getApiMHasChatAuth().load(context, Dongtai.this, "HasChatAuth", item.userid);
                }
            }
        });
    }


    /**
     * Callback named by the "CirclePrize" string passed to load(); renaming either breaks the
     * link. Flips the liked state that was sent, in the post too, so a row bound again shows it.
     */
    public void CirclePrize(MRet data, Son s) {
        // Only a non-null reply with no error flips the state; otherwise the label and isPrize
        // stay as they were.
        if (data != null && s.getError() == 0) {
            ((MFragmentActivity) context).LoadingShow = false;
            // Example: isPrize 1 becomes -1 with the "喜欢" label, while 0 or -1 becomes 1 with
            // "取消赞".
            if (isPrize == 1) {
                isPrize = -1;
                tv_like.setText("喜欢");
                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dst_bt_zan_n, 0, 0, 0);
            } else {
                isPrize = 1;
                tv_like.setText("取消赞");
                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dst_bt_zan_h, 0, 0, 0);
            }
            // Written back into the field post, so set shows the new state if this post object is
            // bound again.
            item.isPrize = isPrize;

        }
    }

    /**
     * Only clears the loading flag on success; the row itself is not removed or changed here.
     */
    public void NotSeeHim(MRet data, Son s) {
        if (data != null && s.getError() == 0) {
            ((MFragmentActivity) context).LoadingShow = false;

        }
    }

    /**
     * Like NotSeeHim, a successful report only clears the loading flag.
     */
    public void ReportCircle(MRet data, Son s) {
        if (data != null && s.getError() == 0) {
            ((MFragmentActivity) context).LoadingShow = false;
        }
    }

    public void HasChatAuth(MRet mRet, Son s) {
        if (mRet != null && s.getError() == 0) {
            // Code -1 keeps the reply's msg and requests the VIP list; any other code opens the
            // comment dialog for the field post.
            if (mRet.code == -1) {
                this.chatprice = mRet.msg;
                ApisFactory.getApiMVipList().load(context,this,"VipList");
            } else {
                comment(item.id);
            }
        }
    }

    /**
     * Hands 2, the message saved from HasChatAuth, the poster's user id and the returned list to
     * F.getVip.
     */
    public void VipList(MVipList mVipList,Son s) {
        if (mVipList!=null&&s.getError()==0) {
            F.getVip(context,2,chatprice,item.userid,mVipList.list);
            }
    }

    /**
     * Makes the field focusable, focuses it and asks the input method to show the keyboard; a null
     * field is ignored, and context must be an Activity.
     */
    public void showKeyboard(final EditText editText) {
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

    /**
     * Only shows a toast on success; the row's display is not refreshed.
     */
    public void AddCircleComment(MRet data, Son s) {
        if (data != null && s.getError() == 0) {
            Helper.toast("评论成功", context);
        }
    }


    /**
     * Opens a focusable popup at the anchor with hide and report actions for the given user id;
     * the background drawable lets a tap outside dismiss it on older platform versions.
     */
    public void PopGengduo(Context c, View v, final String mid) {
        View view = LayoutInflater.from(c).inflate(R.layout.pop_dongtai, null);
        final PopupWindow popGengduo = new PopupWindow(view,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                true);
        popGengduo.setBackgroundDrawable(new BitmapDrawable(c
                .getResources()));
        // Below API 24 the popup drops down from the anchor; from 24 on, it is placed at the
        // anchor's screen position plus its height, e.g. an anchor at (600, 300) with height 40
        // gives (600, 340).
        if (Build.VERSION.SDK_INT < 24) {
            popGengduo.showAsDropDown(v);
        } else {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            Log.e(getClass().getSimpleName(), "x : " + x + ", y : " + y);
            popGengduo.showAtLocation(v, Gravity.NO_GRAVITY, x, v.getHeight() + y);
        }
        TextView tv_pingbi = (TextView) view.findViewById(R.id.tv_pingbi);
        TextView tv_jubao = (TextView) view.findViewById(R.id.tv_jubao);
        tv_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user id with 1.0 and raises the loading flag, which NotSeeHim clears
                // on success.
                ApisFactory.getApiMNotSeeHim().load(context, Dongtai.this, "NotSeeHim", mid, 1.0);
                ((MFragmentActivity) context).LoadingShow = true;
                popGengduo.dismiss();
            }
        });
        tv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jubao(mid);
                popGengduo.dismiss();
            }
        });
    }

    /**
     * Shows a full-width bottom dialog of report reasons; each reason sends its own displayed text
     * as the reason string, so editing a label in dialog_jubao changes what is sent.
     */
    public void Jubao(final String mid) {
        View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_jubao, null);
        final TextView tv_ggqp = (TextView) textEntryView.findViewById(R.id.tv_ggqp);
        final TextView tv_yhsq = (TextView) textEntryView.findViewById(R.id.tv_yhsq);
        final TextView tv_srmm = (TextView) textEntryView.findViewById(R.id.tv_srmm);
        final TextView tv_fdzz = (TextView) textEntryView.findViewById(R.id.tv_fdzz);
        final TextView tv_qt = (TextView) textEntryView.findViewById(R.id.tv_qt);
        final TextView tv_cancel = (TextView) textEntryView.findViewById(R.id.tv_cancel);
        final Dialog mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        // Cancel closes the dialog without sending anything.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tv_ggqp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMReportCircle().load(context, Dongtai.this, "ReportCircle", mid, tv_ggqp.getText().toString());
                ((MFragmentActivity) context).LoadingShow = true;
                mDialog.dismiss();
            }
        });
        tv_yhsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMReportCircle().load(context, Dongtai.this, "ReportCircle", mid, tv_yhsq.getText().toString());
                ((MFragmentActivity) context).LoadingShow = true;
                mDialog.dismiss();
            }
        });
        tv_srmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMReportCircle().load(context, Dongtai.this, "ReportCircle", mid, tv_srmm.getText().toString());
                ((MFragmentActivity) context).LoadingShow = true;
                mDialog.dismiss();
            }
        });
        tv_fdzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMReportCircle().load(context, Dongtai.this, "ReportCircle", mid, tv_fdzz.getText().toString());
                ((MFragmentActivity) context).LoadingShow = true;
                mDialog.dismiss();
            }
        });
        tv_qt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMReportCircle().load(context, Dongtai.this, "ReportCircle", mid, tv_qt.getText().toString());
                ((MFragmentActivity) context).LoadingShow = true;
                mDialog.dismiss();
            }
        });
    }

    /**
     * Shows the same bottom dialog style with a text field; the request is sent with the post id,
     * 1.0 and the entered text.
     */
    public void comment(final String mid) {
        View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        final EditText et_info = (EditText) textEntryView.findViewById(R.id.et_info);
        final TextView tv_fabu = (TextView) textEntryView.findViewById(R.id.tv_fabu);
        final Dialog mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open; otherwise the dialog closes
                // at once without waiting for AddCircleComment.
                if (TextUtils.isEmpty(et_info.getText().toString())) {
                    Helper.toast("请输入评论内容", context);
                } else {
                    ApisFactory.getApiMAddCircleComment().load(context, Dongtai.this, "AddCircleComment", mid, 1.0, et_info.getText().toString());
                    mDialog.dismiss();
                }
            }
        });
        //打开软键盘
        Handler handler = new Handler();
        // The keyboard request is deferred 150 ms so it runs after show() has returned; the
        // Handler posts to the looper of the thread that called comment.
        handler.postDelayed(new Runnable() {
            public void run() {
                showKeyboard(et_info);
            }
        }, 150);

    }
}
