package com.daltetia.dsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.daltetia.dsq.frg.FrgDsqHome;
import com.daltetia.dsq.frg.FrgLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    /** Log in with phone and password: home opens, and the next start opens home again. */
    @Test
    public void loginOpensHomeAndIsKept() throws Exception {
        Activity home = home("13800000001");
        assertEquals("1", F.UserId);
        shot(home, "FrgDsqHome");

        launch();
        pass(2100);
        screen(next(), FrgDsqHome.class);
    }

    /** An empty phone and a wrong password are refused with the app's and the server's messages. */
    @Test
    public void emptyPhoneAndWrongPasswordAreRefused() {
        FrgLogin login = loginScreen();
        logIn(login, "", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        pass(600);
        logIn(login, "13800000001", "bad");
        waitFor(() -> ShadowToast.shownToastCount() >= 2);
        assertNotEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("", F.UserId);
    }
}
