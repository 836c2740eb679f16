/*
 * Exercises the Me tab and the screens it opens for logged-in seed users. Helpers log in and open
 * Me or settings and keep the home activity in a field. open taps a view after the 600 ms click
 * throttle and shows the activity the tap started. Results from galleries and choosers are handed
 * back to the host activity by hand with receiveResult. Profile edits are checked twice: on the
 * open screen, and again after a new launch, once F.user has been cleared so the profile must come
 * from the server.
 */
package com.daltetia.dsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetia.dsq.frg.*;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

/** Issue 16: the Me tab, my info, real-name verification, settings and sharing the app. */
public class MeTest extends AppTestBase {

    /** Me: name, picture, VIP and real-name badges and coins from the server; each row opens its screen. */
    @Test
    public void meShowsMyProfileAndEachRowOpensItsScreen() throws Exception {
        FrgWode me = me("13800000001");
        waitFor(() -> me.iv_head.getDrawable() != null);
        assertEquals("小雨", me.tv_name.getText().toString());
        assertEquals(View.VISIBLE, me.iv_vip.getVisibility());
        assertEquals(View.VISIBLE, me.iv_shiming.getVisibility());
        shot(me.getActivity(), "FrgWode");

        // Each pair holds a control on the Me page and the fragment its activity must show. screen
        // fails if that fragment is not shown.
        Object[][] rows = {{me.clktv_info, FrgMyInfo.class}, {me.clktv_qiandao, FrgWodeQiandao.class},
                {me.clktv_order, FrgMyOrder.class}, {me.clkrel_smrz, FrgShenfenshiming.class},
                {me.clkrel_wddt, FrgMyDongtai.class}, {me.clkrel_wxhdr, FrgWxhdr.class}, {me.clkrel_xhwdr, FrgLikeMe.class},
                {me.clkrel_sddlw, FrgWodeLiwu.class}, {me.clkrel_jqhd, FrgHuodong.class}, {me.clkrel_bzzx, FrgHelp.class},
                {me.clkiv_setting, FrgSetting.class}};
        for (Object[] row : rows) screen(open((View) row[0]), (Class<? extends Fragment>) row[1]);

        // The coin count loads after the page opens. 120 is the seed's count for this user.
        FrgWodeJinbi coins = screen(open(me.clktv_jinbi), FrgWodeJinbi.class);
        waitFor(() -> coins.tv_jinbi.length() > 0);
        assertEquals("您已有120个金币", coins.tv_jinbi.getText().toString());
    }

