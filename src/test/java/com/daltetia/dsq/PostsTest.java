package com.daltetia.dsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.daltetia.dsq.frg.FrgDongtai;
import com.daltetia.dsq.frg.FrgDongtaiDetail;
import com.daltetia.dsq.frg.FrgDongtaiFabu;
import com.daltetia.dsq.frg.FrgMyDongtai;
import com.daltetia.dsq.frg.FrgWode;
import com.daltetia.dsq.frg.FrgYuanfen;
import com.daltetia.dsq.video.VideoRecorderActivity;

import com.daltetia.server.StoreAccess;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class PostsTest extends AppTestBase {

    /** A one-picture post's picture in the feed and its detail; a like in the feed kept when its row is bound again; post detail: like, an empty comment refused, a comment, a report of another's post, its video. */
    @Test
    public void detailLikeCommentReportAndVideo() throws Exception {
        StoreAccess.setPostImgs(server, "2", "c3,"); // one picture and a trailing comma
        Activity home = home("13800000001");
        FrgDongtai feed = feed(home);
        View hill = row(feed.mMPageListView, "周末爬山，风景很好");
        // With one picture and a trailing comma, the feed still shows that picture.
        waitFor(() -> ((ImageView) hill.findViewById(R.id.iv_pic)).getDrawable() != null);
        View book = row(feed.mMPageListView, "读完一本好书");
        book.findViewById(R.id.tv_like).performClick();
        waitFor(() -> "取消赞".equals(text(book, R.id.tv_like)));
        assertEquals("取消赞", text(row(feed.mMPageListView, "读完一本好书"), R.id.tv_like)); // as after scrolling back
        FrgDongtaiDetail d = open(hill);
        waitFor(() -> d.iv_pic.getDrawable() != null);
        // The detail shows 喜欢 before the like and 取消赞 after it.
        assertEquals("喜欢", d.tv_like.getText().toString());
        d.tv_like.performClick();
        waitFor(() -> "取消赞".contentEquals(d.tv_like.getText()));
        // The liker is added to the likers row.
        assertEquals(1, d.fgl_zan.getChildCount());

        d.tv_smpl.performClick(); // a VIP comments at once
        Dialog box = ShadowDialog.getLatestDialog();
        box.findViewById(R.id.tv_fabu).performClick();
        assertTrue(ShadowToast.showedToast("请输入评论内容"));
        // An empty comment leaves the box open.
        assertTrue(box.isShowing());
        ((EditText) box.findViewById(R.id.et_info)).setText("好风景");
        box.findViewById(R.id.tv_fabu).performClick();
        waitFor(() -> d.lv_comment.getAdapter().getCount() == 1);
        assertNotNull(find(d.lv_comment, "好风景"));

        ((ViewGroup) d.mHeadlayout).getChildAt(2).performClick(); // the title bar's "more"
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_jubao).performClick();
        // The server records the reason 广告欺骗, as checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ggqp).performClick();
        waitFor(() -> StoreAccess.reported(server, "1", "2", "广告欺骗")); // the author is reported
        shot(d.getActivity(), "FrgDongtaiDetail");
        d.finish();
        // the like told the feed to reload
        waitFor(() -> "取消赞".equals(text(row(feed.mMPageListView, "周末爬山，风景很好"), R.id.tv_like)));

        FrgDongtaiDetail v = open(row(feed.mMPageListView, "今天的跑步打卡"));
        v.rel_video.performClick();
        // The video plays in the next activity's VideoView, which has already started.
        ShadowVideoView video = shadowOf((VideoView) next().findViewById(R.id.surfaceView));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    /** A member without VIP who comments is offered a single chat or VIP (unpaid), no comment box; a post deleted meanwhile offers no menu. */
    @Test
    public void commentWithoutVipOffersPurchase() {
        FrgDongtai feed = feed(home("13800000002"));
        FrgDongtaiDetail d = open(row(feed.mMPageListView, "西湖边的傍晚"));
        // The count is taken first, so an unchanged count shows that no comment was added.
        int comments = d.lv_comment.getAdapter().getCount();
        d.tv_smpl.performClick();
        assertNotNull(find(plans(), "单次聊天"));
        assertEquals(comments, d.lv_comment.getAdapter().getCount());

        // The feed still lists the deleted post, so its detail loads a post that is gone.
        StoreAccess.deletePost(server, "5");
        row(feed.mMPageListView, "读完一本好书").findViewById(R.id.lin_detail).performClick();
        FrgDongtaiDetail gone = screen(next(), FrgDongtaiDetail.class);
        settle();
        ((ViewGroup) gone.mHeadlayout).getChildAt(2).performClick(); // the title bar's "more"
        // No popup window opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /**
     * Publish: nothing typed is refused; the video recorder has no camera here (RESULT_CANCELED, so the
     * video path is checked only that far); two photos from the picker, one removed; the post then shows
     * first in the feed with its one photo, and in my posts.
     */
    @Test
    public void publishWithPhotosShowsFirstInFeedAndMyPosts() throws Exception {
        picture("a.png", Color.RED);
        picture("b.png", Color.BLUE);
        Activity home = home("13800000001");
        FrgDongtai feed = feed(home);
        feed.iv_fabu.performClick();
        Activity fa = next();
        FrgDongtaiFabu f = screen(fa, FrgDongtaiFabu.class);
        // The title bar's third child is the publish button.
        View publish = ((ViewGroup) f.mHeadlayout).getChildAt(2);
        publish.performClick();
        assertTrue(ShadowToast.showedToast("请输入内容"));

        f.mModelAdd.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_video).performClick();
        Activity recorder = next();
        // With no camera, the recorder finishes at once and shows a toast.
        assertTrue(recorder instanceof VideoRecorderActivity && recorder.isFinishing());
        assertTrue(ShadowToast.showedToast("无法打开相机"));
        // Robolectric does not pass a result back to the caller on its own, so it is delivered by
        // hand.
        shadowOf(fa).receiveResult(shadowOf(fa).getNextStartedActivityForResult().intent,
                shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertEquals(1, f.fgl_pic.getChildCount()); // only the add button

        pass(600);
        f.mModelAdd.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chosoe).performClick();
        Activity picker = next();
        GridView grid = views(picker.getWindow().getDecorView(), GridView.class).get(0);
        // Two pictures are picked; the label "完成(2/9)" counts 2 of at most 9.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        find(picker.getWindow().getDecorView(), "完成(2/9)").performClick();
        shadowOf(fa).receiveResult(shadowOf(fa).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two photos plus the add button.
        assertEquals(3, f.fgl_pic.getChildCount());
        f.fgl_pic.getChildAt(0).findViewById(1).performClick(); // the slot's remove mark
        pass(100);
        assertEquals(2, f.fgl_pic.getChildCount());
        pass(600);
        f.mModelAdd.performClick();
        // Once a photo is present, the video choice is hidden.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_video).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        f.et_content.setText("新的动态");
        shot(fa, "FrgDongtaiFabu");
        pass(600);
        publish.performClick();
        waitFor(fa::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功"));
        waitFor(() -> "新的动态".equals(text(feed.mMPageListView.getChildAt(0), R.id.tv_info)));
        View first = feed.mMPageListView.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_pic).getVisibility());
        // A single photo is shown in iv_pic rather than in the grid.
        assertEquals(View.GONE, first.findViewById(R.id.gv_pic).getVisibility());

        assertNotNull(row(myPosts(home).mMPageListView, "新的动态"));
    }

    /** My posts: a one-picture post's cover; delete one's own post; the circle background: a cancelled pick, then a picture. */
    @Test
    public void myPostsDeleteAndCircleBackground() throws Exception {
        // Post 1 is given one picture with a trailing comma.
        StoreAccess.setPostImgs(server, "1", "c1,");
        FrgMyDongtai m = myPosts(home("13800000001"));
        Activity ma = m.getActivity();
        assertEquals("小雨", m.tv_name.getText().toString());
        ImageView cover = row(m.mMPageListView, "西湖边的傍晚").findViewById(R.id.iv_bg);
        waitFor(() -> cover.getDrawable() != null);
        row(m.mMPageListView, "新买的花").findViewById(R.id.iv_gongneng).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        // Checking that the other post is still there keeps an empty or unloaded list from
        // passing.
        waitFor(() -> row(m.mMPageListView, "新买的花") == null && row(m.mMPageListView, "西湖边的傍晚") != null);

        m.iv_bg.performClick();
        pass(100); // the headless picker fragment starts the chooser
        // A cancelled pick must leave the screen working for the second try.
        shadowOf(ma).receiveResult(shadowOf(ma).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        pass(600);
        m.iv_bg.performClick();
        pass(100);
        Intent pick = shadowOf(ma).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // The chosen file is a green picture.
        shadowOf(ma).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("bg.png", Color.GREEN))));
        waitFor(() -> {
            if (!(m.iv_bg.getDrawable() instanceof BitmapDrawable)) return false;
            int p = ((BitmapDrawable) m.iv_bg.getDrawable()).getBitmap().getPixel(5, 5);
            return Color.green(p) > 200 && Color.red(p) < 60 && Color.blue(p) < 60; // JPEG-near green
        });
        shot(ma, "FrgMyDongtai");
    }

    /** Home's first tab, its radio tab "动态": the feed, first page loaded. */
    private FrgDongtai feed(Activity home) {
        screen(home, FrgYuanfen.class).rbtn_ss.performClick();
        pass(1000);
        FrgDongtai feed = screen(home, FrgDongtai.class);
        waitFor(() -> feed.mMPageListView.getListAdapter() != null);
        return feed;
    }

    /** The "我的" tab, then its "my posts" row. */
    private FrgMyDongtai myPosts(Activity home) {
        tab(home, 5);
        pass(600);
        screen(home, FrgWode.class).clkrel_wddt.performClick();
        FrgMyDongtai m = screen(next(), FrgMyDongtai.class);
        waitFor(() -> m.mMPageListView.getAdapter() != null);
        return m;
    }

    private FrgDongtaiDetail open(View row) {
        row.findViewById(R.id.lin_detail).performClick();
        FrgDongtaiDetail d = screen(next(), FrgDongtaiDetail.class);
        // A non-empty name means the detail has loaded.
        waitFor(() -> d.tv_name.getText().length() > 0);
        return d;
    }
}
