package com.elsavel.smartcity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elsavel.smartcity.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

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
        backend = Backend.start(0);
        System.setProperty("smartcity.host", backend.host());
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("smartcity.host");
    }

    /**
     * Logs in through LoginActivity as a user does and returns the intent it started (MainActivity),
     * or null when it started none.
     */
    public static Intent login(String account, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.user_name_et)).setText(account);
        ((EditText) activity.findViewById(R.id.user_pwd_et)).setText(password);
        activity.findViewById(R.id.login_tv).performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitUntil(() -> shadow.peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        return shadow.getNextStartedActivity();
    }

    /** Runs the main looper until the pending replies have arrived, or the time is up. */
    public static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
