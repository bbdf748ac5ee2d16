/*
 * Robolectric tests of logging in through StubServer.login, which returns the next screen's intent
 * on success and null when the login screen stays. A correct password opens MainActivity on the
 * home fragment and saves the user id, while a wrong password or an empty account shows the
 * matching toast.
 */
package com.elsavel.smartcity.activity.login;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.fragment.HomeFragment2;
import com.elsavel.smartcity.sp.LoginSP;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public StubServer server = new StubServer();

    @Test
    public void loginOpensMainOnTheHomeTab() throws Exception {
        Intent next = StubServer.login("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("from"));
        // Login saves the server's user id in preferences for later screens.
        assertEquals("1", LoginSP.loadUserId(RuntimeEnvironment.getApplication()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // On first setup MainActivity puts the home fragment into main_content.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(shown instanceof HomeFragment2);
        assertTrue(shown.isVisible());
    }

    @Test
    public void wrongPasswordShowsTheServersMsgAndStays() throws Exception {
        // null means no next screen was started, so the login screen stays.
        assertNull(StubServer.login("13800000001", "654321"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAccountShowsItsToast() throws Exception {
        // An empty account is refused with its own toast.
        assertNull(StubServer.login("", "123456"));
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
    }
}
