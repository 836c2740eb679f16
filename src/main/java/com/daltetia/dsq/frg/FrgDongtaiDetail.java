/*
 * Shows the detail page of one circle post and lets the viewer like it, comment on it, or hide or
 * report its author. create reads the post id "mid" from the host activity's intent and requests
 * the detail. The reply arrives in CircleDetail, whose name matches the tag given to load, as do
 * the other reply handlers here. CircleDetail fills the header, images or video, likers and
 * comments, and wires every click. A successful like or comment reloads the same mid, so
 * CircleDetail runs again over views it has already filled. Non-VIP viewers go through HasChatAuth
 * and VipList before they can comment.
 */
package com.daltetia.dsq.frg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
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

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MCircleDetail;
import com.daltetia.common.proto.MComment;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaComment;
import com.daltetia.dsq.ada.AdaDongtaiPic;
import com.daltetia.dsq.view.FixGridLayout;
import com.daltetia.dsq.view.MyGridView;
import com.daltetia.dsq.view.MyListView;
import com.daltetia.fx.proto.MVipList;

import java.util.ArrayList;
import java.util.List;

public class FrgDongtaiDetail extends BaseFrg {

    public MImageView iv_head;
    public ImageView iv_vip,iv_shiming;
    public TextView tv_name;
    public TextView tv_info;
    public RelativeLayout rel_video;
    public MImageView iv_pic;
    public MyGridView gv_pic;
    /**
     * Split image URLs of the current post. It is replaced on each CircleDetail, and the grid
     * adapter and the photo viewers read it.
     */
    private List<String> imgs=new ArrayList<>();
    public MImageView iv_video;
    public TextView tv_time;
    public TextView tv_like;
    public TextView tv_smpl;
    public MyListView lv_comment;
    public EditText et_info;
    public TextView tv_fabu;
    public LinearLayout lin_zan;
    public FixGridLayout fgl_zan;
    /**
     * The last successfully loaded detail, null until the first reply. VipList and the title bar
     * menu read the author's userid from it.
     */
    private MCircleDetail data;
    private String mid;
    private String targetId;
    /**
     * The msg text from HasChatAuth, kept until VipList passes it to F.getVip.
     */
    private String chatprice;
    private int haschat;
    /**
     * Copy of data.isPrize. The like button reads it to choose between sending 1.0 and -1.0.
     */
    private int isPrize;
    public LinearLayout lin_detail;