    /** My info: each picker, the address and birthday pickers and a new photo, saved and shown after a restart. */
    @Test
    public void myInfoPicksPhotoAndSavesForTheNextStart() throws Exception {
        FrgWode me = me("13800000001");
        Activity host = open(me.clktv_info);
        FrgMyInfo info = screen(host, FrgMyInfo.class);
        Object[][] picks = { // row, picker, position, the row's text, the choice (MSysParams param4-12 of the seed)
                {R.id.clkrel_xz, FrgConstellation.class, 2, R.id.tv_xz, "双子座"},
                {R.id.clkrel_tx, FrgTixing.class, 0, R.id.tv_tx, "偏瘦"},
                {R.id.clkrel_zy, FrgZhiYe.class, 2, R.id.tv_zy, "医生"},
                {R.id.clkrel_ysr, FrgYueshouru.class, 4, R.id.tv_ysr, "12000以上"},
                {R.id.clkrel_xl, FrgXueli.class, 3, R.id.tv_xl, "硕士"},
                {R.id.clkrel_zvqk, FrgZiNv.class, 1, R.id.tv_znqk, "有子女"},
                {R.id.clkrel_fcqk, FrgFangChe.class, 3, R.id.tv_fcqk, "无房无车"},
                {R.id.clkrel_nl, FrgNianlinFanWei.class, 2, R.id.tv_nl, "31-35"},
                {R.id.clkrel_sgfw, FrgShenGaoFanWei.class, 3, R.id.tv_sgfw, "180-190"},
                {R.id.clkrel_zoxl, FrgXueli.class, 4, R.id.tv_zoxl, "博士"},
                {R.id.clkrel_sr, FrgYueshouru.class, 1, R.id.tv_sr, "3000-5000"},
                {R.id.clkrel_zofc, FrgFangChe.class, 2, R.id.tv_zofc, "无房有车"}};
        // Each pick opens its picker and taps the given list position. The picker must then
        // finish, and the info row must show the choice.
        for (Object[] p : picks) {
            Activity picker = open(info.findViewById((int) p[0]));
            ListView list = (ListView) screen(picker, (Class<? extends Fragment>) p[1]).getView().findViewById(R.id.lv_data);
            shadowOf(list).performItemClick((int) p[2]);
            idle();
            assertTrue(picker.isFinishing());
            assertEquals(p[4], text(info.getView(), (int) p[3]));
        }
        Activity hobbies = open(info.clkrel_xqah);
        GridView grid = (GridView) screen(hobbies, FrgXingqu.class).findViewById(R.id.gv_aohao);
        // Hobbies at grid positions 1 and 3 are chosen. After saving, the info grid holds two
        // entries, stored as the comma-joined string checked after the restart.
        shadowOf(grid).performItemClick(1);
        shadowOf(grid).performItemClick(3);
        click(hobbies, "保存");
        assertEquals(2, info.gv_ah.getAdapter().getCount());

        // Clears the click throttle, like each 600 ms pass before a tap below.
        pass(600);
        info.clkrel_jzd.performClick(); // the address picker: province, city, district from assets/province.json
        Dialog address = ShadowDialog.getLatestDialog();
        List<ListView> columns = views(address.getWindow().getDecorView(), ListView.class);
        // The picker's columns are province, city and district. Only the first and third are
        // tapped; the city column keeps its selection.
        shadowOf(columns.get(0)).performItemClick(1);
        shadowOf(columns.get(2)).performItemClick(2);
        click(address.getWindow().getDecorView(), "确定");
        assertEquals("天津市-天津市-南开区", info.tv_jzd.getText().toString());
        pass(600);
        info.clkrel_csrq.performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so month 5 shows as 06, giving 1995-06-20.
        birthday.updateDate(1995, 5, 20);
        birthday.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1995-06-20", info.tv_csrq.getText().toString());

        assertNull(info.iv_pic4.getDrawable()); // the test account has three photos
        File photo = picture("me.png", 0xff336699);
        byte[] png = Files.readAllBytes(photo.toPath());
        Files.write(photo.toPath(), new byte[]{1, 2, 3}); // first a picture no decoder reads: nothing to upload
        for (int i = 0; i < 2; i++) {
            pass(600);
            info.clkrel_pic4.performClick();
            // tv_chosoe is the dialog's entry for choosing from the gallery.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_chosoe).performClick();
            Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity gallery = show(pick);
            // Picks the gallery's first picture and confirms with the button labelled with the
            // count. The gallery's result is then delivered to the host.
            shadowOf(views(gallery.getWindow().getDecorView(), GridView.class).get(0)).performItemClick(0);
            click(gallery, "完成(1/1)");
            shadowOf(host).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
            // Lets the upload request finish before checking the picture.
            settle();
            if (i == 0) assertNull(info.iv_pic4.getDrawable());
            Files.write(photo.toPath(), png); // then the picture itself
        }
        waitFor(() -> info.iv_pic4.getDrawable() != null);
        shot(host, "FrgMyInfo");
        click(host, "保存");
        waitFor(host::isFinishing);
        assertEquals("信息完善成功", ShadowToast.getTextOfLatestToast());

        // Only the in-memory profile is cleared. The next launch lands on a home whose Me tab
        // works, and its profile must be reloaded from the server.
        F.user = null; // a new process: the profile comes from the server again
        Activity restarted = launchPastSplash();
        waitFor(() -> F.user != null);
        FrgMyInfo again = screen(open(meTab(restarted).clktv_info), FrgMyInfo.class);
        for (Object[] p : picks) assertEquals(p[4], text(again.getView(), (int) p[3]));
        assertEquals("天津市-天津市-南开区", again.tv_jzd.getText().toString());
        assertEquals("1995-06-20", again.tv_csrq.getText().toString());
        assertEquals("电影,运动", F.user.detail.hobby);
        assertEquals(2, again.gv_ah.getAdapter().getCount());
        waitFor(() -> again.iv_pic4.getDrawable() != null);
    }

