package com.elsavel.smartcity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.login.LoginActivity;
import com.elsavel.smartcity.modle.MenuListBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import org.junit.rules.ExternalResource;

import stubserver.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend on 127.0.0.1 for one test and points the app's host setting at it.
 */
public class StubServer extends ExternalResource {
    public Backend backend;

    @Override
    protected void before() throws Throwable {
        // FileProvider caches its roots statically; each test has storage folders of its own
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        backend = Backend.start(0);
        // Set only after the backend has started, so the app never reads a host that is not
        // listening yet.
        System.setProperty("smartcity.host", backend.host());
    }

    @Override
    protected void after() {
        // runs what the test left posted, e.g. ButterKnife's debounce reset, which is static
        shadowOf(Looper.getMainLooper()).idle();
        // Idled before stopping, so work left posted still runs against a live backend.
        backend.stop();
        System.clearProperty("smartcity.host");
    }

    /** The next request to this route is refused with a failure reply; later ones are answered as before. */
    public void failNext(String path) {
        // The current handler is saved first. The one-shot handler puts it back before throwing,
        // so only the very next request is refused.
        Backend.Handler h = backend.handler(path);
        backend.route(path, body -> {
            backend.route(path, h);
            throw new Backend.Refused("服务暂不可用");
        });
    }

    /**
     * Logs in through LoginActivity as a user does and returns the intent it started (MainActivity),
     * or null when it started none.
     */
    public static Intent login(String account, String password) throws InterruptedException {
        // setupActivity runs the whole lifecycle, so the fields exist before they are filled.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.user_name_et)).setText(account);
        ((EditText) activity.findViewById(R.id.user_pwd_et)).setText(password);
        activity.findViewById(R.id.login_tv).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // a click that sends a request shows the loading dialog until the reply has come
        waitUntil(() -> shadow.peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() == null
                || !ShadowDialog.getLatestDialog().isShowing());
        // Consumes the started intent; a later peek no longer sees it. Returns null when no
        // activity was started.
        return shadow.getNextStartedActivity();
    }

    /** Logs in, opens the home screen, taps the menu entry with this code and returns the intent it started. */
    public static Intent openMenu(String account, String menuCode) throws InterruptedException {
        // Always logs in with "123456". The intent login returned is what MainActivity is built
        // with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(account, "123456")).setup().get();
        LinearLayout menu = main.findViewById(R.id.layout_function);
        // The menu entries are added only after the reply arrives, so this waits for them.
        waitUntil(() -> menu.getChildCount() > 0);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every child's tag must be a MenuListBean, or the cast throws. Every entry with a
            // matching code is clicked, not just the first.
            if (((MenuListBean) menu.getChildAt(i).getTag()).getMenuCode().equals(menuCode)) {
                menu.getChildAt(i).performClick();
            }
        }
        ShadowActivity shadow = shadowOf(main);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** Runs the main looper until the pending replies have arrived, or the time is up. */
    public static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is 30 seconds. On timeout this returns without failing, so the caller's
        // assert reports what is missing.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives replies arriving on other threads time to post to the main looper.
            Thread.sleep(20);
        }
        // One more idle runs whatever the last reply posted, even when done was already true on
        // entry.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
