/*
 * Runs LoginPresenter against the backend held by the StubServer rule and checks which LoginView
 * callback fires. The anonymous view stores the user on success or the reason on failure, and
 * login() waits until either field is set before a test asserts. Expected user values are read
 * from the backend's users table rather than written into the test.
 */
package com.elsavel.smartcity.activity.login;

import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.login.presenter.LoginPresenter;
import com.elsavel.smartcity.activity.login.view.LoginView;
import com.elsavel.smartcity.modle.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    @Rule
    public StubServer server = new StubServer();

    private UserBean user;
    private String reason;

    private final LoginView view = new LoginView() {
        @Override
        public void loginingSuccess(UserBean userBean) {
            user = userBean;
        }

        @Override
        public void failed(String r) {
            reason = r;
        }
    };

    private void login(String account, String password) throws InterruptedException {
        new LoginPresenter(view).logining(account, password);
        // The result arrives after logining returns, so both fields can still be null here;
        // whichever callback stores a value first ends the wait.
        StubServer.waitUntil(() -> user != null || reason != null);
    }

    @Test
    public void rightPasswordGivesTheServersUser() throws Exception {
        login("13800000001", "123456");
        assertNull(reason);
        assertEquals(userField("13800000001", "id"), user.getId());
        assertEquals(userField("13800000001", "userName"), user.getUserName());
    }

    @Test
    public void wrongPasswordGivesTheServersMsg() throws Exception {
        login("13800000001", "wrong");
        assertNull(user);
        assertEquals("密码错误", reason);
    }

    @Test
    public void unreachableHostFails() throws Exception {
        // With the backend stopped there is no server message, so the expected reason is the
        // request-failure text.
        server.backend.stop();
        login("13800000001", "123456");
        assertEquals("请求失败", reason);
    }

    /**
     * Finds the users row whose loginName equals the phone; findFirst().get() throws when no row
     * matches, which fails the test.
     */
    private String userField(String phone, String key) {
        return server.backend.table("users").stream()
                .filter(u -> phone.equals(u.get("loginName").getAsString()))
                .findFirst().get().get(key).getAsString();
    }
}
