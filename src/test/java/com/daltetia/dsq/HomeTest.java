/*
 * Checks the home screen after login. Every tab must show only its own page, and the unread badge
 * must follow the server. The version check stays silent at home but answers from settings, first
 * up to date and then with an alert once the server's version is raised. A second test starts from
 * a stored city that differs from the default one, with notifications off and location failing. It
 * checks that both prompts appear after login and that their buttons store the city or open the
 * app's system settings.
 */
package com.daltetia.dsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.daltetia.dsq.frg.FrgDsqHome;
import com.daltetia.dsq.frg.FrgFaxian;
import com.daltetia.dsq.frg.FrgHuodong;
import com.daltetia.dsq.frg.FrgLogin;
import com.daltetia.dsq.frg.FrgSetting;
import com.daltetia.dsq.frg.FrgWode;
import com.daltetia.dsq.frg.FrgXiaoxi;
import com.daltetia.dsq.frg.FrgYuanfen;
import com.daltetia.server.StoreAccess;
import com.framewidget.newMenu.SlidingFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class HomeTest extends AppTestBase {

    /** Each tab shows its own page; the badge shows the server's unread count; the version check is silent at home and answers in settings. */
    @Test
    public void tabsBadgeAndVersionCheck() {
        Activity home = home("13800000001");
        FrgDsqHome h = screen(home, FrgDsqHome.class);
        SlidingFragment sliding = screen(home, SlidingFragment.class);
        Class<?>[] pages = {FrgYuanfen.class, FrgHuodong.class, FrgFaxian.class, FrgXiaoxi.class, FrgWode.class};
        // Walks the tabs from 5 down to 1. In each step, every child page of the sliding container
        // must be visible exactly when it is the page for that tab. The page's class name labels
        // any failed assertion.
        for (int i = pages.length - 1; i >= 0; i--) {
            tab(home, i + 1);
            for (Fragment page : sliding.getChildFragmentManager().getFragments()) {
                assertEquals(page.getClass().getSimpleName(), page.getClass() == pages[i], page.isVisible());
            }
        }
        waitFor(() -> h.tv_num.getVisibility() == View.VISIBLE); // the messages page counted the server's unread notices
        assertEquals("2", h.tv_num.getText().toString());
        // At home, neither a version dialog nor the up-to-date toast may appear.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowToast.showedToast("已是最新版本"));

        FrgSetting setting = screen(settings(home), FrgSetting.class);
        assertEquals("v1.0", setting.tv_banben.getText().toString());
        setting.clkrel_jcgx.performClick();
        waitFor(() -> ShadowToast.showedToast("已是最新版本"));

        // Raises the server's version above the app's 1.0. The 600 ms pass clears the click
        // throttle before the second tap.
        StoreAccess.setConfig(server, "version", "1.0.1");
        pass(600);
        setting.clkrel_jcgx.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("最新版本：1.0.1\n当前版本：1.0\n请到应用市场更新",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A stored city other than the located one and notifications turned off: both prompts show, and their buttons act. */
    @Test
    public void changeCityAndNotificationPrompts() throws Exception {
        F.saveCity("上海"); // the city chosen in an earlier session
        // Turns notifications off so that the app's notification prompt appears.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Cleared so that the loop below waits until the app sets a city again.
        F.city = "";
        // as in a fresh process: the location SDK (5.5.0) answers only while its first-start flag is set
        Field firstStart = Class.forName("com.loc.d").getDeclaredField("E");
        firstStart.setAccessible(true);
        firstStart.setBoolean(null, true);
        // Same as launchPastSplash, but the next activity is opened only after the city is known.
        launch();
        pass(2100);
        // Each check advances the clock 100 ms, so the location timers can expire and the server's
        // default city can come back.
        waitFor(() -> {
            pass(100); // the location SDK gives up on its own timers; the server then matches the default city
            return !F.city.isEmpty();
        });
        assertTrue(ShadowToast.showedToast("定位失败,请检查是否开启定位权限"));
        FrgLogin login = screen(next(), FrgLogin.class);
        waitFor(() -> login.getView() != null);
        logIn(login, "13800000001", "123456");
        waitFor(() -> !F.UserId.isEmpty());
        Activity home = next();

        // Each prompt is identified by a view only it holds.
        Dialog city = shown(R.id.tv_citv), notify = shown(R.id.tv_queren);
        assertEquals("北京", ((TextView) city.findViewById(R.id.tv_citv)).getText().toString());
        // Accepting the switch must store both the city name and its code, and the discovery
        // page's label must show the new city.
        city.findViewById(R.id.tv_queding).performClick();
        idle();
        assertEquals("北京", F.getCity());
        assertEquals("110100", F.getCitycode());
        assertEquals("北京", screen(home, FrgFaxian.class).tv_location.getText().toString());

        // Confirming the notification prompt opens this package's details page in system settings.
        // Both prompts are closed afterwards.
        notify.findViewById(R.id.tv_queren).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.daltetia.dsq", settings.getDataString());
        assertFalse(city.isShowing() || notify.isShowing());
    }

    /**
     * Only a dialog that is still showing counts. A dismissed dialog holding the same view id is
     * skipped, and the search fails if none is found.
     */
    private static Dialog shown(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        throw new AssertionError("no dialog shows " + viewId);
    }
}
