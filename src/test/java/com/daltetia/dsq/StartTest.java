package com.daltetia.dsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.daltetia.dsq.frg.FrgLoading;
import com.daltetia.dsq.frg.FrgLoginAndRegister;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    /** A fresh install: the splash, then after its delay the login and registration screen. */
    @Test
    public void freshInstallReachesLoginAndRegister() throws Exception {
        Activity splash = launch();
        screen(splash, FrgLoading.class);
        shot(splash, "FrgLoading");
        // Lets time pass beyond the splash's delay.
        pass(2100);
        Activity entry = next();
        FrgLoginAndRegister frg = screen(entry, FrgLoginAndRegister.class);
        waitFor(() -> frg.getView() != null);
        shot(entry, "FrgLoginAndRegister");
        // The login screen is hosted by the framework's IndexAct.
        assertEquals("com.mdx.framework.activity.IndexAct", entry.getClass().getName());
    }

    /** Back on the splash before its delay closes the app: nothing opens after it. */
    @Test
    public void backOnTheSplashOpensNothing() {
        launch().onBackPressed();
        // After back, nothing shown may start another screen when the delay ends.
        destroyShown();
        pass(2100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
