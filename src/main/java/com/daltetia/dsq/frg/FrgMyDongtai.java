/*
 * Loads the current user's circle in one request of up to 500 entries, and fills the header and a
 * day-grouped list from it. Tapping the cover starts a three-step chain: pick a photo, upload its
 * bytes, then set the uploaded id as the cover. After that the whole circle is loaded again. Each
 * step goes on only when the previous reply has no error, and the upload also needs code 1.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.MPageListView;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUserCircle;
import com.daltetia.common.proto.apis.ApiMUserCircle;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaMyDongtai;
import com.daltetia.fx.proto.ApisFactory;

import java.util.ArrayList;

import okio.ByteString;

/**
 * The user's own posts grouped by day, under a cover picture that a tap replaces; reloaded on
 * 10001 after a post is deleted or published.
 */
public class FrgMyDongtai extends BaseFrg {
    public MImageView iv_bg;
    public MImageView iv_head;
    public TextView tv_name;
    public ImageView iv_vip;
    public ImageView iv_shiming;
    public MPageListView mMPageListView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_my_dongtai);
        LoadingShow = true;
        initView();
        loaddata();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            case 10001:
                loaddata();
                break;
        }
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        iv_bg = (MImageView) findViewById(R.id.iv_bg);
        iv_head = (MImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_vip = (ImageView) findViewById(R.id.iv_vip);
        iv_shiming = (ImageView) findViewById(R.id.iv_shiming);
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        iv_bg.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {
        ApiMUserCircle apimusercircle = ApisFactory.getApiMUserCircle();
        apimusercircle.setHasPage(true);
        // Page 1 with a page size of 500 fetches the posts in one go, so the list is set from this
        // reply alone.
        apimusercircle.load(getContext(), this, "UserCircle", F.UserId).setPage(1L).setPageSize(500L);
    }

    public void UserCircle(MUserCircle data, Son son) {
        if (data != null && son.getError() == 0) {
            // A new load replaces both pictures, which is how a changed cover appears.
            iv_bg.setObj(data.bgimg);
            iv_head.setObj(data.headImg);
            iv_head.setCircle(true);
            tv_name.setText(data.nickName);
            // The VIP badge shows only for a level above 0; a missing vip block hides it.
            iv_vip.setVisibility(data.vip != null && data.vip.level > 0 ? View.VISIBLE : View.GONE);
            // isRealName is a boxed value. Null counts as not verified, and only 1 shows the
            // badge.
            iv_shiming.setVisibility(data.isRealName != null && data.isRealName == 1 ? View.VISIBLE : View.GONE);
            // timelist holds the day groups that AdaMyDongtai renders. Each load replaces the old
            // adapter with a new one.
            mMPageListView.setAdapter(new AdaMyDongtai(getContext(), data.timelist));
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_bg == v.getId()) {
            Helper.getPhoto(getContext(), new PopUpdataPhoto.OnReceiverPhoto() {
                @Override
                public void onReceiverPhoto(String imgpath, int w, int h) {
                    // No path means nothing is uploaded.
                    if (imgpath == null) {
                        return;
                    }
                    // The picture is decoded and re-encoded through FrgRegisterFour.Bitmap2Bytes;
                    // a null result stops here.
                    byte[] bytes = FrgRegisterFour.Bitmap2Bytes(BitmapFactory.decodeFile(imgpath));
                    if (bytes == null) {
                        return;
                    }
                    MFileList images = new MFileList();
                    images.file = new ArrayList<>();
                    images.file.add(new MFile(ByteString.of(bytes), ""));
                    // FrgMyDongtai.this is passed, not the listener, so the reply reaches
                    // UpLoading on this screen.
                    ApisFactory.getApiMUploadFile().load(getContext(), FrgMyDongtai.this, "UpLoading", images);
                }
            }, -1, -1, 0, 0);
        }
    }

    /**
     * The uploaded picture's id (msg) becomes the new cover.
     */
    public void UpLoading(MRet data, Son son) {
        if (data != null && son.getError() == 0 && data.code == 1) {
            ApisFactory.getApiMUpdateCircleBg().load(getContext(), this, "UpdateCircleBg", data.msg);
        }
    }

    public void UpdateCircleBg(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            // Reloading picks up the new cover along with any changes to the posts.
            loaddata();
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("我的动态");
    }
}