    /** Real name: a plain user's header has no badges; a wrong ID number is refused, a valid one stored. */
    @Test
    public void realNameRefusesInvalidIdAndStoresValidOne() throws Exception {
        // Seed user 3 has neither the VIP badge nor the real-name badge.
        FrgWode me = me("13800000003");
        assertEquals(View.GONE, me.iv_vip.getVisibility());
        assertEquals(View.GONE, me.iv_shiming.getVisibility());
        Activity host = open(me.clkrel_smrz);
        FrgShenfenshiming real = screen(host, FrgShenfenshiming.class);
        // The second file sits in the same pictures folder but holds three bytes no decoder reads.
        File card = picture("card.png", 0xff336699), unreadable = new File(card.getParent(), "card.heic");
        Files.write(unreadable.toPath(), new byte[]{1, 2, 3});
        // The front side gets the unreadable file first and then the card. The back side gets the
        // card.
        Object[][] picks = {{real.iv_zm, unreadable}, {real.iv_zm, card}, {real.iv_bm, card}}; // first a photo no decoder reads: nothing to upload
        for (Object[] p : picks) {
            ImageView side = (ImageView) p[0];
            pass(600);
            side.performClick();
            idle();
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Answers the chooser as if the user had picked that file.
            shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile((File) p[1])));
            settle();
            if (p[1] == card) waitFor(() -> side.getDrawable() != null);
            else assertNull(side.getDrawable());
        }
        real.et_name.setText("林夕");
        real.et_id.setText("110105194912310021");
        pass(600);
        real.clktv_tijiao.performClick();
        // The app refuses this number with a length message and keeps the screen open.
        assertEquals("证件号码位数错误", ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());

        // The same number with a final x is accepted, stored, and shown on the reopened page.
        real.et_id.setText("11010519491231002x");
        pass(600);
        real.clktv_tijiao.performClick();
        waitFor(host::isFinishing);
        assertEquals("提交成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        FrgShenfenshiming shown = screen(open(me.clkrel_smrz), FrgShenfenshiming.class);
        waitFor(() -> shown.et_id.length() > 0);
        assertEquals("11010519491231002x", shown.et_id.getText().toString());
        // After submitting, the button's label changes to the verified text.
        assertEquals("已认证", shown.clktv_tijiao.getText().toString());
    }

    /** Notifications: a switch is stored on the server and night mode handed to the push tags. */
    @Test
    public void notificationSettingsAreStoredAndHandedToPush() throws Exception {
        FrgSetting settings = settings("13800000001");
        FrgTongzhiSetting notify = notifications(settings);
        // The night switch is off in the seed. Tapping it hands the tag to push at once, and
        // settle then lets the server store it.
        assertFalse(notify.cb_wr.isChecked());
        notify.cb_wr.performClick();
        assertTrue(pushTags().contains("night2308"));
        settle();
        FrgTongzhiSetting again = notifications(settings);
        // Reopening the page shows the stored switch. Turning it off takes the tag away again.
        assertTrue(again.cb_wr.isChecked());
        again.cb_wr.performClick();
        assertFalse(pushTags().contains("night2308"));
    }

    /** Settings: clear cache asks first, then empties the cache folder; feedback refuses empty text, stops at 500 characters, sends; contact and help pages. */
    @Test
    public void settingsCleanFeedbackContactAndHelp() throws Exception {
        FrgSetting settings = settings("13800000001");
        pass(600);
        // A file in the cache folder must be removed once the clear-cache dialog is confirmed.
        File cached = new File(settings.getContext().getCacheDir(), "fabu_cover.jpg");
        assertTrue(cached.createNewFile());
        settings.clkrel_qchc.performClick();
        Dialog clean = ShadowDialog.getLatestDialog();
        assertTrue(clean.isShowing());
        clean.findViewById(R.id.tv_queding).performClick();
        assertFalse(clean.isShowing());
        assertFalse(cached.exists());

        Activity host = open(settings.clkrel_yjfk);
        FrgYijianfankui feedback = screen(host, FrgYijianfankui.class);
        click(host, "发送");
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        // Fills the field to its 500 limit and appends at the end. The extra character is refused
        // with a toast, and the counter stays at 500/500.
        feedback.et_info.setText(new String(new char[500]).replace('\0', 'a'));
        feedback.et_info.setSelection(500);
        feedback.et_info.append("b");
        assertEquals("最多不超过500字", ShadowToast.getTextOfLatestToast());
        assertEquals("500/500", feedback.tv_num.getText().toString());
        feedback.et_info.setText("很好用");
        click(host, "发送");
        waitFor(host::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        FrgPtDetail about = screen(open(settings.clkrel_lxwm), FrgPtDetail.class);
        // The contact page loads the about page under the app's server address.
        assertEquals(com.mdx.framework.config.BaseConfig.getUri() + "/singlepage/about", shadowOf(about.wv_info).getLastLoadedUrl());
        // Uses the home kept by the settings helper.
        FrgHelp help = screen(open(meTab(home).clkrel_bzzx), FrgHelp.class);
        FrgPtDetail terms = screen(open(help.clkrel_xieyi), FrgPtDetail.class);
        // The terms and introduction pages load the addresses from the system parameters the app
        // fetched.
        assertEquals(F.systemParameter.param2, shadowOf(terms.wv_info).getLastLoadedUrl());
        FrgPtDetail intro = screen(open(help.clkrel_jieshao), FrgPtDetail.class);
        assertEquals(F.systemParameter.param3, shadowOf(intro.wv_info).getLastLoadedUrl());
    }

    /** Share: the share row hands the app's link to the system share chooser and the server grants the reward. */
    @Test
    public void shareRowSharesTheAppAndGrantsTheReward() throws Exception {
        FrgWode me = me("13800000001");
        pass(600);
        // The share row starts a system chooser that wraps a send intent carrying the app's link
        // text.
        me.clkrel_fxghy.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("逗约 http://app.share.example/m/downapp", send.getStringExtra(Intent.EXTRA_TEXT));
        settle(); // the reward request reaches the server
        FrgWodeJinbi coins = screen(open(me.clktv_jinbi), FrgWodeJinbi.class);
        waitFor(() -> coins.tv_jinbi.length() > 0);
        // Ten more than the 120 the first test reads for the same user, since each test starts a
        // new server.
        assertEquals("您已有130个金币", coins.tv_jinbi.getText().toString());
    }

    /**
     * Set by me and settings, so later steps can go back to this home's Me tab.
     */
    private Activity home;

    /** Logs in and opens the Me tab. */
    private FrgWode me(String phone) {
        home = home(phone);
        return meTab(home);
    }

    private FrgSetting settings(String phone) {
        home = home(phone);
        return screen(settings(home), FrgSetting.class);
    }

    private FrgTongzhiSetting notifications(FrgSetting settings) throws Exception {
        FrgTongzhiSetting notify = screen(open(settings.clkrel_tzsz), FrgTongzhiSetting.class);
        // The first switch being on shows the page has loaded the stored values. settle then lets
        // any pending request finish.
        waitFor(() -> notify.cb_xxtx.isChecked()); // loaded: the seed's switches are on, on, on, off
        settle();
        return notify;
    }

    /** Taps a row after the click throttle and opens the screen it starts. */
    private Activity open(View row) {
        // The throttle pass must come before the tap, or the tap may be ignored.
        pass(600);
        row.performClick();
        return next();
    }

    /** Taps the clickable text (a title bar button, a dialog button) and lets it run. */
    private void click(Activity activity, String label) {
        click(activity.getWindow().getDecorView(), label);
    }

    private void click(View root, String label) {
        // Takes the first TextView whose text equals the label and which has a click listener.
        // Plain labels with the same text are skipped. It fails when no such view exists.
        for (TextView v : views(root, TextView.class)) {
            if (label.contentEquals(v.getText()) && v.hasOnClickListeners()) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** The push stand-in's tags (it keeps them, the app only hands them over). */
    @SuppressWarnings("unchecked")
    private static Set<String> pushTags() throws Exception {
        // Reads the push class's static tags field through reflection. That set is the result
        // returned.
        Field tags = JPushInterface.class.getDeclaredField("tags");
        tags.setAccessible(true);
        return (Set<String>) tags.get(null);
    }
}
