/*
 * Robolectric tests for the settings tab of the main screen and for the change-password screen,
 * run against a StubServer rule whose backend tables the tests edit directly to set up each case.
 * A test logs in through StubServer.login, builds MainActivity from the returned intent, opens the
 * tab and then drives it with clicks. After every click the main looper is run, so queued work
 * happens before the next step. Server replies arrive asynchronously, so the tests poll with
 * StubServer.waitUntil for a toast, a popup or a started activity before asserting. Results are
 * read from the latest toast, the latest popup window, the next started intent and the backend
 * rows.
 */
package com.elsavel.smartcity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.login.LoginActivity;
import com.elsavel.smartcity.activity.reservation.ReservationServiceActivity;
import com.elsavel.smartcity.activity.reservation.ReservationTest;
import com.elsavel.smartcity.activity.setting.activity.ChangePwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own StubServer
     * field.
     */
    @Rule
    public StubServer server = new StubServer();

    /**
     * This field is set only by settings(), so a test must call settings() before it touches the
     * package manager or the started activities.
     */
    private MainActivity main;

    /** Logs in and opens the 设置 tab of the bottom bar; returns its view. */
    private View settings() throws Exception {
        // StubServer.login gives the intent that opens the main screen, or null when the login is
        // refused, as the password test below shows; setup() then takes the activity through
        // create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class, StubServer.login("13800000001", "123456")).setup().get();
        ((LinearLayout) main.findViewById(R.id.main_menu)).getChildAt(2).performClick();
        // The tab switch is a fragment transaction, so it must run before the fragment can be
        // looked up in main_content.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
    }

    /**
     * This runs every task that is due now on the paused main looper without moving its clock;
     * delayed tasks need idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs, as ButterKnife's click debouncing waits for it. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static PopupWindow popup() {
        // This is the popup shown most recently in the application, or null if none has been
        // shown, which the first test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theVersionShowsAndAnUpToDateCheckSaysSoWithoutADialog() throws Exception {
        View view = settings();
        assertEquals("V1.0", ((TextView) view.findViewById(R.id.version_num)).getText().toString());
        click(view, R.id.update_layout);
        // The version check answers asynchronously, so the test waits for the toast; a null popup
        // afterwards proves that no upgrade dialog was opened.
        StubServer.waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(popup());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        View view = settings();
        // Compared as text, "1.10" sorts before "1.9", so the dialog appears only if the app
        // compares the parts 1 with 1 and then 10 with 9.
        server.backend.table("versions").get(0).addProperty("lastVersion", "1.10"); // newer than 1.9, number by number
        // As on a device, Downloads lies in external storage, which the FileProvider's external-path covers;
        // the platform's reading of the apk is stood in by the package manager's answer for that file.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "smartCity.apk");
        Signature[] signatures = {new Signature("0102")};
        // The installed package and the downloaded archive get the same signature and package
        // name, and the installed versionName 1.9 is the value that 1.10 is compared with.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures = signatures;
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "1.9";
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = signatures;
        // With this, getPackageArchiveInfo for the apk path returns this PackageInfo instead of
        // parsing the downloaded file.
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        click(view, R.id.update_layout);
        StubServer.waitUntil(() -> popup() != null);
        View dialog = popup().getContentView();
        // The dialog shows the server row's whatIsNew text unchanged, including its newline.
        assertEquals("修复已知问题\n优化首页加载速度", ((TextView) dialog.findViewById(R.id.popup_dialog_content)).getText().toString());
        click(dialog, R.id.popup_dialog_button0);
        // The download runs in the background, and the install intent is started only after it
        // completes, so this wait also covers the download.
        StubServer.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        // The file is read by a path relative to the working directory of the test run; the
        // downloaded bytes must match the file that the stub server serves exactly.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/smartCity.apk").toPath()), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.elsavel.smartcity.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/Download/smartCity.apk"));
    }

    /** Opens 预约服务 on its 红色基地 tab, waits for its rows and leaves, which caches them; returns their count. */
    private static int redBases(Intent open) throws Exception {
        ReservationServiceActivity activity = Robolectric.buildActivity(ReservationServiceActivity.class, open).setup().get();
        ViewPager pager = activity.findViewById(R.id.ViewPager);
        // Index 3 is the fourth page of the pager.
        pager.setCurrentItem(3);
        // Running the looper lets the page's fragment attach and begin loading its rows.
        idle();
        int rows = ReservationTest.loaded(((FragmentPagerAdapter) pager.getAdapter()).getItem(3));
        activity.findViewById(R.id.layout_left).performClick();
        return rows;
    }

    @Test
    public void clearCacheEmptiesTheCachedListsAfterConfirming() throws Exception {
        Intent reservation = StubServer.openMenu("13800000001", "A3");
        // With the untouched backend the tab shows 10 rows, and leaving the screen writes them to
        // the cache.
        assertEquals(10, redBases(reservation));
        // This keeps only the first 3 server rows. A later count of 3 proves the list was fetched
        // again, while 10 would mean the cached copy was still used.
        server.backend.table("redBases").subList(3, server.backend.table("redBases").size()).clear();

        View view = settings();
        String[] caches = {"DynamicAboutSP", "DynamicMicSP", "ReservationActSP", "ReservationFieldSP", "ReservationSerSP", "SchoolArrSP", "SchoolTheSP", "SchoolTVSP"};
        for (String name : caches) {
            // commit() writes synchronously, so every seeded cache holds content before clear is
            // tapped.
            main.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString("content", "[{\"id\":\"1\"}]").commit();
        }
        click(view, R.id.clear_cache_layout);
        click(popup().getContentView(), R.id.popup_dialog_button0);
        // This advances the main-looper clock by one second, so tasks posted with a delay also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (String name : caches) {
            // A cleared cache holds an empty string, not a missing key, because a missing key
            // would give the null default; the cache name serves as the failure message.
            assertEquals(name, "", main.getSharedPreferences(name, Context.MODE_PRIVATE).getString("content", null));
        }
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, redBases(reservation));
    }

    @Test
    public void logoutGoesBackToLoginAfterConfirming() throws Exception {
        View view = settings();
        click(view, R.id.layout_exit);
        click(popup().getContentView(), R.id.popup_dialog_button0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The bitwise and is non-zero only if the CLEAR_TOP bit is set among the intent's flags.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
    }

    /**
     * This fills old, new and confirmation fields in that order, then taps commit through the
     * screen's root layout, because click() looks the button up from a root view.
     */
    private static void typePasswords(ChangePwdActivity screen, String old, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.new_pwd_again)).setText(again);
        // No wait follows the tap; the local checks show their toast at once, and any server call
        // is made only after the confirm popup.
        click(screen.findViewById(R.id.activity_change_pwd), R.id.commit_change_pwd);
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() throws Exception {
        click(settings(), R.id.changepwd_layout);
        // Robolectric records started activities without launching them, so the screen is built
        // from the recorded intent.
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        typePasswords(screen, "123456", "abc789", "abc789");
        click(popup().getContentView(), R.id.popup_dialog_button0);
        // The screen finishes only after the server accepts the change, so this wait covers the
        // whole round trip.
        StubServer.waitUntil(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The server now rejects the old password, so login gives null and shows the server's
        // refusal text.
        assertNull(StubServer.login("13800000001", "123456"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), StubServer.login("13800000001", "abc789").getComponent().getClassName());
    }

    @Test
    public void emptyOrMismatchedFieldsAndAWrongOldPasswordAreRefused() throws Exception {
        // Only the login's side effects are needed here; the returned intent is discarded.
        StubServer.login("13800000001", "123456");
        ChangePwdActivity screen = Robolectric.setupActivity(ChangePwdActivity.class);
        typePasswords(screen, "", "abc789", "abc789");
        // An empty old password is refused before the new one is checked.
        assertEquals(screen.getString(R.string.change_edit_old_pwd), ShadowToast.getTextOfLatestToast());
        typePasswords(screen, "123456", "abc789", "");
        assertEquals(screen.getString(R.string.change_edit_again_new_pwd), ShadowToast.getTextOfLatestToast());
        typePasswords(screen, "123456", "abc789", "abc788");
        // "abc788" differs from "abc789" in its last character, which is enough to be refused as a
        // mismatch.
        assertEquals(screen.getString(R.string.register_pwd_is_not_same), ShadowToast.getTextOfLatestToast());

        // These fields pass every local check, so the request reaches the server, which compares
        // originPassword with the stored password and refuses.
        typePasswords(screen, "654321", "abc789", "abc789");
        click(popup().getContentView(), R.id.popup_dialog_button0);
        StubServer.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The stored password of user 1 is unchanged, which shows the refusal happened before any
        // write.
        assertEquals("123456", server.backend.find("users", "id", "1").get("password").getAsString());
    }
}
