/*
 * Lets the user edit a profile form and save it. loaddata fills the views from F.user. Pickers
 * opened from onClick report back either through disposeMsg codes 10001 to 10014 or through direct
 * callbacks. The Save action in the action bar rebuilds an MUser from the views and uploads it,
 * with UpdateUser receiving the reply. Six media slots share the photos map, keyed 1 to 6, and the
 * state field, which records the slot tapped last; every upload reply is written into whatever
 * slot state holds when the reply arrives. A recorded video is uploaded as a first-frame thumbnail
 * and as the file itself, and the two replies are joined through imgid.
 */
package com.daltetia.dsq.frg;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.dialog.DataSelectDialog;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUser;
import com.daltetia.common.proto.MUserDetail;
import com.daltetia.common.proto.MUserMateCondition;
import com.daltetia.common.proto.MUserPhoto;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaAohao;
import com.daltetia.dsq.util.AddressChooseData;
import com.daltetia.dsq.util.GetJsonDataUtil;
import com.daltetia.dsq.util.JsonBean;
import com.daltetia.dsq.video.VideoRecorderActivity;
import com.daltetia.dsq.view.GlideImageLoader;
import com.daltetia.dsq.view.MyGridView;
import com.daltetia.dsq.view.TimeSelector;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.ByteString;

import org.json.JSONArray;

/**
 * Implements DataSelectDialog.OnSelected so that addressdialog can hand its three-part selection
 * back through onSelected. Tapped views are routed to onClick, and picker screens report back
 * through disposeMsg.
 */
public class FrgMyInfo extends BaseFrg implements DataSelectDialog.OnSelected {
    private DataSelectDialog addressdialog;
    public RelativeLayout clkrel_pic1;
    public MImageView iv_pic1;
    public ImageView iv_pic_add1;
    public RelativeLayout clkrel_pic2;
    public MImageView iv_pic2;
    public ImageView iv_pic_add2;
    public RelativeLayout clkrel_pic3;
    public MImageView iv_pic3;
    public ImageView iv_pic_add3;
    public RelativeLayout clkrel_pic4;
    public MImageView iv_pic4;
    public ImageView iv_pic_add4;
    public RelativeLayout clkrel_pic5;
    public MImageView iv_pic5;
    public ImageView iv_pic_add5;
    public RelativeLayout clkrel_pic6;
    public MImageView iv_pic6;
    public ImageView iv_pic_add6;
    public EditText et_name;
    public TextView tv_sex;
    public EditText et_mz;
    public RelativeLayout clkrel_jzd;
    public TextView tv_jzd;
    public RelativeLayout clkrel_csrq;
    public TextView tv_csrq;
    public RelativeLayout clkrel_xz;
    public TextView tv_xz;
    public LinearLayout clkrel_sg;
    public TextView tv_sg;
    public RelativeLayout clkrel_tx;
    public TextView tv_tx;
    public RelativeLayout clkrel_zy;
    public TextView tv_zy;
    public RelativeLayout clkrel_ysr;
    public TextView tv_ysr;
    public RelativeLayout clkrel_xl;
    public TextView tv_xl;
    public RadioButton rbtn_wh;
    public RadioButton rbtn_ly;
    public RadioButton rbtn_so;
    public RelativeLayout clkrel_zvqk;
    public TextView tv_znqk;
    public RelativeLayout clkrel_fcqk;
    public TextView tv_fcqk;
    public RelativeLayout clkrel_xqah;
    public TextView tv_xqah;
    public EditText et_jieshao;
    public RelativeLayout clkrel_nl;
    public TextView tv_nl;
    public RelativeLayout clkrel_sgfw;
    public TextView tv_sgfw;
    public RelativeLayout clkrel_zoxl;
    public TextView tv_zoxl;
    public RelativeLayout clkrel_sr;
    public TextView tv_sr;
    public RelativeLayout clkrel_zofc;
    public TextView tv_zofc;
    public EditText et_qita;
    /**
     * The picker-backed String fields from here down hold the last value received in disposeMsg.
     * The Save action reads the matching TextViews rather than these fields, so these only mirror
     * what is shown.
     */
    private String xz;
    private String sg;
    private String tx;
    private String zy;
    private String ysr;
    private String xl;
    private String zn;
    private String fc;
    /**
     * Starts empty. loaddata rebuilds it by splitting ah on commas, and case 10009 in disposeMsg
     * replaces it whole with the list it receives.
     */
    private List<String> xqah = new ArrayList<>();
    private String nlfw;
    private String sgfw;
    private String zoxl;
    private String zosr;
    private String zofc;
    private String jzd;
    private Bitmap bitmap;
    private byte[] photoBytes;
    private MUser user = new MUser();
    /**
     * Slot number 1 to 6, set by onClick before chooseDt opens. It stays 0 until a slot is tapped.
     * UpLoading and UpLoadingVideo read it when their reply arrives, not when the upload starts,
     * so the reply lands in the slot tapped most recently.
     */
    private int state;
    private int sex = 1;
    /**
     * Marriage value sent as detail.marriage on save. loaddata overwrites it from
     * F.user.detail.marriage, and after that only the three radio button listeners change it.
     */
    private String hy = "未婚";
    private String csrq = "1990-12-11";
    private String imgid;
    private String videoid;
    /**
     * Comma-separated hobby string sent as detail.hobby on save. It is loaded from
     * F.user.detail.hobby and rebuilt by disposeMsg case 10009.
     */
    private String ah;
    public EditText et_sg;
    public MyGridView gv_ah;
    /**
     * Maps slot number to media entry. Type 1 is an image whose reference is in img. Type 2 is a
     * video, with the video reference in fileid and its thumbnail in img. An empty slot has no key
     * at all, so lookups for it return null.
     */
    private Map<Integer, MUserPhoto> photos = new HashMap<>();
    /**
     * Recomputed from photos each time the video option is tapped. It is true when any slot holds
     * a type 2 entry.
     */
    private boolean hasVideo = false;

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout must be set first, because initView binds fields through findViewById and
        // loaddata immediately writes into those views.
        setContentView(R.layout.frg_my_info);
        LoadingShow = true;
        initView();
        loaddata();
        //imageloader 一些配置
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(9);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                        //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素

