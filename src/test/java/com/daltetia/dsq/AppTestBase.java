package com.daltetia.dsq;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.daltetia.dsq.frg.FrgDsqHome;
import com.daltetia.dsq.frg.FrgLogin;
import com.daltetia.dsq.frg.FrgWode;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    /**
     * The server replacement for this test. Each test gets a fresh one, whose state no earlier
     * test has touched.
     */
    protected DsqServer server;
    /**
     * Controllers of every activity this test showed, in the order shown, so they can be torn down
     * newest first.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The base URI is set before any app code runs, so every request of this test goes to this
        // test's server.
        serve();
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

    private void serve() throws Exception {
        // The URI takes the port the server reports, not the 0 passed in.
        server = DsqServer.start(0);
        BaseConfig.setUri("http://localhost:" + server.getPort());
    }

    /** A new server replacement in place of the running one: it forgets every session. */
    protected void restartServer() throws Exception {
        server.stop();
        serve();
    }

    protected void destroyShown() {
        // Newest first, as a back stack unwinds: a screen is destroyed before the one that opened
        // it.
        for (int i = shown.size() - 1; i >= 0; i--) {
            try {
                // Each lifecycle step runs in order. An activity the app already finished throws,
                // and it is skipped.
                shown.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        // Cleared even when some were skipped, so a second call does nothing.
        shown.clear();
    }

    /** Runs the main looper while requests and images load on their threads, until cond holds. */
    protected void waitFor(BooleanSupplier cond) {
        // A 15 s wall-clock limit. The looper's clock is not advanced here; only real threads get
        // time.
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Delivers replies posted back to the main thread. Without this, a condition set by a
            // callback never turns true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives the request and image threads real time between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last run, so work posted by the step that made cond true is done too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the requests the app has asked for are answered and handled. */
    protected void settle() {
        try {
            // The request pool is private to ApiManager, so it is reached by reflection.
            Field f = ApiManager.class.getDeclaredField("POOL");
            f.setAccessible(true);
            ExecutorService pool = (ExecutorService) f.get(null);
            // A reply handled on the main thread may start another request, so the round repeats.
            // Five rounds bounds such a chain.
            for (int i = 0; i < 5; i++) { // a reply may ask for more
                shadowOf(Looper.getMainLooper()).idle();
                // Blocks until the pool has run this empty task.
                pool.submit(() -> { }).get();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main looper has due now. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's timers and the click throttle pass. */
    protected void pass(long ms) {
        // Advances the looper's clock by ms and runs what falls due, so delays pass without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the app as the launcher does; the splash's requests are answered within its delay, as on a phone. */
    protected Activity launch() {
        // An explicit component plus MAIN and LAUNCHER, as the launcher sends it.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), NoTitleAct.class.getName());
        Activity splash = show(intent);
        // The splash's requests are answered here, before launchPastSplash passes its delay.
        settle();
        return splash;
    }

    /** Starts the app and lets the splash delay pass: the activity it opens then. */
    protected Activity launchPastSplash() {
        launch();
        // 2100 ms of looper time lets the splash's delayed start run.
        pass(2100);
        return next();
    }

    /** Starts the app and passes the splash: the login screen of a fresh install. */
    protected FrgLogin loginScreen() {
        FrgLogin login = screen(launchPastSplash(), FrgLogin.class);
        // The fragment's view is created after the activity shows. Its view fields are null before
        // that.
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
        // F.UserId is set by the login reply; once it is set, the app has started the home
        // activity.
        waitFor(() -> !F.UserId.isEmpty());
        Activity home = next();
        screen(home, FrgDsqHome.class);
        // The profile arrives by a later request.
        waitFor(() -> F.user != null);
        settle();
        return home;
    }

    /** Opens the activity the app started last, as Android would. */
    protected Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with a message here instead of throwing inside show.
        assertNotNull("the app started no activity", intent);
        return show(intent);
    }

    protected Activity show(Intent intent) {
        try {
            // The intent must name a component. An implicit intent is resolved to one first, as
            // ChatTest does.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) destroyShown(); // Robolectric does not apply it
            // setup runs create, start, post-create, resume and makes the activity visible.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            shown.add(c);
            // Runs what onCreate and onResume posted, such as the first fragment transaction.
            shadowOf(Looper.getMainLooper()).idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen an mdx host activity shows, or one of its pages or tabs. */
    protected <T extends Fragment> T screen(Activity host, Class<T> type) {
        T found = shownOrNull(host, type);
        if (found == null) throw new AssertionError(type.getSimpleName() + " is not shown");
        return found;
    }

    /** As screen, but null while the activity does not show it yet. */
    protected <T extends Fragment> T shownOrNull(Activity host, Class<T> type) {
        // Searches the activity's fragments and, recursively, their child fragments.
        return find(((FragmentActivity) host).getSupportFragmentManager().getFragments(), type);
    }

    /** Taps the home screen's tab n (1 matching ... 5 me; SlidingFragment gives the tabs these ids). */
    protected void tab(Activity home, int n) {
        // The tab ids are the plain numbers 1 to 5, not R.id values.
        home.findViewById(n).performClick();
        idle();
    }

    /** Taps the home screen's "me" tab: its page. */
    protected FrgWode meTab(Activity home) {
        tab(home, 5);
        return screen(home, FrgWode.class);
    }

    /** Me, then the settings button: the settings activity. */
    protected Activity settings(Activity home) {
        meTab(home).clkiv_setting.performClick();
        return next();
    }

    /** The text of the toast after the first `before` toasts, once shown. */
    protected String toast(int before) {
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The plans list of the VIP dialog, once it shows (the pay dialog has none). */
    protected ListView plans() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_vip) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.lv_vip);
    }

    /** A finger on the top card of a card stack moved by dx and lifted: a swipe, or a tap when dx is 0. */
    protected void drag(RecyclerView stack, float dx) {
        long t = SystemClock.uptimeMillis();
        // The centre of the stack, where the top card lies.
        float x = stack.getWidth() / 2f, y = stack.getHeight() / 2f;
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth of dx each, 16 ms apart. For dx = 300 the finger passes 30, 60, …
        // 300. The moves are skipped when dx is 0, so the up lands where the down did: a tap.
        for (int i = 1; i <= 10 && dx != 0; i++) {
            pass(16);
            stack.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        // The finger is lifted at the full distance x + dx.
        stack.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        // Lets the swipe or snap-back animation end.
        pass(500);
    }

    /** The views of the type under v (v too), depth first. */
    protected static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(v)) found.add(type.cast(v));
        // Children are visited in order, recursively, so the result is depth first.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found.addAll(views(((ViewGroup) v).getChildAt(i), type));
        return found;
    }

    /** The first view under v that shows text, or null. */
    protected static TextView find(View v, String text) {
        // contentEquals compares with any CharSequence, so styled text matches by its characters
        // too.
        for (TextView t : views(v, TextView.class)) if (text.contentEquals(t.getText())) return t;
        return null;
    }

    /** The row of the list's adapter (or of a list in such a row) that shows text, built as the list builds it; null if none. */
    protected static View row(AdapterView<?> list, String text) {
        Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Built fresh, without a recycled view, as the list builds a row it shows for the
            // first time.
            View v = a.getView(i, null, list);
            if (v == null) continue;
            if (find(v, text) != null) return v;
            // A row may hold its own list or grid. Its rows are searched too, and the inner row is
            // returned.
            for (AdapterView<?> inner : views(v, AdapterView.class)) {
                View r = row(inner, text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The text of the TextView id in root (null without a root). */
    protected static String text(View root, int id) {
        // The id must exist under root.
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id in the row at position, built as the list builds it. */
    protected static String text(ListAdapter rows, int position, int id) {
        return text(rows.getView(position, null, null), id);
    }

    /** A small PNG in the device's pictures folder, where the image picker looks. */
    protected static File picture(String name, int color) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name);
        // 40 by 30 pixels, filled with one colour.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        if (fragments == null) return null; // a manager that never held a fragment (support 25)
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Children are asked for only on a fragment attached to a host.
            // getChildFragmentManager throws on a detached one.
            T inner = f == null || f.getHost() == null ? null : find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Saves what the activity shows as target/screens/name.png. */
    protected void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View d = activity.getWindow().getDecorView();
        // At least 1 by 1: a view not yet laid out has size 0, and createBitmap refuses 0.
        Bitmap b = Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        // The folder is relative to the working directory of the test run.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached " + name + " (target/screens/" + name + ".png)");
    }
}
