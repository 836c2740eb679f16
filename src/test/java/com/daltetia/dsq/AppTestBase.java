package com.daltetia.dsq;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.daltetia.dsq.frg.FrgDsqHome;
import com.daltetia.dsq.frg.FrgLogin;
import com.daltetia.server.DsqServer;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.ApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the server replacement on the loopback address, the way a
 * user starts it: the launcher first, then each screen the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected DsqServer server;
    private final List<ActivityController<?>> shown = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = DsqServer.start(0);
        BaseConfig.setUri("http://localhost:" + server.getPort());
        F.Login("", "", ""); // static state of an earlier test in this JVM
        F.isLogin = false;
        F.user = null;
        F.systemParameter = null;
        // a phone is in touch mode once touched; out of it, a list with grids in its rows moves focus forever
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void stopAll() {
        destroyShown();
        server.stop();
    }

    private void destroyShown() {
        for (int i = shown.size() - 1; i >= 0; i--) {
            try {
                shown.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        shown.clear();
    }

    /** Runs the main looper while requests and images load on their threads, until cond holds. */
    protected void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the requests the app has asked for are answered and handled. */
    protected void settle() {
        try {
            Field f = ApiManager.class.getDeclaredField("POOL");
            f.setAccessible(true);
            ExecutorService pool = (ExecutorService) f.get(null);
            for (int i = 0; i < 5; i++) { // a reply may ask for more
                shadowOf(Looper.getMainLooper()).idle();
                pool.submit(() -> { }).get();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app's timers and the click throttle pass. */
    protected void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the app as the launcher does; the splash's requests are answered within its delay, as on a phone. */
    protected Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), NoTitleAct.class.getName());
        Activity splash = show(intent);
        settle();
        return splash;
    }

    /** Starts the app and passes the splash: the login screen of a fresh install. */
    protected FrgLogin loginScreen() {
        launch();
        pass(2100);
        FrgLogin login = screen(next(), FrgLogin.class);
        waitFor(() -> login.getView() != null);
        return login;
    }

    /** Types a phone and password into the login screen and taps login. */
    protected void logIn(FrgLogin login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.clktv_login).performClick();
    }

    /** Starts the app and logs in as a seed user (password 123456): the home screen, its profile loaded. */
    protected Activity home(String phone) {
        logIn(loginScreen(), phone, "123456");
        waitFor(() -> !F.UserId.isEmpty());
        Activity home = next();
        screen(home, FrgDsqHome.class);
        waitFor(() -> F.user != null);
        settle();
        return home;
    }

    /** Opens the activity the app started last, as Android would. */
    protected Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app started no activity", intent);
        return show(intent);
    }

    protected Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) destroyShown(); // Robolectric does not apply it
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            shown.add(c);
            shadowOf(Looper.getMainLooper()).idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen an mdx host activity shows, or one of its pages or tabs. */
    protected <T extends Fragment> T screen(Activity host, Class<T> type) {
        T found = find(((FragmentActivity) host).getSupportFragmentManager().getFragments(), type);
        if (found == null) throw new AssertionError(type.getSimpleName() + " is not shown");
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        if (fragments == null) return null; // a manager that never held a fragment (support 25)
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f == null || f.getHost() == null ? null : find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Saves what the activity shows as target/screens/name.png. */
    protected void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View d = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached " + name + " (target/screens/" + name + ".png)");
    }
}
