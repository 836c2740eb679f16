/*
 * Registration screen where the user fills up to six media slots and then submits them together.
 * Tapping a slot records its number in state and opens a bottom dialog. The chosen image or
 * recorded video comes back through onActivityResult, is recompressed to JPEG and sent with the
 * file upload API. Each reply arrives in the method named by the string passed to load (UpLoading,
 * UpLoadingVideoImg or UpLoadingVideo), which stores an MUserPhoto under the current state in
 * photos and shows it in that slot's view. The finish button becomes usable after a successful
 * image upload and sends every stored entry at once, with UploadPhoto closing the registration
 * flow on success.
 */
package com.daltetia.dsq.frg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUserPhoto;
import com.daltetia.common.proto.MUserPhotoList;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.video.VideoRecorderActivity;
import com.daltetia.dsq.view.GlideImageLoader;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public class FrgRegisterFour extends BaseFrg {

    /**
     * Six tappable slot containers; onClick maps each to slot numbers 1 through 6.
     */
    public RelativeLayout clkrel_pic1, clkrel_pic5, clkrel_pic2, clkrel_pic6, clkrel_pic3, clkrel_pic4;
    public TextView clktv_finish;
    /**
     * Preview views that the upload handlers fill with the msg value returned by the server.
     */
    public MImageView iv_pic1, iv_pic2, iv_pic3, iv_pic4, iv_pic5, iv_pic6;
    /**
     * Overlay icons per slot; setShowPlay shows one only over a slot whose stored entry is a video
     * (type 2).
     */
    public ImageView iv_pic_add1, iv_pic_add2, iv_pic_add3, iv_pic_add4, iv_pic_add5, iv_pic_add6;
    public TextView tv_sm;
    public LinearLayout clklin_tiaokuan;
    /**
     * Slot number 1-6 of the last tapped slot; every upload handler reads it when the reply
     * arrives, so it must still name the intended slot at that moment.
     */
    private int state;
    /**
     * Entries to submit, keyed by slot number, so a new upload to an occupied slot replaces the
     * old entry instead of adding a second one.
     */
    private Map<Integer, MUserPhoto> photos = new HashMap<>(); //照片
    /**
     * Last JPEG bytes produced by Bitmap2Bytes; overwritten by each pick or recording.
     */
    private byte[] photoBytes;
    private Bitmap bitmap;
    /**
     * Set by the video option's listener when any stored entry is a video.
     */
    private boolean hasVideo = false;
    /**
     * Ids returned by the thumbnail and video uploads; UpLoadingVideo pairs them into one entry.
     */
    private String imgid, videoid;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_register_four);
        LoadingShow = true;
        // initView must run before loaddata, because loaddata uses clktv_finish and tv_sm, which
        // findVMethod looks up.
        initView();
        loaddata();
        //必须调用初始化
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Configures the shared picker singleton for single selection with an 800x800 px
        // rectangular crop frame saved at 1000x1000; the dialog later lowers the select limit to 1
        // before each launch.
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void initView() {
        findVMethod();
    }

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

        clktv_finish = (TextView) findViewById(R.id.clktv_finish);
        tv_sm = (TextView) findViewById(R.id.tv_sm);
        clklin_tiaokuan = (LinearLayout) findViewById(R.id.clklin_tiaokuan);
        // Every clickable view routes to this fragment's onClick through Helper.delayClickLitener.
        clkrel_pic1.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_pic2.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_pic3.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_pic4.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_pic5.setOnClickListener(Helper.delayClickLitener(this));
        clkrel_pic6.setOnClickListener(Helper.delayClickLitener(this));
        clktv_finish.setOnClickListener(Helper.delayClickLitener(this));
        clklin_tiaokuan.setOnClickListener(Helper.delayClickLitener(this));
    }

    /**
     * Resets photos and disables the finish button with the grey background until an image upload
     * succeeds.
     */
    public void loaddata() {
        photos = new HashMap<>();
        clktv_finish.setEnabled(false);
        clktv_finish.setBackgroundResource(R.drawable.dst_bt_btgraybig_n);
        // Red asterisk prefix plus a notice asking for a clear front or side portrait.
        tv_sm.setText(Html.fromHtml("<font color='#e81818'>*</font>  请您上传正面或侧面的清晰头像，其他所有不合格的头像，可能会导致账号被删除，谢谢配合"));
    }

    @Override
    public void onClick(View v) {
        // Slot taps only record the slot number and open the chooser; the picked file is handled
        // later in onActivityResult.
        if (R.id.clkrel_pic1 == v.getId()) {
            state = 1;
            chooseDt();
        } else if (R.id.clkrel_pic2 == v.getId()) {
            state = 2;
            chooseDt();
        } else if (R.id.clkrel_pic3 == v.getId()) {
            state = 3;
            chooseDt();
        } else if (R.id.clkrel_pic4 == v.getId()) {
            state = 4;
            chooseDt();
        } else if (R.id.clkrel_pic5 == v.getId()) {
            state = 5;
            chooseDt();
        } else if (R.id.clkrel_pic6 == v.getId()) {
            state = 6;
            chooseDt();
        } else if (R.id.clktv_finish == v.getId()) {
            // Copies every stored entry, images and videos alike, into one list and uploads it;
            // the reply goes to UploadPhoto.
            MUserPhotoList photodata = new MUserPhotoList();
            List<MUserPhoto> datas = new ArrayList<>();
            for (MUserPhoto data : photos.values()) {
                datas.add(data);
            }
            photodata.photos = datas;
            ApisFactory.getApiMUploadPhoto().load(getContext(), this, "UploadPhoto", photodata);
        } else if (R.id.clklin_tiaokuan == v.getId()) {
            // Opens the service agreement page with the URL taken from F.systemParameter.param2.
            Helper.startActivity(getContext(), FrgPtDetail.class, TitleAct.class,
                    "title", "服务协议",
                    "url", F.systemParameter.param2);
        }
    }

    protected void changeBigPic() {
        // Alternate image source through Helper.getPhoto; the received file is decoded,
        // recompressed and uploaded to UpLoading the same way as a gallery pick.
        Helper.getPhoto(getContext(), new PopUpdataPhoto.OnReceiverPhoto() {
            @Override
            public void onReceiverPhoto(String imgpath, int w, int h) {
                if (imgpath != null) {
                    bitmap = BitmapFactory.decodeFile(imgpath);
                    photoBytes = Bitmap2Bytes(bitmap);
                    if (photoBytes != null) {
                        MFileList images = new MFileList();
                        images.file = new ArrayList<>();
                        try {
                            // Images are sent with an empty file name; if building the MFile
                            // throws, the upload still goes out with an empty list.
                            MFile image = new MFile(ByteString.of(photoBytes), "");
                            images.file.add(image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ApisFactory.getApiMUploadFile().load(getActivity(), FrgRegisterFour.this, "UpLoading", images);
                    }
                }
            }
        }, -1, -1, 0, 0);
    }

    /**
     * Image upload reply: ignored unless data is present, the Son error is 0 and code is 1.
     * data.msg becomes both the preview and the img of a type 1 entry with an empty fileid under
     * the current slot.
     */
    public void UpLoading(MRet data, Son son) {
        if (data == null || son.getError() != 0)
            return;
        if (data.code == 1) {
            // Any successful image upload enables finish and switches it to the active background.
            clktv_finish.setEnabled(true);
            clktv_finish.setBackgroundResource(R.drawable.dst_bt_btpuprebig_n);
            // Only states 1-6 are handled; any other value stores nothing, though finish is
            // already enabled above.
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
        }
    }

    /**
     * Final submit reply: on success it shows a toast, closes the two earlier registration screens
     * by name, broadcasts 10001 to FrgLoginAndRegister, stores 2 under F.UserId and finishes the
     * host activity.
     */
    public void UploadPhoto(MRet data, Son s) {
        if (null == data || 0 != s.getError())
            return;
        Helper.toast("资料完善成功", getContext());
        Frame.HANDLES.close("FrgRegisterTwo");
        Frame.HANDLES.close("FrgRegisterThree");
        Frame.HANDLES.sentAll("FrgLoginAndRegister", 10001, null);
        F.userData.getUser().put(F.UserId, 2);
        // Runs after the put above, so the persisted user data includes the new value.
        Helper.saveBuilder("user", F.userData);
        getActivity().finish();
    }


    public void chooseDt() {
        // Builds a bottom dialog with photo, choose, video and cancel options; each option
        // launches its own activity and dismisses the dialog.
        View textEntryView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_fabu, null);
        final TextView tv_video = (TextView) textEntryView.findViewById(R.id.tv_video);
        final TextView tv_photo = (TextView) textEntryView.findViewById(R.id.tv_photo);
        final TextView tv_cancel = (TextView) textEntryView.findViewById(R.id.tv_cancel);
        final TextView tv_chosoe = (TextView) textEntryView.findViewById(R.id.tv_chosoe);
        final Dialog mDialog = new Dialog(getContext(), R.style.dialog);
        mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The cast requires the fragment's context to be an Activity; the dialog is stretched to
        // full screen width and pinned to the bottom, and the attributes only apply once passed
        // back through setAttributes.
        WindowManager m = ((Activity) getContext()).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度为屏幕宽度
        p.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(p);  //设置生效
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        // The video row is hidden, so the dialog offers camera, gallery and cancel; the video
        // listener below is still attached.
        tv_video.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A limit of 1 overrides the 9 set in create, so the picker returns a single item
                // in EXTRA_RESULT_ITEMS.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);  //是否直接调起相机，默认不直接调起相机
                // Request code 10001 routes the result to the image branch of onActivityResult.
                startActivityForResult(intent, 10001);
                mDialog.dismiss();
            }
        });
        tv_chosoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.getInstance().setSelectLimit(1);
                // Same picker without the TAKE extra, so it opens the gallery grid instead.
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                startActivityForResult(intent, 10001);
                mDialog.dismiss();
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasVideo = false;
                for (MUserPhoto photo : photos.values()) {
                    if (photo.type == 2) {
                        hasVideo = true;
                        break;
                    }
                }
                // Allows one video in total: blocked when a video exists and this slot is empty or
                // holds an image, while re-recording over the slot that already holds the video
                // passes. For a video in slot 2, tapping empty slot 4 shows the toast; tapping
                // slot 2 opens the recorder.
                if ((hasVideo && (photos.get(state) != null && photos.get(state).type != 2)) || (hasVideo && photos.get(state) == null)) {
                    Helper.toast("视频类文件最多可提交一条", getContext());
                } else {
                    // Request code 888 selects the video branch in onActivityResult.
                    startActivityForResult(new Intent(getContext(), VideoRecorderActivity.class), 888);
                    mDialog.dismiss();
                }
            }
        });
    }

    private void setShowPlay() {
        iv_pic_add1.setVisibility(playVisibility(1));
        iv_pic_add2.setVisibility(playVisibility(2));
        iv_pic_add3.setVisibility(playVisibility(3));
        iv_pic_add4.setVisibility(playVisibility(4));
        iv_pic_add5.setVisibility(playVisibility(5));
        iv_pic_add6.setVisibility(playVisibility(6));
    }

    private int playVisibility(int slot) {
        // VISIBLE only for a stored type 2 entry; empty slots and images give GONE.
        return photos.get(slot) != null ? photos.get(slot).type == 2 ? View.VISIBLE : View.GONE : View.GONE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity.RESULT_OK is -1, so the request codes used here, 888 and 10001, both pass this
        // check.
        if (Activity.RESULT_OK != requestCode) {
            // Video branch: first uploads a JPEG thumbnail of the recorded file to
            // UpLoadingVideoImg, then the whole file to UpLoadingVideo.
            if (requestCode == 888 && Activity.RESULT_OK == resultCode) {
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    // A MINI_KIND thumbnail; if none can be made, Bitmap2Bytes returns null and
                    // the branch returns before either upload.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                    photoBytes = Bitmap2Bytes(bitmap);
                    if (photoBytes == null) {
                        return;
                    }
                    // 文件处理
                    MFileList images = new MFileList();
                    images.file = new ArrayList<MFile>();
                    try {
                        MFile image = new MFile(
                                ByteString.of(photoBytes), "");
                        images.file.add(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    com.daltetia.fx.proto.ApisFactory.getApiMUploadFile().load(
                            getActivity(), this,
                            "UpLoadingVideoImg", images);
                }
                /**
                 * 发送视频
                 */
                // 文件处理
                MFileList videos = new MFileList();
                videos.file = new ArrayList<>();
                try {
                    // The video is named from the current time as yyyyMMddHHmmss plus .mp4,
                    // fourteen digits then the extension; a failure while reading it returns
                    // before uploading.
                    MFile video = new MFile(
                            ByteString.of(F.file2Bytes(path)),
                            new SimpleDateFormat("yyyyMMddHHmmss")
                                    .format(new Date(System.currentTimeMillis()))
                                    + ".mp4");
                    videos.file.add(video);
                } catch (Exception e) {
                    e.printStackTrace();
                    return; // an unreadable video is not uploaded
                }
                com.daltetia.fx.proto.ApisFactory.getApiMUploadFile().load(
                        getActivity(), this,
                        "UpLoadingVideo", videos);
            }
            // Image branch: the picker reports its own result code rather than RESULT_OK, and only
            // request 10001 with non-null data is read; just the first item's path is used.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //添加图片返回
                if (data != null && requestCode == 10001) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null && images.size() > 0) {
                        String imgpath = images.get(0).path;
                        if (!TextUtils.isEmpty(imgpath)) {
                            // Decoded, then recompressed to JPEG at quality 30; a file that cannot
                            // be decoded stops here without an upload.
                            bitmap = BitmapFactory.decodeFile(imgpath);
                            photoBytes = Bitmap2Bytes(bitmap);
                            if (photoBytes == null) {
                                return;
                            }
                            // 文件处理
                            MFileList fileList = new MFileList();
                            fileList.file = new ArrayList<>();
                            try {
                                MFile image = new MFile(
                                        ByteString.of(photoBytes), "");
                                fileList.file.add(image);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ApisFactory.getApiMUploadFile().load(
                                    getActivity(), this,
                                    "UpLoading", fileList);
                        }
                    }
                }

            }
            // Hands the result on to the base class after this class has handled it.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the thumbnail id for UpLoadingVideo; a failed reply leaves the previous imgid in
     * place.
     */
    public void UpLoadingVideoImg(MRet data, Son s) {
        if (null != data && 0 == s.getError()) {
            imgid = data.msg;
        }
    }

    /**
     * Relies on UpLoadingVideoImg having answered first, since it copies imgid into the type 2
     * entry as img and preview, with the video reply's msg as fileid. It does not read code and
     * leaves the finish button as it is.
     */
    public void UpLoadingVideo(MRet data, Son s) {
        if (null == data || 0 != s.getError())
            return;
        videoid = data.msg;
        switch (state) {
            case 1:
                 MUserPhoto photo = new MUserPhoto();
                photo.fileid = videoid;
                photo.img = imgid;
                photo.type = 2;
                iv_pic1.setObj(imgid);
                photos.put(state,photo);
                break;
            case 2:
                MUserPhoto photo2 = new MUserPhoto();
                photo2.fileid = videoid;
                photo2.img = imgid;
                photo2.type = 2;
                iv_pic2.setObj(imgid);
                photos.put(state,photo2);
                break;
            case 3:
                MUserPhoto photo3 = new MUserPhoto();
                photo3.fileid = videoid;
                photo3.img = imgid;
                photo3.type = 2;
                iv_pic3.setObj(imgid);
                photos.put(state,photo3);
                break;
            case 4:
                MUserPhoto photo4 = new MUserPhoto();
                photo4.fileid = videoid;
                photo4.img = imgid;
                photo4.type = 2;
                iv_pic4.setObj(imgid);
                photos.put(state,photo4);
                break;
            case 5:
                MUserPhoto photo5 = new MUserPhoto();
                photo5.fileid = videoid;
                photo5.img = imgid;
                photo5.type = 2;
                iv_pic5.setObj(imgid);
                photos.put(state,photo5);
                break;
            case 6:
                MUserPhoto photo6 = new MUserPhoto();
                photo6.fileid = videoid;
                photo6.img = imgid;
                photo6.type = 2;
                iv_pic6.setObj(imgid);
                photos.put(state,photo6);
                break;
        }
        // Refreshes the play icons of all six slots now that this slot holds a video.
        setShowPlay();

    }

    /**
     * Encodes any bitmap to JPEG at quality 30 whatever its source format; every image and video
     * thumbnail passes through here before upload.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        // an undecodable image or video yields no bitmap
        if (bm == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        return baos.toByteArray();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        // Screen title, meaning "Add photos".
        mHeadlayout.setTitle("添加照片");
    }
}