        // The residence lists are built last. showPickerView reads options1Items to options3Items
        // only when its row is tapped, so the lists need to be filled before that tap rather than
        // before the views.
        initJsonData();
    }

    /**
     * Receives values from the picker screens opened in onClick, after the base class has seen the
     * message. Each code stores its value in the matching field and shows it in the matching
     * label. Codes outside 10001 to 10014 change nothing here.
     */
    @Override
    public void disposeMsg(int what, Object msg) {
        super.disposeMsg(what, msg);
        // Each case casts msg to the type its sender must supply. A String case that receives any
        // other type throws ClassCastException, and case 10009 needs a List of Strings.
        switch (what) {
            case 10001:
                xz = (String) msg;
                tv_xz.setText(xz);
                break;
            case 10002:
                sg = (String) msg;
                tv_sg.setText(sg);
                break;
            case 10003:
                tx = (String) msg;
                tv_tx.setText(tx);
                break;
            case 10004:
                zy = (String) msg;
                tv_zy.setText(zy);
                break;
            case 10005:
                ysr = (String) msg;
                tv_ysr.setText(ysr);
                break;
            case 10006:
                xl = (String) msg;
                tv_xl.setText(xl);
                break;
            case 10007:
                zn = (String) msg;
                tv_znqk.setText(zn);
                break;
            case 10008:
                fc = (String) msg;
                tv_fcqk.setText(fc);
                break;
            case 10009:
                // A hobby list swaps the placeholder label for the grid. ah is rebuilt from the
                // list with ',' as the separator argument so that Save sends the new hobbies, and
                // loaddata splits the same field on ','.
                xqah = (List<String>) msg;
                gv_ah.setVisibility(View.VISIBLE);
                tv_xqah.setText("");
                gv_ah.setAdapter(new AdaAohao(getContext(), xqah));
                ah = F.listToString(xqah, ",");
                break;
            case 10010:
                nlfw = (String) msg;
                tv_nl.setText(nlfw);
                break;
            case 10011:
                sgfw = (String) msg;
                tv_sgfw.setText(sgfw);
                break;
            case 10012:
                zoxl = (String) msg;
                tv_zoxl.setText(zoxl);
                break;
            case 10013:
                zosr = (String) msg;
                tv_sr.setText(zosr);
                break;
            case 10014:
                zofc = (String) msg;
                tv_zofc.setText(zofc);
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to findVMethod.
     */
    private void initView() {
        findVMethod();
    }

    /**
     * Binds every view field by id, then registers click listeners on the 22 tappable rows: six
     * photo slots and sixteen option rows. The radio buttons get their own listeners later, in
     * loaddata.
     */
    private void findVMethod() {

        clkrel_pic1 = (RelativeLayout) findViewById(R.id.clkrel_pic1);
        iv_pic1 = (MImageView) findViewById(R.id.iv_pic1);
        iv_pic_add1 = (ImageView) findViewById(R.id.iv_pic_add1);
        clkrel_pic2 = (RelativeLayout) findViewById(R.id.clkrel_pic2);
        iv_pic2 = (MImageView) findViewById(R.id.iv_pic2);
        iv_pic_add2 = (ImageView) findViewById(R.id.iv_pic_add2);
        clkrel_pic3 = (RelativeLayout) findViewById(R.id.clkrel_pic3);
        iv_pic3 = (MImageView) findViewById(R.id.iv_pic3);
        iv_pic_add3 = (ImageView) findViewById(R.id.iv_pic_add3);
        clkrel_pic4 = (RelativeLayout) findViewById(R.id.clkrel_pic4);
        iv_pic4 = (MImageView) findViewById(R.id.iv_pic4);
        iv_pic_add4 = (ImageView) findViewById(R.id.iv_pic_add4);
        clkrel_pic5 = (RelativeLayout) findViewById(R.id.clkrel_pic5);
        iv_pic5 = (MImageView) findViewById(R.id.iv_pic5);
        iv_pic_add5 = (ImageView) findViewById(R.id.iv_pic_add5);
        clkrel_pic6 = (RelativeLayout) findViewById(R.id.clkrel_pic6);
        iv_pic6 = (MImageView) findViewById(R.id.iv_pic6);
        iv_pic_add6 = (ImageView) findViewById(R.id.iv_pic_add6);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        et_mz = (EditText) findViewById(R.id.et_mz);
        clkrel_jzd = (RelativeLayout) findViewById(R.id.clkrel_jzd);
        tv_jzd = (TextView) findViewById(R.id.tv_jzd);
        clkrel_csrq = (RelativeLayout) findViewById(R.id.clkrel_csrq);
        tv_csrq = (TextView) findViewById(R.id.tv_csrq);
        clkrel_xz = (RelativeLayout) findViewById(R.id.clkrel_xz);
        tv_xz = (TextView) findViewById(R.id.tv_xz);
        clkrel_sg = (LinearLayout) findViewById(R.id.clkrel_sg);
        tv_sg = (TextView) findViewById(R.id.tv_sg);
        clkrel_tx = (RelativeLayout) findViewById(R.id.clkrel_tx);
        tv_tx = (TextView) findViewById(R.id.tv_tx);
        clkrel_zy = (RelativeLayout) findViewById(R.id.clkrel_zy);
        tv_zy = (TextView) findViewById(R.id.tv_zy);
        clkrel_ysr = (RelativeLayout) findViewById(R.id.clkrel_ysr);
        tv_ysr = (TextView) findViewById(R.id.tv_ysr);
        clkrel_xl = (RelativeLayout) findViewById(R.id.clkrel_xl);
        tv_xl = (TextView) findViewById(R.id.tv_xl);
        rbtn_wh = (RadioButton) findViewById(R.id.rbtn_wh);
        rbtn_ly = (RadioButton) findViewById(R.id.rbtn_ly);
        rbtn_so = (RadioButton) findViewById(R.id.rbtn_so);
        clkrel_zvqk = (RelativeLayout) findViewById(R.id.clkrel_zvqk);
        tv_znqk = (TextView) findViewById(R.id.tv_znqk);
        clkrel_fcqk = (RelativeLayout) findViewById(R.id.clkrel_fcqk);
        tv_fcqk = (TextView) findViewById(R.id.tv_fcqk);
        clkrel_xqah = (RelativeLayout) findViewById(R.id.clkrel_xqah);
        tv_xqah = (TextView) findViewById(R.id.tv_xqah);
        et_jieshao = (EditText) findViewById(R.id.et_jieshao);
        clkrel_nl = (RelativeLayout) findViewById(R.id.clkrel_nl);
        tv_nl = (TextView) findViewById(R.id.tv_nl);
        clkrel_sgfw = (RelativeLayout) findViewById(R.id.clkrel_sgfw);
        tv_sgfw = (TextView) findViewById(R.id.tv_sgfw);
        clkrel_zoxl = (RelativeLayout) findViewById(R.id.clkrel_zoxl);
        tv_zoxl = (TextView) findViewById(R.id.tv_zoxl);
        clkrel_sr = (RelativeLayout) findViewById(R.id.clkrel_sr);
        tv_sr = (TextView) findViewById(R.id.tv_sr);
        clkrel_zofc = (RelativeLayout) findViewById(R.id.clkrel_zofc);
        tv_zofc = (TextView) findViewById(R.id.tv_zofc);
        et_qita = (EditText) findViewById(R.id.et_qita);
        et_sg = (EditText) findViewById(R.id.et_sg);
        gv_ah = (MyGridView) findViewById(R.id.gv_ah);

        // Each listener is built around this fragment. onClick below then branches on the tapped
        // view's id.
        clkrel_pic1.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_pic2.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_pic3.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_pic4.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_pic5.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_pic6.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_jzd.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_csrq.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_xz.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_sg.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_tx.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_zy.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_ysr.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_xl.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_zvqk.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_fcqk.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_xqah.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_nl.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_sgfw.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_zoxl.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_sr.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_zofc.setOnClickListener(Helper.delayClickLitener(this));
    }

    /**
     * Date parts set to today in loaddata and overwritten when onDateSetListener fires.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Copies F.user's profile, match conditions and photos into the views and into photos, then
     * wires up the marriage radio buttons. Because the photos map is recreated here, any slot
     * filled since the previous call would be dropped if this ran again.
     */
    public void loaddata() {
        final Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        photos = new HashMap<>();
        // addressdialog gets this fragment as its selection listener, so its three-part result
        // arrives in onSelected.
        AddressChooseData data = new AddressChooseData();
        addressdialog = new DataSelectDialog(getActivity(), data);
        addressdialog.setOnSelected(this);
        et_name.setText(F.user.nickName);
        hy = F.user.detail.marriage;
        ah = F.user.detail.hobby;
        xqah = new ArrayList<>();
        // A value without a comma becomes a one-item list. For example, "a,b" gives ["a","b"] and
        // "a" gives ["a"]. An empty or null ah leaves the list empty and the grid without an
        // adapter.
        if (!TextUtils.isEmpty(ah)) {
            if (ah.contains(",")) {
                for (int i = 0; i < ah.split(",").length; i++) {
                    xqah.add(ah.split(",")[i]);
                }
            } else {
                xqah.add(ah);
            }
            gv_ah.setAdapter(new AdaAohao(getContext(), xqah));
        }
        // The grid is shown only when there is at least one hobby. Otherwise it is hidden and the
        // label shows its placeholder text instead.
        if (xqah.size() > 0) {
            gv_ah.setVisibility(View.VISIBLE);
            tv_xqah.setText("");
        } else {
            gv_ah.setVisibility(View.GONE);
            tv_xqah.setText("请选择");
        }
        // Sex values 1 and 2 choose the text and the left-hand icon. Any other value leaves tv_sex
        // as it was inflated.
        switch (F.user.sex) {
            case 1:
                tv_sex.setText("男");
                tv_sex.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dst_bt_nan_h, 0, 0, 0);
                break;
            case 2:
                tv_sex.setText("女");
                tv_sex.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dst_bt_nv_h, 0, 0, 0);
                break;
        }
        // Server list index i goes to slot i + 1, so three photos fill keys 1, 2 and 3, matching
        // the numbers onClick stores in state.
        for (int i = 0; i < F.user.photos.size(); i++) {
            photos.put(i + 1, F.user.photos.get(i));
        }

        et_mz.setText(F.user.detail.nation);
        tv_jzd.setText(F.user.detail.household);
        tv_csrq.setText(F.user.detail.birthday);
        tv_xz.setText(F.user.detail.starlocait);
        et_sg.setText(F.user.detail.bodylength);
        tv_tx.setText(F.user.detail.bodyshape);
        tv_zy.setText(F.user.detail.profession);
        tv_ysr.setText(F.user.detail.incomeSection);
        tv_xl.setText(F.user.detail.education);
        tv_znqk.setText(F.user.detail.childrens);
        tv_fcqk.setText(F.user.detail.houseandcar);
        et_jieshao.setText(F.user.detail.info);

        // condition may be null. In that case all six match-condition views keep their layout
        // text.
        if (F.user.condition != null) {
            tv_nl.setText(F.user.condition.ageSection);
            tv_sgfw.setText(F.user.condition.heightSection);
            tv_zoxl.setText(F.user.condition.education);
            tv_sr.setText(F.user.condition.income);
            tv_zofc.setText(F.user.condition.houseandcar);
            et_qita.setText(F.user.condition.info);
        }
        // A count from 1 to 6 shows the first n entries in image views 1 to n. A count of 0, or
        // more than 6, shows none, although the map above still holds every entry under keys 1
        // upward.
        switch (F.user.photos.size()) {
            case 1:
                iv_pic1.setObj(F.user.photos.get(0).img);
                break;
            case 2:
                iv_pic1.setObj(F.user.photos.get(0).img);
                iv_pic2.setObj(F.user.photos.get(1).img);
                break;
            case 3:
                iv_pic1.setObj(F.user.photos.get(0).img);
                iv_pic2.setObj(F.user.photos.get(1).img);
                iv_pic3.setObj(F.user.photos.get(2).img);
                break;
            case 4:
                iv_pic1.setObj(F.user.photos.get(0).img);
                iv_pic2.setObj(F.user.photos.get(1).img);
                iv_pic3.setObj(F.user.photos.get(2).img);
                iv_pic4.setObj(F.user.photos.get(3).img);
                break;
            case 5:
                iv_pic1.setObj(F.user.photos.get(0).img);
                iv_pic2.setObj(F.user.photos.get(1).img);
                iv_pic3.setObj(F.user.photos.get(2).img);
                iv_pic4.setObj(F.user.photos.get(3).img);
                iv_pic5.setObj(F.user.photos.get(4).img);
                break;
            case 6:
                iv_pic1.setObj(F.user.photos.get(0).img);
                iv_pic2.setObj(F.user.photos.get(1).img);
                iv_pic3.setObj(F.user.photos.get(2).img);
                iv_pic4.setObj(F.user.photos.get(3).img);
                iv_pic5.setObj(F.user.photos.get(4).img);
                iv_pic6.setObj(F.user.photos.get(5).img);
                break;
        }

        // The keywords are checked in order and only the first match is checked. A value matching
        // none of them leaves all three buttons as inflated, while hy still keeps the stored text.
        if (F.user.detail.marriage.contains("未婚")) {
            rbtn_wh.setChecked(true);
        } else if (F.user.detail.marriage.contains("离异")) {
            rbtn_ly.setChecked(true);
        } else if (F.user.detail.marriage.contains("丧偶")) {
            rbtn_so.setChecked(true);
        }
        // These listeners are attached after the initial setChecked calls, so restoring the stored
        // choice does not trigger them; hy already holds that value from above. Each listener acts
        // only when its button becomes checked, so only the newly chosen button writes hy.
        rbtn_wh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    hy = "未婚";
                }
            }
        });
        rbtn_ly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    hy = "离异";
                }
            }
        });
        rbtn_so.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    hy = "丧偶";
                }
            }
        });
        // Shows the play marker on each slot whose loaded entry is a video.
        setShowPlay();
    }

    /**
     * A photo slot records its number in state and opens the source dialog. An option row opens a
     * picker screen with "from" set to "FrgMyInfo". Where one screen serves two rows, the extra
     * "state" extra is 1 for the row in the first group and 2 for the match-condition row.
     */
    @Override
    public void onClick(final View v) {
        if (R.id.clkrel_pic1 == v.getId()) {//头像1
            state = 1;
            chooseDt();
        } else if (R.id.clkrel_pic2 == v.getId()) { //头像2
            state = 2;
            chooseDt();
        } else if (R.id.clkrel_pic3 == v.getId()) { //头像3
            state = 3;
            chooseDt();
        } else if (R.id.clkrel_pic4 == v.getId()) {//头像4
            state = 4;
            chooseDt();
        } else if (R.id.clkrel_pic5 == v.getId()) { //头像5
            state = 5;
            chooseDt();
        } else if (R.id.clkrel_pic6 == v.getId()) { //头像6
            state = 6;
            chooseDt();
        } else if (R.id.clkrel_jzd == v.getId()) {//籍贯地
            showPickerView();
        } else if (R.id.clkrel_csrq == v.getId()) {//出生日期
            // The current time is formatted in the same pattern as the range bounds passed to
            // TimeSelector below.
            String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            TimeSelector timeSelector = new TimeSelector(getContext(), new TimeSelector.ResultHandler() {
                @Override
                public void handle(String time) {
                    // Keeps the text before the first space. For example, "1990-12-11 08:30"
                    // becomes "1990-12-11", and that is what Save reads back from tv_csrq.
                    csrq = time.split(" ")[0];
                    tv_csrq.setText(csrq);
                }
            }, "1950-1-1 00:00", nowTime, "2100-12-30 24:00");
            timeSelector.show();
        } else if (R.id.clkrel_xz == v.getId()) {//星座
            Helper.startActivity(getContext(), FrgConstellation.class, TitleAct.class, "from", "FrgMyInfo");
        } else if (R.id.clkrel_sg == v.getId()) {//身高

        } else if (R.id.clkrel_tx == v.getId()) {//体型
            Helper.startActivity(getContext(), FrgTixing.class, TitleAct.class, "from", "FrgMyInfo");
        } else if (R.id.clkrel_zy == v.getId()) {//职业
            Helper.startActivity(getContext(), FrgZhiYe.class, TitleAct.class, "from", "FrgMyInfo");
        } else if (R.id.clkrel_ysr == v.getId()) {//月收入
            Helper.startActivity(getContext(), FrgYueshouru.class, TitleAct.class, "from", "FrgMyInfo", "state", 1);
        } else if (R.id.clkrel_xl == v.getId()) {//学历
            Helper.startActivity(getContext(), FrgXueli.class, TitleAct.class, "from", "FrgMyInfo", "state", 1);
        } else if (R.id.clkrel_zvqk == v.getId()) {//子女情况
            Helper.startActivity(getContext(), FrgZiNv.class, TitleAct.class, "from", "FrgMyInfo");
        } else if (R.id.clkrel_fcqk == v.getId()) {//房产情况
            Helper.startActivity(getContext(), FrgFangChe.class, TitleAct.class, "from", "FrgMyInfo", "state", 1);
        } else if (R.id.clkrel_xqah == v.getId()) {//兴趣爱好
            Helper.startActivity(getContext(), FrgXingqu.class, TitleAct.class, "from", "FrgMyInfo");
        } else if (R.id.clkrel_nl == v.getId()) {//年龄
            Helper.startActivity(getContext(), FrgNianlinFanWei.class, TitleAct.class, "from", "FrgMyInfo");
        } else if (R.id.clkrel_sgfw == v.getId()) {//身高范围
            Helper.startActivity(getContext(), FrgShenGaoFanWei.class, TitleAct.class, "from", "FrgMyInfo");
        } else if (R.id.clkrel_zoxl == v.getId()) {//择偶学历
            Helper.startActivity(getContext(), FrgXueli.class, TitleAct.class, "from", "FrgMyInfo", "state", 2);
        } else if (R.id.clkrel_sr == v.getId()) {//收入
            Helper.startActivity(getContext(), FrgYueshouru.class, TitleAct.class, "from", "FrgMyInfo", "state", 2);
        } else if (R.id.clkrel_zofc == v.getId()) {//择偶房产
            Helper.startActivity(getContext(), FrgFangChe.class, TitleAct.class, "from", "FrgMyInfo", "state", 2);
        }
    }

    /**
     * A second pick path, through Helper.getPhoto. The chosen file is decoded, recompressed and
     * uploaded with UpLoading as the reply handler, the same as the gallery path in
     * onActivityResult.
     */
    protected void changeBigPic() {
        Helper.getPhoto(getContext(), new PopUpdataPhoto.OnReceiverPhoto() {
            @Override
            public void onReceiverPhoto(String imgpath, int w, int h) {
                if (imgpath != null) {
                    // A file that cannot be decoded gives a null bitmap. Bitmap2Bytes then returns
                    // null and the method returns before anything is uploaded.
                    bitmap = BitmapFactory.decodeFile(imgpath);
                    photoBytes = Bitmap2Bytes(bitmap);
                    if (photoBytes == null)
                        return;
                    MFileList images = new MFileList();
                    images.file = new ArrayList<MFile>();
                    try {
                        // Images are sent with an empty name, whereas the video upload builds a
                        // timestamped ".mp4" name. If building the MFile throws, the list is still
                        // sent, but empty.
                        MFile image = new MFile(ByteString.of(photoBytes), "");
                        images.file.add(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ApisFactory.getApiMUploadFile().load(getActivity(), FrgMyInfo.this, "UpLoading", images);
                }

            }
        }, -1, -1, 0, 0);
    }

    //上传头像
    public void UpLoading(final MRet data, final Son s) {
        // Only code 1 is treated as success. data.msg is stored as the image reference. An image
        // entry (type 1) has an empty fileid and replaces whatever the slot held before, including
        // a video.
        if (data != null && s.getError() == 0) {
            if (data.code == 1) {
                // Every case builds the same image entry and differs only in the target view. A
                // state outside 1 to 6, such as the initial 0, stores nothing, but the markers are
                // refreshed anyway.
                switch (state) {
                    case 1:
                        MUserPhoto photo = new MUserPhoto();
                        photo.fileid = "";
                        photo.img = data.msg;
                        photo.type = 1;
                        iv_pic1.setObj(data.msg);
                        photos.put(state, photo);
                        break;
                    case 2:
                        MUserPhoto photo2 = new MUserPhoto();
                        photo2.fileid = "";
                        photo2.img = data.msg;
                        photo2.type = 1;
                        iv_pic2.setObj(data.msg);
                        photos.put(state, photo2);
                        break;
                    case 3:
                        MUserPhoto photo3 = new MUserPhoto();
                        photo3.fileid = "";
                        photo3.img = data.msg;
                        photo3.type = 1;
                        iv_pic3.setObj(data.msg);
                        photos.put(state, photo3);
                        break;
                    case 4:
                        MUserPhoto photo4 = new MUserPhoto();
                        photo4.fileid = "";
                        photo4.img = data.msg;
                        photo4.type = 1;
                        iv_pic4.setObj(data.msg);
                        photos.put(state, photo4);
                        break;
                    case 5:
                        MUserPhoto photo5 = new MUserPhoto();
                        photo5.fileid = "";
                        photo5.img = data.msg;
                        photo5.type = 1;
                        iv_pic5.setObj(data.msg);
                        photos.put(state, photo5);
                        break;
                    case 6:
                        MUserPhoto photo6 = new MUserPhoto();
                        photo6.fileid = "";
                        photo6.img = data.msg;
                        photo6.type = 1;
                        iv_pic6.setObj(data.msg);
                        photos.put(state, photo6);
                        break;
                }
                // The refresh is needed because an image that replaces a video must hide that
                // slot's play marker.
                setShowPlay();
            }
        }
    }

    /**
     * Shows a full-width bottom dialog offering camera, gallery and cancel. The video option is
     * hidden right after the dialog is shown. Both picture options use request code 10001, which
     * onActivityResult matches on.
     */
    public void chooseDt() {
        View textEntryView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_fabu, null);
        TextView tv_video = (TextView) textEntryView.findViewById(R.id.tv_video);
        TextView tv_photo = (TextView) textEntryView.findViewById(R.id.tv_photo);
        TextView tv_chosoe = (TextView) textEntryView.findViewById(R.id.tv_chosoe);
        TextView tv_cancel = (TextView) textEntryView.findViewById(R.id.tv_cancel);
        final Dialog mDialog = new Dialog(getContext(), R.style.dialog);
        mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cast requires the fragment's context to be an Activity. Its display width becomes
        // the dialog width, and the gravity anchors the dialog to the bottom of the screen.
        WindowManager windowManager = ((Activity) getContext()).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        tv_video.setVisibility(View.GONE);
        mDialog.setCanceledOnTouchOutside(true);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowers the singleton's limit to one picture, so only a single item comes back
                // for the slot.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent, 10001);
                mDialog.dismiss();
            }
        });
        tv_chosoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                startActivityForResult(intent, 10001);
                mDialog.dismiss();
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset and recomputed from the map on every tap, so the decision reflects the
                // current slots.
                hasVideo = false;
                for (MUserPhoto photo : photos.values()
                        ) {
                    if (photo.type == 2) {
                        hasVideo = true;
                        break;
                    }
                }
                // Recording is refused when a different slot already holds the video. It is
                // allowed when no slot holds one, or when the tapped slot is the one holding it,
                // which then gets replaced. For example, with the video in slot 3, tapping slot 3
                // records, while tapping slot 2 shows the toast.
                if ((hasVideo && photos.get(state) != null && photos.get(state).type != 2) || (hasVideo && photos.get(state) == null)) {
                    Helper.toast("视频类文件最多可提交一条", getContext());
                } else {
                    // Request code 888 is the one onActivityResult checks for a finished
                    // recording.
                    startActivityForResult(new Intent(getContext(), VideoRecorderActivity.class), 888);
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * Refreshes the play marker on all six slots from the photos map.
     */
    private void setShowPlay() {
        iv_pic_add1.setVisibility(playVisibility(1));
        iv_pic_add2.setVisibility(playVisibility(2));
        iv_pic_add3.setVisibility(playVisibility(3));
        iv_pic_add4.setVisibility(playVisibility(4));
        iv_pic_add5.setVisibility(playVisibility(5));
        iv_pic_add6.setVisibility(playVisibility(6));

    }

    /**
     * Returns VISIBLE only for a type 2 entry. An image entry or an empty slot gives GONE.
     */
    private int playVisibility(int slot) {
        if (photos.get(slot) != null) {
            if (photos.get(slot).type == 2) {
                return View.VISIBLE;
            } else {
                return View.GONE;
            }
        } else {
            return View.GONE;
        }
    }

    //图片压缩
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        // an undecodable image or video yields no bitmap
        if (bm == null) {
            return null;
        }
        // JPEG quality 30 out of 100 makes the upload smaller at the cost of detail. The pixel
        // dimensions stay those of the decoded bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        return baos.toByteArray();
    }

    //提交完善资料
    public void UploadPhoto(final MRet data, final Son s) {
        if (data != null && s.getError() == 0) {
            Helper.toast("资料完善成功", getContext());
            getActivity().finish();
        }
    }

    /**
     * Handles two results: 888 for a finished recording and 10001 for a picture chosen in
     * ImageGridActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != Activity.RESULT_OK) {
            // For a finished recording, the first frame becomes a thumbnail uploaded with
            // UpLoadingVideoImg as the reply handler, and the file itself is uploaded with
            // UpLoadingVideo.
            if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND); //获取视频第一帧
                    // If the thumbnail cannot be produced, this return also skips the video upload
                    // further down.
                    photoBytes = Bitmap2Bytes(bitmap);
                    if (photoBytes == null)
                        return;
                    MFileList images = new MFileList();
                    images.file = new ArrayList<MFile>();
                    try {
                        MFile image = new MFile(ByteString.of(photoBytes), "");
                        images.file.add(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Same ApisFactory as the imported one, written here with its full package
                    // name.
                    com.daltetia.fx.proto.ApisFactory.getApiMUploadFile().load(getActivity(), this, "UpLoadingVideoImg", images);
                }
                // The video is packed after the path check. Its name is the current time in the
                // pattern yyyyMMddHHmmss followed by ".mp4". If reading or wrapping the file
                // throws, the list is sent without it.
                MFileList videos = new MFileList();
                videos.file = new ArrayList<MFile>();

                try {
                    MFile video = new MFile(ByteString.of(F.file2Bytes(path)), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".mp4");
                    videos.file.add(video);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The two uploads run independently. UpLoadingVideo reads imgid as it stands when
                // the video reply arrives, so the entry carries whichever thumbnail reference has
                // come back by then.
                com.daltetia.fx.proto.ApisFactory.getApiMUploadFile().load(getActivity(), this, "UpLoadingVideo", videos);

            }
            // ImagePicker reports picked items with its own result code rather than RESULT_OK.
            // Only the first item is used, which matches the limit of 1 set in chooseDt.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && null != data && requestCode == 10001) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (null != images && images.size() > 0) {
                    String imgpath = images.get(0).path;
                    if (!TextUtils.isEmpty(imgpath)) {
                        bitmap = BitmapFactory.decodeFile(imgpath);
                        photoBytes = Bitmap2Bytes(bitmap);
                        if (photoBytes == null)
                            return;
                        MFileList fileList = new MFileList();
                        fileList.file = new ArrayList<MFile>();
                        try {
                            MFile image = new MFile(ByteString.of(photoBytes), "");
                            fileList.file.add(image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ApisFactory.getApiMUploadFile().load(getActivity(), this, "UpLoading", fileList);
                    }
                }
            }
            // The base class still receives the result after the handling above.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the thumbnail reference so that UpLoadingVideo can put it in the video entry's img.
     */
    public void UpLoadingVideoImg(MRet data, Son s) {
        if (data != null && s.getError() == 0) {
            imgid = data.msg;
        }
    }

    /**
     * Builds a type 2 entry in the slot named by state, with the video reference in fileid and
     * imgid in img, and shows the thumbnail in that slot's view. As with images, a state outside 1
     * to 6 stores nothing.
     */
    public void UpLoadingVideo(MRet data, Son s) {
        if (data != null && s.getError() == 0) {
            videoid = data.msg;
            switch (state) {
                case 1:
                    MUserPhoto photo = new MUserPhoto();
                    photo.fileid = videoid;
                    photo.img = imgid;
                    photo.type = 2;
                    iv_pic1.setObj(imgid);
                    photos.put(state, photo);
                    break;
                case 2:
                    MUserPhoto photo2 = new MUserPhoto();
                    photo2.fileid = videoid;
                    photo2.img = imgid;
                    photo2.type = 2;
                    iv_pic2.setObj(imgid);
                    photos.put(state, photo2);
                    break;
                case 3:
                    MUserPhoto photo3 = new MUserPhoto();
                    photo3.fileid = videoid;
                    photo3.img = imgid;
                    photo3.type = 2;
                    iv_pic3.setObj(imgid);
                    photos.put(state, photo3);
                    break;
                case 4:
                    MUserPhoto photo4 = new MUserPhoto();
                    photo4.fileid = videoid;
                    photo4.img = imgid;
                    photo4.type = 2;
                    iv_pic4.setObj(imgid);
                    photos.put(state, photo4);
                    break;
                case 5:
                    MUserPhoto photo5 = new MUserPhoto();
                    photo5.fileid = videoid;
                    photo5.img = imgid;
                    photo5.type = 2;
                    iv_pic5.setObj(imgid);
                    photos.put(state, photo5);
                    break;
                case 6:
                    MUserPhoto photo6 = new MUserPhoto();
                    photo6.fileid = videoid;
                    photo6.img = imgid;
                    photo6.type = 2;
                    iv_pic6.setObj(imgid);
                    photos.put(state, photo6);
                    break;
            }
            setShowPlay();
        }

    }

    @Override
    public void setActionBar(ActionBar actionBar, Context applicationContext) {
        super.setActionBar(actionBar, applicationContext);
        mHeadlayout.setTitle("个人资料");
        mHeadlayout.setRText("保存");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save sends a fresh MUser built from what the views display, not from the picker
                // fields. The exceptions are hy, ah and F.user.sex.
                MUser user = new MUser();
                user.nickName = et_name.getText().toString();
                user.sex = F.user.sex;
                MUserDetail detail = new MUserDetail();
                detail.id = F.UserId;
                detail.nation = et_mz.getText().toString();
                // The text is whatever the label shows: the value loaded from F.user, or the text
                // last written by showPickerView or onSelected.
                detail.household = tv_jzd.getText().toString();
                detail.birthday = tv_csrq.getText().toString();
                detail.starlocait = tv_xz.getText().toString();
                detail.bodylength = et_sg.getText().toString();
                detail.bodyshape = tv_tx.getText().toString();
                detail.profession = tv_zy.getText().toString();
                detail.incomeSection = tv_ysr.getText().toString();
                detail.education = tv_xl.getText().toString();
                detail.marriage = hy;
                detail.childrens = tv_znqk.getText().toString();
                detail.houseandcar = tv_fcqk.getText().toString();
                detail.hobby = ah;
                detail.info = et_jieshao.getText().toString();
                user.detail = detail;
                MUserMateCondition condition = new MUserMateCondition();
                condition.id = F.UserId;
                condition.ageSection = tv_nl.getText().toString();
                condition.heightSection = tv_sgfw.getText().toString();
                condition.education = tv_zoxl.getText().toString();
                condition.income = tv_sr.getText().toString();
                condition.houseandcar = tv_zofc.getText().toString();
                condition.info = et_qita.getText().toString();
                user.condition = condition;
                // Every filled slot's entry is sent. Empty slots have no key and so contribute
                // nothing to the list.
                List<MUserPhoto> datas = new ArrayList<>();
                for (MUserPhoto data : photos.values()
                        ) {
                    datas.add(data);
                }
                user.photos = datas;
                // The reply is expected at UpdateUser, named here by the string.
                ApisFactory.getApiMUpdateUser().load(getContext(), FrgMyInfo.this, "UpdateUser", user);
            }
        });
    }

    /**
     * On a reply without error, registers push tags when areaCode is non-empty, shows a toast,
     * notifies "FrgDsqHome" and closes the host activity.
     */
    public void UpdateUser(MAccount data, Son s) {
        if (data != null && s.getError() == 0) {
            if (!TextUtils.isEmpty(data.areaCode)) {
                setTagAndAlias(data.areaCode);
            }
            Helper.toast("信息完善成功", getContext());
            // Sends code 10004 with no payload to the handlers registered under "FrgDsqHome".
            Frame.HANDLES.sentAll("FrgDsqHome", 10004, null);
            getActivity().finish();
        }
    }

    /**
     * Splits the codes on commas into a set, so duplicates collapse; for example, "a,b,a" gives
     * {a, b}. The alias is this device's JPush registration ID.
     */
    private void setTagAndAlias(String areaCode) {
        Set<String> tags = new HashSet<>();
        if (areaCode.contains(",")) {
            for (int i = 0; i < areaCode.split(",").length; i++) {
                tags.add(areaCode.split(",")[i]);
            }
        } else {
            tags.add(areaCode);
        }
        // 调用JPush API设置Alias
        JPushInterface.setAliasAndTags(getContext(), JPushInterface.getRegistrationID(getContext()), tags, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                String logs;
                // The result is only logged: 0 for success, 6002 for a timeout, and any other code
                // is logged with its number. Nothing is retried here.
                switch (responseCode) {
                    case 0:
                        logs = "Set tag and alias success极光推送别名设置成功";
                        Log.e("TAG", logs);
                        break;
                    case 6002:
                        logs = "Failed to set alias and tags due to timeout. Try again after 60s.极光推送别名设置失败，60秒后重试";
                        Log.e("TAG", logs);
                        break;
                    default:
                        logs = "极光推送设置失败，Failed with errorCode = " + responseCode;
                        Log.e("TAG", logs);
                }
            }
        });
    }


    /**
     * Formats a picked date with a zero-padded month and day, adding 1 because monthOfYear counts
     * from 0. For example, 1990, 0, 5 gives "1990-01-05", and 1990, 11, 25 gives "1990-12-25".
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // 更具用户选择的Date 来改变TextView 里面的日期
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            if (mMonth + 1 < 10) {
                if (mDay < 10) {
                    csrq = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append("0").append(mDay)
                            .toString();
                } else {
                    csrq = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay)
                            .toString();
                }
            } else {
                if (mDay < 10) {
                    csrq = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay)
                            .toString();
                } else {
                    csrq = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay)
                            .toString();
                }
            }
            tv_csrq.setText(csrq);
        }
    };


    /**
     * Parallel lists for the three-level picker. options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(c) holds the areas of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * The picker returns one index per level, and each index is looked up in the matching list.
     * The label is "province-city-area"; for a city without areas, the third part is the
     * placeholder "", so the text ends with "-".
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                jzd = options1Items.get(options1).getPickerViewText()
                        + "-" +
                        options2Items.get(options1).get(options2)
                        + "-" +
                        options3Items.get(options1).get(options2).get(options3);
                // Writes the same text that was just stored in jzd.
                tv_jzd.setText(options1Items.get(options1).getPickerViewText()
                        + "-" +
                        options2Items.get(options1).get(options2)
                        + "-" +
                        options3Items.get(options1).get(options2).get(options3)
                );
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        // The lists must be set before show. They are the ones initJsonData filled at creation.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Reads province.json from assets, parses it, and builds one entry per province in each of the
     * three lists so that their indexes line up.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         * <p>
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Entries are appended to the lists created with the fields, so each province index i
        // matches across all three lists.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数组越界
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no areas gets [""], so options3Items.get(i).get(c) still has an
                    // index 0 for the picker to select.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());//该城市对应地区所有数据
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Converts each array element with Gson. If anything throws partway, the catch returns the
     * entries parsed so far, and unparseable input gives an empty list, leaving the picker with no
     * choices.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object. Calling
                // toString on it then throws, which ends the loop through the catch below.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Writes the same "first-second-third" text as the options picker, so both paths leave the
     * household label in one format.
     */
    @Override
    public void onSelected(Dialog dialog, String first, String second, String third) {
        jzd = first + "-" + second + "-" + third;
        tv_jzd.setText(first + "-" + second + "-" + third);
    }


}
