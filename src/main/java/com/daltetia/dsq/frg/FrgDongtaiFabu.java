/*
 * Keeps the chosen media as slot views in fgl_pic, each inserted just before the add button. Photo
 * slots are mirrored in images, and at most one video slot is held in video. The publish button
 * runs a chain of uploads in which each callback starts the next request. Photos go one at a time,
 * indexed by how many ids have come back, while a video sends its cover first and then the file. A
 * callback that sees an error or a code other than 1 stops the chain, so no post is added.
 */
package com.daltetia.dsq.frg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.video.VideoRecorderActivity;
import com.daltetia.dsq.view.FixGridLayout;
import com.daltetia.dsq.view.GlideImageLoader;
import com.daltetia.dsq.view.ModelAdd;
import com.daltetia.dsq.view.ModelFabuImage;
import com.daltetia.dsq.view.ModelFabuVideo;
import com.daltetia.fx.proto.ApisFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okio.ByteString;

/**
 * Publishes a post: text with up to 9 photos, or text with one video. The files are uploaded one
 * by one, then the post is added and the post lists are told (10001) to reload. The slots send
 * 0 (photo) or 1 (video) with themselves to be removed, so this screen must keep its class name.
 */
public class FrgDongtaiFabu extends BaseFrg {
    /**
     * Photo cap: the picker's select limit and the result loop both keep images.size() at or below
     * it.
     */
    private static final int MAX = 9;
    public EditText et_content;
    public FixGridLayout fgl_pic;
    public ModelAdd mModelAdd;
    private List<ModelFabuImage> images = new ArrayList<>();
    private ModelFabuVideo video;
    /**
     * Ids returned by finished photo uploads, in upload order. Its size is also the index of the
     * next photo to send.
     */
    private List<String> imgids = new ArrayList<>();
    /**
     * Id of the uploaded video cover; it stays empty when the video had no cover bytes.
     */
    private String videoImgId = "";

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_dongtai_fabu);
        LoadingShow = true;
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            // A photo slot asked to be removed. It is dropped from the list and the grid, and
            // showAdd brings the add button back once there is room.
            case 0:
                images.remove(obj);
                fgl_pic.removeView((View) obj);
                showAdd();
                break;
            // The video slot removed itself. Clearing video lets photos or a new video be chosen
            // again.
            case 1:
                video = null;
                fgl_pic.removeView((View) obj);
                showAdd();
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        et_content = (EditText) findViewById(R.id.et_content);
        fgl_pic = (FixGridLayout) findViewById(R.id.fgl_pic);
        mModelAdd = (ModelAdd) findViewById(R.id.mModelAdd);
        mModelAdd.setOnClickListener(Helper.delayClickLitener(this));
    }

    /**
     * Sets up the shared ImagePicker singleton for multi-select without cropping. The limit for
     * each opening is set later, in chooseDt.
     */
    public void loaddata() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
    }

    private void showAdd() {
        // The add button shows only when there is no video and fewer than 9 photos. For example, 8
        // photos shows it, 9 hides it, and any video hides it.
        mModelAdd.setVisibility(video == null && images.size() < MAX ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (R.id.mModelAdd == v.getId()) {
            chooseDt();
        }
    }

    /**
     * Bottom sheet: camera, album, or video (a video only while no photo is chosen).
     */
    private void chooseDt() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_fabu, null);
        final Dialog mDialog = new Dialog(getContext(), R.style.dialog);
        mDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        // Full screen width, so the sheet spans the bottom edge.
        p.width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        p.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(p);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        TextView tv_video = (TextView) view.findViewById(R.id.tv_video);
        tv_video.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (v.getId() == R.id.tv_video) {
                    // Request code 888 is matched in onActivityResult to read the recorded file's
                    // path.
                    startActivityForResult(new Intent(getContext(), VideoRecorderActivity.class), 888);
                } else if (v.getId() != R.id.tv_cancel) {
                    // The limit is what is left of the 9: with 4 photos chosen, the picker allows
                    // 5 more.
                    ImagePicker.getInstance().setSelectLimit(MAX - images.size());
                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                    // "TAKE" opens the camera directly; the album button leaves it out.
                    intent.putExtra("TAKE", v.getId() == R.id.tv_photo);
                    // Here 10001 is a request code for picker results. It is a separate channel
                    // from the 10001 message sent to the post lists.
                    startActivityForResult(intent, 10001);
                }
            }
        };
        tv_video.setOnClickListener(listener);
        view.findViewById(R.id.tv_photo).setOnClickListener(listener);
        view.findViewById(R.id.tv_chosoe).setOnClickListener(listener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("path");
            if (TextUtils.isEmpty(path)) {
                return;
            }
            video = new ModelFabuVideo(getContext());
            video.setFile(path);
            // The cover is a mini thumbnail of the video. When no bytes come back, the video is
            // kept without cover bytes and fabu uploads only the file.
            byte[] cover = FrgRegisterFour.Bitmap2Bytes(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND));
            if (cover != null) {
                video.setBs(ByteString.of(cover));
                try {
                    // The cover is also written to one fixed cache file for the slot's setData, so
                    // a later video overwrites it. A write error leaves the slot without that
                    // path.
                    File file = new File(getContext().getCacheDir(), "fabu_cover.jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(cover);
                    out.close();
                    video.setData(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Inserted before the add button so the button stays last in the grid.
            fgl_pic.addView(video, fgl_pic.indexOfChild(mModelAdd));
        } else if (requestCode == 10001 && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // The loop also stops at 9, so a result with more items than there is room for adds
            // only the first ones that fit. An item whose file gives no bytes is skipped.
            for (int i = 0; items != null && i < items.size() && images.size() < MAX; i++) {
                byte[] bytes = FrgRegisterFour.Bitmap2Bytes(BitmapFactory.decodeFile(items.get(i).path));
                if (bytes == null) {
                    continue;
                }
                ModelFabuImage image = new ModelFabuImage(getContext());
                image.setFile(items.get(i).path);
                image.setBs(ByteString.of(bytes));
                image.setData(items.get(i).path);
                images.add(image);
                fgl_pic.addView(image, fgl_pic.indexOfChild(mModelAdd));
            }
        }
        // Runs for every result, including a cancelled one, so the add button always matches the
        // current slots.
        showAdd();
    }

    /**
     * Uploads the video's cover, then the video; or the photos one after another; then adds the
     * post.
     */
    private void fabu() {
        // The text is trimmed, so spaces alone count as empty. Photos or a video on their own are
        // still enough to post.
        if (TextUtils.isEmpty(et_content.getText().toString().trim()) && images.isEmpty() && video == null) {
            Helper.toast("请输入内容", getContext());
            return;
        }
        // Reset so a second publish after a stopped one starts the photo chain again from the
        // first photo.
        imgids = new ArrayList<>();
        videoImgId = "";
        if (video == null) {
            uploadNext();
        } else if (video.getBs() != null) {
            upload(video.getBs(), "", "UpLoadingVideoImg");
        } else {
            uploadVideo();
        }
    }

    private void upload(ByteString bs, String name, String method) {
        MFileList files = new MFileList();
        files.file = new ArrayList<>();
        files.file.add(new MFile(bs, name));
        ApisFactory.getApiMUploadFile().load(getContext(), this, method, files);
    }

    /**
     * With 3 photos, ids 0, 1 and 2 fill in as each UpLoading reply arrives. At size 3 the ids are
     * joined with commas and the post is added as type 1.0. With no photos, a text-only post is
     * added at once.
     */
    private void uploadNext() {
        if (imgids.size() < images.size()) {
            upload(images.get(imgids.size()).getBs(), "", "UpLoading");
        } else {
            addTopic("", F.listToString(imgids, ","), 1.0);
        }
    }

    private void uploadVideo() {
        try {
            // The upload name is a yyyyMMddHHmmss timestamp followed by .mp4. If reading the file
            // throws, the trace is printed and the chain stops here.
            upload(ByteString.of(F.file2Bytes(video.getFile())), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4", "UpLoadingVideo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type is 1.0 for text or photos and 2.0 for a video. The location comes from the lng, lat and
     * city last stored in F.
     */
    private void addTopic(String videoid, String imgid, double type) {
        ApisFactory.getApiMAddTopic().load(getContext(), this, "AddTopic", videoid, imgid, type, et_content.getText().toString(), F.lng, F.lat, F.city);
    }

    public void UpLoading(MRet data, Son son) {
        if (data != null && son.getError() == 0 && data.code == 1) {
            imgids.add(data.msg);
            uploadNext();
        }
    }

    public void UpLoadingVideoImg(MRet data, Son son) {
        if (data != null && son.getError() == 0 && data.code == 1) {
            videoImgId = data.msg;
            uploadVideo();
        }
    }

    public void UpLoadingVideo(MRet data, Son son) {
        if (data != null && son.getError() == 0 && data.code == 1) {
            // Video post: the reply's msg is the video id, and the earlier cover id goes in the
            // image field.
            addTopic(data.msg, videoImgId, 2.0);
        }
    }

    public void AddTopic(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            Helper.toast("发布成功", getContext());
            // Both post lists reload through their 10001 handlers.
            Frame.HANDLES.sentAll("FrgDongtai,FrgMyDongtai", 10001, null);
            finish();
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("发布动态");
        mHeadlayout.setRText("发布");
        mHeadlayout.setRightOnclicker(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabu();
            }
        }));
    }
}
