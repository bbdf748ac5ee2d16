/*
 * Boots the app from whatever activity its manifest names as the launcher, then prints the visible
 * text of that first screen to standard output. The StubServer rule runs around the single test,
 * so the backend is already listening when the activity is built. print walks the window's view
 * tree depth-first and writes one line per visible text view.
 */
package com.elsavel.smartcity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's start: the stand-in backend on 127.0.0.1, then the launcher activity that the manifest's
 * MAIN/LAUNCHER intent names, under Robolectric; prints what its first screen shows.
 * Run with: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * JUnit calls the rule's before() ahead of start(), which sets the backend and the host
     * property, and after() once the test is done.
     */
    @Rule
    public StubServer server = new StubServer();

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Only the first match is used; if no activity answered MAIN/LAUNCHER, get(0) throws
        // IndexOutOfBoundsException.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the decor view holds the laid-out first screen.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        System.out.println("Backend: " + server.backend.host());
        System.out.println("Started " + launcher.getName() + "; the screen shows:");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // The return comes before the child loop, so a hidden container skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field with a hint prints the hint in parentheses, e.g. "  [field] (hint)";
            // with no text and no hint nothing is printed.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println((view instanceof EditText ? "  [field] " : "  ") + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