    /**
     * The layout must be set before initView looks up views, and mid must be read before loaddata
     * sends it. A missing extra leaves mid null, and the request then carries null.
     */
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_dongtai_detail);
        mid = getActivity().getIntent().getStringExtra("mid");
        LoadingShow=true;
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        lin_detail=(LinearLayout) findViewById(R.id.lin_detail);
        iv_head = (MImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_vip=(ImageView)findViewById(R.id.iv_vip);
        iv_shiming=(ImageView)findViewById(R.id.iv_shiming);
        tv_info = (TextView) findViewById(R.id.tv_info);
        rel_video = (RelativeLayout) findViewById(R.id.rel_video);
        iv_video=(MImageView)findViewById(R.id.iv_video);
        iv_pic=(MImageView)findViewById(R.id.iv_pic);
        gv_pic=(MyGridView)findViewById(R.id.gv_pic);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_smpl = (TextView) findViewById(R.id.tv_smpl);
        lin_zan=(LinearLayout) findViewById(R.id.lin_zan);
        fgl_zan=(FixGridLayout) findViewById(R.id.fgl_zan);
        lv_comment=(MyListView) findViewById(R.id.lv_comment);
        et_info=(EditText) findViewById(R.id.et_info);
        tv_fabu=(TextView) findViewById(R.id.tv_fabu);
    }

    public void loaddata() {
        // The tag "CircleDetail" matches the handler method below that takes the MCircleDetail and
        // Son result. The same pattern holds for every load call in this class.
        ApisFactory.getApiMCircleDetail().load(getContext(),this,"CircleDetail", mid);
    }

    /**
     * Runs on the first load and again after each like or comment. Every view state and listener
     * is therefore set again here rather than added to. A null result or a nonzero Son error
     * changes nothing, and the page keeps its previous content.
     */
    public void CircleDetail(final MCircleDetail data,Son son){
        if(data!=null&&son.getError()==0){
            this.data=data;
            iv_head.setObj(data.headImg);
            iv_head.setCircle(true);
            tv_name.setText(data.nickName);
            // A fresh list, so URLs from an earlier load are not appended to the new ones.
            imgs=new ArrayList<>();

            //头像
            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.startActivity(getContext(), FrgPersonDetail.class, TitleAct.class, "mid", data.userid);
                }
            });

            //图片列表
            if(!TextUtils.isEmpty(data.imgs)){
                // Java's split drops trailing empty entries. "a.jpg,b.jpg" gives two entries,
                // while "a.jpg," gives only "a.jpg", which then takes the single-image branch
                // below.
                if(data.imgs.contains(",")){
                    for (int i = 0; i <data.imgs.split(",").length ; i++) {
                        imgs.add(data.imgs.split(",")[i]);
                    }
                }else{
                    imgs.add(data.imgs);
                }
            }

            //判断vip
            if(data.vip!=null){
                // A level above 0 shows the VIP icon with color E7. A null vip or a level of 0 or
                // less hides it and uses E2. Both branches set the color because a reload may flip
                // the state.
                if(data.vip.level>0){
                    iv_vip.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(getResources().getColor(R.color.E7));
                }else{
                    iv_vip.setVisibility(View.GONE);
                    tv_name.setTextColor(getResources().getColor(R.color.E2));
                }
            }else{
                iv_vip.setVisibility(View.GONE);
                tv_name.setTextColor(getResources().getColor(R.color.E2));
            }

            //判断实名
            if(data.isRealName==1){
                iv_shiming.setVisibility(View.VISIBLE);
            }else{
                iv_shiming.setVisibility(View.GONE);
            }
            tv_info.setText(data.title);
            tv_time.setText(data.time);
            // Type 1 is shown as an image post, and any other type as a video. For images, the
            // count picks the layout: more than one uses the grid, exactly one uses the single
            // view, and none hides both.
            if(data.type==1){
                rel_video.setVisibility(View.GONE);
                if(imgs.size()>1){
                    gv_pic.setVisibility(View.VISIBLE);
                    iv_pic.setVisibility(View.GONE);
                    gv_pic.setAdapter(new AdaDongtaiPic(getContext(),imgs));
                    gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The tapped URL comes from the adapter. PhotoShow then gets the whole
                            // list, so the viewer can move between images starting from that one.
                            String img= (String) gv_pic.getAdapter().getItem(position);
                            PhotoShow show=new PhotoShow(getContext(),imgs,img);
                            show.show();
                        }
                    });
                }else if(imgs.size()==1){
                    gv_pic.setVisibility(View.GONE);
                    iv_pic.setVisibility(View.VISIBLE);
                    // The one entry, not the raw data.imgs string, which may end in a comma.
                    iv_pic.setObj(imgs.get(0));
                    iv_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoShow show=new PhotoShow(getContext(),imgs.get(0));
                            show.show();
                        }
                    });
                }else{
                    gv_pic.setVisibility(View.GONE);
                    iv_pic.setVisibility(View.GONE);
                }
            }else{
                rel_video.setVisibility(View.VISIBLE);
                iv_pic.setVisibility(View.GONE);
                gv_pic.setVisibility(View.GONE);
                // The whole imgs string is used as the video thumbnail. A tap opens FrgVideo with
                // the videoid as "url".
                iv_video.setObj(data.imgs);
                rel_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.startActivity(getContext(), FrgVideo.class,TitleAct.class,"url",data.videoid);
                    }
                });
            }

            //点赞
            isPrize=data.isPrize;
            // 1 means the viewer has already liked the post: the label offers to undo and the
            // highlighted icon is shown. Any other value shows the plain like label and icon.
            if(data.isPrize==1){
                tv_like.setText("取消赞");
                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dst_bt_zan_h, 0, 0, 0);
            }else{
                tv_like.setText("喜欢");
                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dst_bt_zan_n, 0, 0, 0);
            }
            if(data.prizeList.size()>0){
                lin_zan.setVisibility(View.VISIBLE);
                // Clearing first keeps a reload from stacking a second set of liker heads, one per
                // prizeList entry.
                fgl_zan.removeAllViews();
                for (int i = 0; i <data.prizeList.size() ; i++) {
                    fgl_zan.addView(getHead(data.prizeList.get(i).headImg));
                }
            }else{
                lin_zan.setVisibility(View.GONE);
            }

            //评论
            lv_comment.setAdapter(new AdaComment(getContext(),data.commentList));
            lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a comment only changes the page's input hint to a reply and stores
                    // that comment's id in targetId.
                    MComment item= (MComment) lv_comment.getAdapter().getItem(position);
                    et_info.setHint("回复"+item.nickName+":");
                    targetId=item.id;
                }
            });
            tv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An existing like (isPrize 1) sends -1.0 to remove it; otherwise 1.0 adds
                    // one. The reply goes to CirclePrize, which reloads the detail so isPrize and
                    // the label follow the server.
                    if(isPrize==1){
                        ApisFactory.getApiMCirclePrize().load(getContext(),FrgDongtaiDetail.this,"CirclePrize",data.id,-1.0);
                    }else{
                        ApisFactory.getApiMCirclePrize().load(getContext(), FrgDongtaiDetail.this, "CirclePrize", data.id, 1.0);
                    }
                    LoadingShow = false;
                }
            });
            tv_smpl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A viewer whose own VIP level is above 0 skips the chat-auth request and gets
                    // the comment dialog at once.
                    if(F.user.vip!=null&&F.user.vip.level>0){
                        comment();
                    }else{
                        ApisFactory.getApiMHasChatAuth().load(getContext(), FrgDongtaiDetail.this, "HasChatAuth", data.userid);
                    }
                    LoadingShow = false;
                }
            });

        }
    }

    /**
     * Code -1 leads to loading the VIP list, and any other code opens the comment dialog.
     * LoadingShow goes back to true here after the click handler set it to false.
     */
    public void HasChatAuth(MRet data,Son son){
        if(data!=null&&son.getError()==0){
            LoadingShow=true;
            haschat=data.code;
            chatprice=data.msg;
            if(haschat==-1){
                ApisFactory.getApiMVipList().load(getContext(),this,"VipList");
            }else{
                comment();
            }
        }
    }

    /**
     * The parameter data shadows the field, so this.data supplies the author's userid. The code
     * passes 2, the chatprice saved by HasChatAuth, that id and the returned list to F.getVip.
     */
    public void VipList(MVipList data,Son son){
        if(data!=null&&son.getError()==0){
            F.getVip(getContext(),2,chatprice,this.data.userid,data.list);
        }
    }

    /**
     * After a successful like change, the detail is reloaded with the same mid. Message 10001 is
     * then sent through Frame.HANDLES.sentAll, addressed to "FrgDongtai,FrgPersonDongtai".
     */
    public void CirclePrize(MRet data,Son son){
        if(data!=null&&son.getError()==0){
            LoadingShow = true;
            ApisFactory.getApiMCircleDetail().load(getContext(), this, "CircleDetail", mid);
            Frame.HANDLES.sentAll("FrgDongtai,FrgPersonDongtai", 10001, null);
        }
    }


    public void AddCircleComment(MRet data,Son son){
        if(data!=null&&son.getError()==0){
            // This clears the page's own et_info, not the dialog's field used by comment(). It
            // then closes the soft keyboard and reloads so the new comment shows up in the list.
            et_info.setText("");
            F.closeSoftKey(getActivity());
            LoadingShow = true;
            ApisFactory.getApiMCircleDetail().load(getContext(), this, "CircleDetail", mid);
        }
    }

    /**
     * Inflates a new item_zan view for each call, holding one liker's head image; CircleDetail
     * adds one per prizeList entry.
     */
    private View getHead(String head){
        View v=View.inflate(getContext(), R.layout.item_zan,null);
        MImageView iv_head=(MImageView) v.findViewById(R.id.iv_head);
        iv_head.setObj(head);
        return v;
    }

    /**
     * Here mid is whatever id the caller passes. From the title bar it is the author's userid, not
     * the post id field of the same name.
     */
    public void PopGengduo(Context c, View v, final String mid) {
        LayoutInflater inflater = LayoutInflater.from(c);
        View view = inflater.inflate(R.layout.pop_dongtai, null);
        final PopupWindow popGengduo = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older platform versions a PopupWindow needs a background before outside touches and
        // the back key will dismiss it.
        popGengduo.setBackgroundDrawable(new BitmapDrawable(c.getResources()));
        // Below API 24 the popup drops down under the anchor. From 24 on, it is placed at
        // TOP|RIGHT with a vertical offset of the anchor's screen top plus its height; for
        // example, a top of 48 and a height of 56 give 104, just under the bar.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
            popGengduo.showAsDropDown(v);
        }else{
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            Log.e(this.getClass().getSimpleName(), "x : " + x + ", y : " + y);
            popGengduo.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, x, y + v.getHeight());
        }

        TextView tv_pingbi = (TextView)view. findViewById(R.id.tv_pingbi);
        TextView tv_jubao = (TextView)view. findViewById(R.id.tv_jubao);
        tv_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding sends NotSeeHim with the id given to this menu and 1.0, then closes the
                // menu.
                ApisFactory.getApiMNotSeeHim().load(getContext(),FrgDongtaiDetail.this,"NotSeeHim",mid,1.0);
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
     * Opens a full-width sheet at the bottom with five reasons and a cancel row. Each reason sends
     * ReportCircle with the given id and that row's own displayed text as the reason, then closes
     * the sheet. Cancel only closes it.
     */
    public void Jubao(final String mid){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View textEntryView = inflater.inflate(R.layout.dialog_jubao, null);
        final TextView tv_ggqp=(TextView) textEntryView.findViewById(R.id.tv_ggqp);
        final TextView tv_yhsq=(TextView) textEntryView.findViewById(R.id.tv_yhsq);
        final TextView tv_srmm=(TextView) textEntryView.findViewById(R.id.tv_srmm);
        final TextView tv_fdzz=(TextView) textEntryView.findViewById(R.id.tv_fdzz);
        final TextView tv_qt=(TextView) textEntryView.findViewById(R.id.tv_qt);
        TextView tv_cancel=(TextView) textEntryView.findViewById(R.id.tv_cancel);
        final Dialog mDialog = new Dialog(getContext(),R.style.dialog);
        mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // The width is set to the whole display width, and bottom gravity pins the dialog to the
        // screen's lower edge.
        lp.width = display.getWidth();
        lp.gravity= Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tv_ggqp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMReportCircle().load(getContext(),FrgDongtaiDetail.this,"ReportCircle",mid,tv_ggqp.getText().toString());
                mDialog.dismiss();
            }
        });
        tv_yhsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMReportCircle().load(getContext(),FrgDongtaiDetail.this,"ReportCircle",mid,tv_yhsq.getText().toString());
                mDialog.dismiss();
            }
        });
        tv_srmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMReportCircle().load(getContext(),FrgDongtaiDetail.this,"ReportCircle",mid,tv_srmm.getText().toString());
                mDialog.dismiss();
            }
        });
        tv_fdzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMReportCircle().load(getContext(),FrgDongtaiDetail.this,"ReportCircle",mid,tv_fdzz.getText().toString());
                mDialog.dismiss();
            }
        });
        tv_qt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApisFactory.getApiMReportCircle().load(getContext(),FrgDongtaiDetail.this,"ReportCircle",mid,tv_qt.getText().toString());
                mDialog.dismiss();
            }
        });
    }


    /**
     * Builds a separate bottom dialog whose et_info and tv_fabu locals shadow the page's fields of
     * the same names. Publishing reads the dialog's own field.
     */
    public void comment(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View textEntryView = inflater.inflate(R.layout.dialog_comment, null);
        final EditText et_info=(EditText) textEntryView.findViewById(R.id.et_info);
        TextView tv_fabu=(TextView) textEntryView.findViewById(R.id.tv_fabu);
        final Dialog mDialog = new Dialog(getContext(),R.style.dialog);
        mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // Casting getContext() to Activity requires the fragment to be hosted directly by an
        // Activity context.
        WindowManager windowManager = ((Activity) getContext()).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = (display.getWidth()); //设置宽度
        lp.gravity= Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast and keeps the dialog open. Otherwise
                // AddCircleComment is sent with the post mid, 1.0 and the text, and its reply is
                // handled by AddCircleComment above.
                if (TextUtils.isEmpty(et_info.getText().toString())) {
                    Helper.toast("请输入评论内容", getContext());
                } else {
                    ApisFactory.getApiMAddCircleComment().load(getContext(),FrgDongtaiDetail.this,"AddCircleComment",mid,1.0,et_info.getText().toString());
                    LoadingShow = false;
                    mDialog.dismiss();
                }
            }
        });
        // The keyboard is requested 150 ms after show() rather than at once, giving the newly
        // shown dialog time before its field takes focus.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(et_info);
            }
        },150);
    }

    /**
     * A null field is skipped. Otherwise the field is made focusable, given focus, and then the
     * input method is asked to show with flags 0.
     */
    public void showKeyboard(EditText et){
        if(et!=null){
            //设置可获得焦点
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            //请求获得焦点
            et.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et, 0);
        }
    }

    /**
     * Sets the title and a right-hand button that opens PopGengduo, anchored to the title bar.
     */
    @Override
    public void setActionBar(ActionBar actionBar, Context ctx) {
        super.setActionBar(actionBar, ctx);
        mHeadlayout.setTitle("详情");
        mHeadlayout.setRightBackground(R.drawable.bt_gengduo_n);
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is given the author's user id from the last loaded detail; before a
                // detail has loaded there is no author and no menu.
                if(data!=null){
                    PopGengduo(getContext(),mHeadlayout,data.userid);
                }
            }
        });
    }
}
