/*
 * Robolectric tests walk through the account screens from end to end: phone login, four-step
 * registration, password recovery, password and phone changes, logout and a session the server
 * forgets. The tests tap the fragments' views directly and wait on toasts, F.UserId or started
 * activities; checking started() before calling next() is how a test moves to a newly started
 * screen. The screens leave SMS code fields empty, so the tests read the codes through
 * StoreAccess.smsCode and type them in. toast(n) is given the toast count taken before a tap, so
 * it checks the message that tap produced.
 */
package com.daltetia.dsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.im.android.api.JMessageClient;

import cn.jpush.im.api.BasicCallback;

import com.daltetia.dsq.frg.*;
import com.daltetia.server.StoreAccess;
import com.mdx.framework.utility.Helper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTestBase {

    /** Log in with phone and password: home opens, and the next start opens home again. */
    @Test
    public void loginOpensHomeAndIsKept() throws Exception {
        // The first seeded phone logs in as user id 1.
        Activity home = home("13800000001");
        assertEquals("1", F.UserId);
        shot(home, "FrgDsqHome");

        // A fresh launch without logging in again still reaches home, so the login was stored.
        screen(launchPastSplash(), FrgDsqHome.class);
    }

    /** An empty phone and a wrong password are refused with the app's and the server's messages. */
    @Test
    public void emptyPhoneAndWrongPasswordAreRefused() {
        FrgLogin login = loginScreen();
        logIn(login, "", "123456");
        // The empty phone is refused before any request, so its toast is already the latest one
        // without waiting.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        pass(600);
        logIn(login, "13800000001", "bad");
        // There are two toasts in all, the empty-phone one and the server's refusal; the next
        // check proves that the latest is the new one.
        waitFor(() -> ShadowToast.shownToastCount() >= 2);
        assertNotEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the id as an empty string rather than null.
        assertEquals("", F.UserId);
    }

    /** Register: code, password, the profile with every picker, photos, home; then log out and in again. */
    @Test
    public void registerThenLogOutAndInAgain() throws Exception {
        FrgRegister reg = registerScreen();
        reg.et_phone.setText("13900000001");
        reg.clktv_get_code.performClick();
        settle();
        assertEquals("", reg.et_code.getText().toString()); // the code comes by SMS only
        // The second argument is 1 for registration, 2 for a forgotten password and 3 for a phone
        // change in these tests.
        reg.et_code.setText(StoreAccess.smsCode(server, 1, "13900000001"));
        reg.et_pwd.setText("abcdef");
        reg.clktv_next.performClick();
        // Step one has succeeded once an id is set, and its next screen is opened only afterwards.
        waitFor(() -> !F.UserId.isEmpty());

        Activity twoAct = next();
        FrgRegisterTwo two = screen(twoAct, FrgRegisterTwo.class);
        two.et_name.setText("小新");
        two.rbtn_nv.performClick();
        two.et_sg.setText("165");
        two.clkrel_jzd.performClick();
        View city = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picks in the first and third lists of the place dialog make up the three-part place
        // checked further down.
        views(city, AdapterView.class).get(0).performItemClick(null, 1, 1);
        views(city, AdapterView.class).get(2).performItemClick(null, 2, 2);
        find(city, "确定").performClick();
        // Each pick taps one position in the row's list screen, and some profile values asserted
        // at the end come from these positions.
        pick(two.clkrel_xz, 2);
        pick(two.clkrel_tx, 1);
        pick(two.clkrel_zy, 0);
        pick(two.clkrel_ysr, 2);
        pick(two.clkrel_xl, 2);
        pick(two.clkrel_zvqk, 0);
        assertFalse(two.clktv_next.isEnabled()); // house/car still missing
        pick(two.clkrel_fcqk, 1);
        two.clkrel_xqah.performClick();
        Activity xq = next();
        AdapterView<?> hobbies = (AdapterView<?>) xq.findViewById(R.id.gv_aohao);
        // Hobbies 0 and 2 become the two-item hobby string asserted at the end.
        hobbies.performItemClick(null, 0, 0);
        hobbies.performItemClick(null, 2, 2);
        find(xq.getWindow().getDecorView(), "保存").performClick();
        // Lets the hobby screen close and its result reach step two before further picks.
        idle();
        pick(two.clkrel_nl, 1);
        pick(two.clkrel_sgfw, 2);
        pick(two.clkrel_zoxl, 3);
        pick(two.clkrel_sr, 3);
        pick(two.clkrel_zofc, 0);
        assertEquals("天津市-天津市-南开区", two.tv_jzd.getText().toString());
        assertEquals("双子座", two.tv_xz.getText().toString());
        assertTrue(two.clktv_next.isEnabled());
        two.clktv_next.performClick();
        // Step two's save is asynchronous, and a started activity shows that step three is on its
        // way.
        waitFor(() -> started() != null);

        FrgRegisterThree three = screen(next(), FrgRegisterThree.class);
        three.clktv_bd.performClick(); // WeChat is not installed here: nothing opens
        idle();
        assertNull(started());
        three.clktv_next.performClick();
        Activity fourAct = next();
        FrgRegisterFour four = screen(fourAct, FrgRegisterFour.class);
        picture("me.png", Color.GRAY);
        four.clkrel_pic1.performClick();
        // The gallery entry of the photo dialog starts the picker whose intent is taken next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chosoe).performClick();
        // getNextStartedActivity removes the intent from the queue, unlike started(), so later
        // started() checks see only later launches.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity grid = show(picker);
        views(grid.getWindow().getDecorView(), AdapterView.class).get(0).performItemClick(null, 0, 0);
        find(grid.getWindow().getDecorView(), "完成(1/1)").performClick();
        // Robolectric does not route results between activities, so the picker's result code and
        // data are handed to step four by hand.
        shadowOf(fourAct).receiveResult(picker, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The finish button turns enabled only after the photo result has been processed.
        waitFor(() -> four.clktv_finish.isEnabled());
        four.clktv_finish.performClick();
        waitFor(() -> started() != null);
        assertEquals("资料完善成功", ShadowToast.getTextOfLatestToast());

        Activity home = next();
        screen(home, FrgDsqHome.class);
        // The profile arrives after home opens, so the test waits for it before reading fields.
        waitFor(() -> F.user != null);
        assertEquals("小新", F.user.nickName);
        assertEquals("本科", F.user.detail.education);
        assertEquals("旅行,音乐", F.user.detail.hobby);
        assertEquals("26-30", F.user.condition.ageSection);
        assertEquals(1, F.user.photos.size());
        settle();
        // Logging out from settings leads back to the login screen used below.
        screen(settings(home), FrgSetting.class).clktv_logout.performClick();
        idle();
        Activity entry = next();
        FrgLogin login = screen(entry, FrgLogin.class);
        // Typing needs the fragment's view, which is created after the activity opens.
        waitFor(() -> login.getView() != null);
        logIn(login, "13900000001", "abcdef");
        waitFor(() -> started() != null);
        screen(next(), FrgDsqHome.class);
    }

    /** Registration refuses a registered phone, a short password and a wrong code; an unfinished one resumes at the profile. */
    @Test
    public void registrationRefusalsAndResume() {
        FrgRegister reg = registerScreen();
        assertFalse(reg.clktv_next.isEnabled());
        reg.et_phone.setText("13800000002");
        reg.clktv_get_code.performClick();
        // A registered phone is refused before any code is sent.
        assertEquals("该手机号已注册", toast(0));
        pass(600);
        reg.et_phone.setText("13900000002");
        reg.clktv_get_code.performClick();
        settle();
        String code = StoreAccess.smsCode(server, 1, "13900000002");
        reg.et_code.setText(code);
        reg.et_pwd.setText("abc");
        reg.clktv_next.performClick();
        // The code is right here, and the refusal is immediate, unlike the server answers read
        // with toast(n).
        assertEquals("请输入6-16位字母/数字密码", ShadowToast.getTextOfLatestToast());
        pass(600);
        reg.et_pwd.setText("abcdef");
        // Guarantees a code different from the real one: a real 111111 gets 222222, and anything
        // else gets 111111.
        reg.et_code.setText(code.equals("111111") ? "222222" : "111111");
        int shown = ShadowToast.shownToastCount();
        reg.clktv_next.performClick();
        assertEquals("验证码错误", toast(shown));
        pass(600);
        reg.et_code.setText(code);
        reg.clktv_next.performClick();
        waitFor(() -> started() != null);
        // With the right code, step one passes and step two opens.
        screen(next(), FrgRegisterTwo.class);

        // the app closed before the profile: the next start asks to log in, and login goes back to the profile
        logIn(loginScreen(), "13900000002", "abcdef");
        waitFor(() -> started() != null);
        Activity two = next();
        screen(two, FrgRegisterTwo.class);
        // getIntExtra defaults to 0, so reading 1 shows that login reopened the profile with the
        // state extra set.
        assertEquals(1, two.getIntent().getIntExtra("state", 0));
    }

    /** WeChat login: the SDK reports WeChat not installed, so the login screen stays and nothing opens. */
    @Test
    public void weChatLoginWithoutWeChatStays() {
        FrgLogin login = loginScreen();
        login.clktv_weixin_login.performClick();
        idle();
        assertNull(started());
        // No toast either, since the missing app is handled silently.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("", F.UserId);
    }

    /** Forgotten password: unknown phone and short password refused; then the new password logs in, the old one not. */
    @Test
    public void forgottenPasswordIsReplaced() {
        FrgLogin login = loginScreen();
        login.clktv_forget.performClick();
        Activity forgetAct = next();
        FrgForget forget = screen(forgetAct, FrgForget.class);
        forget.et_phone.setText("13900000099");
        forget.clktv_get_code.performClick();
        // An unknown phone is refused before a code is sent, the counterpart of registration's
        // check.
        assertEquals("该手机号未注册", toast(0));
        pass(600);
        forget.et_phone.setText("13800000002");
        forget.clktv_get_code.performClick();
        settle();
        assertEquals("", forget.et_code.getText().toString());
        forget.et_code.setText(StoreAccess.smsCode(server, 2, "13800000002"));
        forget.et_pwd.setText("abc");
        forget.clktv_tijiao.performClick();
        assertEquals("请输入6-16位字母/数字密码", ShadowToast.getTextOfLatestToast());
        pass(600);
        forget.et_pwd.setText("newpass1");
        forget.clktv_tijiao.performClick();
        // A successful reset closes the recovery activity and returns to the same login screen.
        waitFor(forgetAct::isFinishing);

        int shown = ShadowToast.shownToastCount();
        logIn(login, "13800000002", "123456");
        // The old password now fails, answered by the server.
        assertEquals("手机号或密码错误", toast(shown));
        pass(600);
        logIn(login, "13800000002", "newpass1");
        // The second seeded phone is user id 2.
        waitFor(() -> "2".equals(F.UserId));
        screen(next(), FrgDsqHome.class);
    }

    /** Account and security: change the password (mismatch, wrong old refused), then the phone behind it. */
    @Test
    public void changePasswordThenPhone() {
        Activity home = home("13800000001");
        screen(settings(home), FrgSetting.class).clkrel_zhyaq.performClick();
        FrgZhanghaoAndAnquan account = screen(next(), FrgZhanghaoAndAnquan.class);
        // The account screen shows the logged-in phone, and it is checked again after the change.
        assertEquals("13800000001", account.tv_phone.getText().toString());
        account.clkrel_change_pwd.performClick();
        Activity pwdAct = next();
        FrgChangePwd pwd = screen(pwdAct, FrgChangePwd.class);
        pwd.et_old_pwd.setText("bad");
        pwd.et_new_pwd.setText("654321");
        pwd.et_renew_pwd.setText("654320");
        pwd.clktv_finish.performClick();
        // The old password is wrong too, yet the mismatch is reported, so the two new entries are
        // compared first.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        pass(600);
        pwd.et_renew_pwd.setText("654321");
        int shown = ShadowToast.shownToastCount();
        pwd.clktv_finish.performClick();
        assertEquals("原密码错误", toast(shown));
        pass(600);
        pwd.et_old_pwd.setText("123456");
        pwd.clktv_finish.performClick();
        waitFor(pwdAct::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        account.clkrel_change_phone.performClick();
        Activity oneAct = next();
        FrgChangePhoneOne one = screen(oneAct, FrgChangePhoneOne.class);
        one.et_pwd.setText("123456"); // the old password no longer passes
        shown = ShadowToast.shownToastCount();
        one.clktv_next.performClick();
        assertEquals("密码错误", toast(shown));
        pass(600);
        one.et_pwd.setText("654321");
        one.clktv_next.performClick();
        waitFor(() -> started() != null);
        Activity twoAct = next();
        FrgChangePhoneTwo two = screen(twoAct, FrgChangePhoneTwo.class);
        two.et_phone.setText("13800000002");
        shown = ShadowToast.shownToastCount();
        two.clktv_get_code.performClick();
        // A phone already bound to another account is refused before a code goes out.
        assertEquals("该手机号已被绑定", toast(shown));
        pass(600);
        two.et_phone.setText("13911112222");
        two.clktv_get_code.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600)); // a second tap before the reply
        two.clktv_get_code.performClick();
        settle();
        // Again the code field stays empty until the test types the code.
        assertEquals("", two.et_code.getText().toString());
        pass(1000);
        assertEquals("58s后重新获取", two.clktv_get_code.getText().toString()); // one countdown
        two.et_code.setText(StoreAccess.smsCode(server, 3, "13911112222"));
        two.clktv_done.performClick();
        waitFor(twoAct::isFinishing);
        idle();
        // Finishing step two also closes step one.
        assertTrue(oneAct.isFinishing());
        // The account screen, still open underneath, shows the new phone.
        assertEquals("13911112222", account.tv_phone.getText().toString());
    }

    /** Log out clears the stored user and the IM login; a session the server refuses sends the user to log in. */
    @Test
    public void logOutAndRefusedSession() throws Exception {
        Activity home = home("13800000001");
        // Logging in also signed the user into the IM client.
        assertNotNull(JMessageClient.getMyInfo());
        // A one-element array lets the anonymous callback store its result.
        int[] byId = {0};
        JMessageClient.login("1", "1", new BasicCallback() { // the user id is not the IM password
            @Override
            public void gotResult(int code, String msg) {
                byId[0] = code;
            }
        });
        idle();
        // The attempt fails with this exact code from the callback.
        assertEquals(801004, byId[0]);
        Activity settingAct = settings(home);
        screen(settingAct, FrgSetting.class).clktv_logout.performClick();
        idle();
        FrgLogin login = screen(next(), FrgLogin.class);
        assertTrue(settingAct.isFinishing());
        // The stored login entry reads back empty after logout.
        assertEquals("", Helper.readBuilder("login", new String[]{"?"})[0]);
        assertNull(JMessageClient.getMyInfo());

        waitFor(() -> login.getView() != null);
        logIn(login, "13800000001", "123456");
        waitFor(() -> started() != null);
        next();
        settle();
        restartServer(); // it forgets every session
        screen(launchPastSplash(), FrgDsqHome.class); // the stored user opens home; its requests are refused
        waitFor(() -> started() != null);
        // The refused session ends on the login-and-register screen with an expiry toast, and both
        // the id and the IM user are cleared.
        screen(next(), FrgLoginAndRegister.class);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertEquals("", F.UserId);
        assertNull(JMessageClient.getMyInfo());
    }

    /** The activity the app started last, not yet opened. */
    private Intent started() {
        // peekNextStartedActivity leaves the intent queued and returns null when nothing was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private FrgRegister registerScreen() {
        Activity entry = launchPastSplash();
        // The register button switches the same entry activity over to the registration fragment.
        screen(entry, FrgLoginAndRegister.class).rbtn_register.performClick();
        idle();
        return screen(entry, FrgRegister.class);
    }

    /** Taps a row that opens a list screen, then the item at pos there. */
    private void pick(View row, int pos) {
        row.performClick();
        ((AdapterView<?>) next().findViewById(R.id.lv_data)).performItemClick(null, pos, pos);
        idle();
    }
}
