/*
 * Walks registration from LoginActivity through RegisterActivity's party-member and resident
 * forms, then checks the rows the StubServer backend stored and what LoginSP saved. openTab builds
 * the screens and returns one form's view. codeFor, type, click and pick fill that form, and pick
 * runs each list picker activity and feeds its result back to the register screen. Actions that
 * reach the backend are followed by StubServer.waitUntil on a toast or a started activity. openTab
 * sets registerController and register, and every test calls it first except the one that builds
 * WorkListActivity directly.
 */
package com.elsavel.smartcity.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public StubServer server = new StubServer();

    private ActivityController<RegisterActivity> registerController;
    private RegisterActivity register;

    /** LoginActivity → 注册, then the form of the given tab (0 社区党员, 1 社区居民). */
    private View openTab(int tab) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // txt_regis on the login screen starts RegisterActivity; the intent it started is used
        // below instead of a fresh one, so any extras LoginActivity adds come along.
        click(login.findViewById(android.R.id.content), R.id.txt_regis);
        registerController = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        register = registerController.get();
        ((LinearLayout) register.findViewById(R.id.tab_layout)).getChildAt(tab).performClick();
        // The fragment list can be null until the tab's fragment is attached, so the loop below
        // waits for it.
        StubServer.waitUntil(() -> register.getSupportFragmentManager().getFragments() != null);
        for (Fragment f : register.getSupportFragmentManager().getFragments()) {
            // Tab 0 must yield an IsPartyFragment and any other tab an IsNotPartyFragment; other
            // fragments in the manager are skipped.
            if (tab == 0 ? f instanceof IsPartyFragment : f instanceof IsNotPartyFragment) {
                return f.getView();
            }
        }
        // Reached when no fragment of the expected class is attached, which fails the test.
        throw new AssertionError("no form");
    }

    /** Types the phone, asks for the SMS code and types the code the stand-in made for it. */
    private String codeFor(View form, String phone) throws Exception {
        ((EditText) form.findViewById(R.id.telephone_number)).setText(phone);
        // sign_layout sends the code request; the success toast is the signal that the backend now
        // holds a code for this phone.
        click(form, R.id.sign_layout);
        StubServer.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read back from the backend's codes table by phone, so the test never needs
        // to know how codes are made.
        String code = server.backend.find("codes", "phone", phone).get("code").getAsString();
        ((EditText) form.findViewById(R.id.sign_number_edt)).setText(code);
        return code;
    }

    /** A tap, then the main looper runs, as ButterKnife's click debouncing waits for it. */
    private static void click(View form, int id) {
        form.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Opens the picker the form started, taps row `row` of its list `listId` and hands the result back. */
    private <T extends Activity> void pick(Class<T> cls, int listId, int row) throws Exception {
        // getNextStartedActivity consumes the intent, so each pick must follow exactly one click
        // that started a picker.
        Intent started = shadowOf(register).getNextStartedActivity();
        T picker = Robolectric.buildActivity(cls, started).setup().get();
        ListView list = (ListView) picker.findViewById(listId);
        // Waits until the list has loaded far enough for the requested row to exist; row 1 needs
        // at least two entries.
        StubServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        shadowOf(list).performItemClick(row);
        // Tapping a row must finish the picker; receiveResult then delivers its result code and
        // intent to the register screen as onActivityResult.
        assertTrue(picker.isFinishing());
        shadowOf(register).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void clickPopupButton(int id) {
        // Date and type choices open in a PopupWindow, so their buttons are reached through the
        // latest popup the application shadow recorded.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), id);
    }

    private static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void partyMemberOnTheRollRegistersAndCanLogIn() throws Exception {
        View form = openTab(0);
        codeFor(form, "13900001111");
        type(form, R.id.register_pwd, "abc123");
        // Mismatched passwords are refused on the form itself with the register_pwd_is_not_same
        // toast.
        type(form, R.id.register_again_pwd, "abc124");
        click(form, R.id.jion_layout);
        assertEquals(register.getString(R.string.register_pwd_is_not_same), ShadowToast.getTextOfLatestToast());
        type(form, R.id.register_again_pwd, "abc123");
        type(form, R.id.register_name, "林小红");
        click(form, R.id.sex_women);
        click(form, R.id.time_layout);
        // Confirms the date picker with whatever date it starts on; only the type and list picks
        // are checked afterwards.
        clickPopupButton(R.id.date_time_ok);
        click(form, R.id.type_layout);
        // button0 chooses 在册, which shows layout_1 and hides layout_2; button1 in the next test
        // does the reverse.
        clickPopupButton(R.id.popup_dialog_button0);
        assertEquals("在册", text(form, R.id.type));
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_1).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.layout_2).getVisibility());
        click(form, R.id.xiaoqu_layout);
        // Row 1 is chosen in each picker; the orgResidentId and orgId asserted below are expected
        // to come from these two picks.
        pick(XiaoQuListActivity.class, R.id.listView_2, 1);
        assertEquals("阳光花园", text(form, R.id.xiaoqu));
        click(form, R.id.department_layout);
        pick(ListActivity.class, R.id.listview, 1);
        assertEquals("和平路社区党支部", text(form, R.id.department));

        click(form, R.id.jion_layout);
        // The wait only peeks, so the next line can still take the MainActivity intent.
        StubServer.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent main = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("regist", main.getStringExtra("from"));
        assertTrue(register.isFinishing());
        // The new user is found by telephone; the asserted sex and memberType correspond to the
        // sex_women and type choices made above.
        JsonObject user = server.backend.find("users", "telephone", "13900001111");
        assertEquals(user.get("id").getAsString(), LoginSP.loadUserId(register));
        assertEquals("林小红", user.get("userName").getAsString());
        assertEquals("W", user.get("sex").getAsString());
        assertEquals("RE", user.get("memberType").getAsString());
        assertEquals("12", user.get("orgResidentId").getAsString());
        assertEquals("2", user.get("orgId").getAsString());
        // The login info saved in LoginSP is JSON whose type field is UR for this party member.
        assertEquals("UR", JsonParser.parseString(LoginSP.loadLogininfo(register)).getAsJsonObject().get("type").getAsString());

        // StubServer.login with the new phone and the typed password must return a result, so the
        // account can be used to log in.
        assertNotNull(StubServer.login("13900001111", "abc123"));
    }

    @Test
    public void partyMemberAtWorkPicksAWorkUnit() throws Exception {
        View form = openTab(0);
        codeFor(form, "13900002222");
        type(form, R.id.register_pwd, "abc123");
        type(form, R.id.register_again_pwd, "abc123");
        type(form, R.id.register_name, "赵刚");
        click(form, R.id.time_layout);
        clickPopupButton(R.id.date_time_ok);
        click(form, R.id.type_layout);
        // button1 selects the work path: layout_2 becomes visible, and the stored memberType is ON
        // with the picked workUnitId.
        clickPopupButton(R.id.popup_dialog_button1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_2).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.layout_1).getVisibility());
        click(form, R.id.xiaoqu_layout);
        pick(XiaoQuListActivity.class, R.id.listView_2, 0);
        click(form, R.id.work_layout);
        // Row 1 of the unit list is 区教育局, whose id 102 is then stored as workUnitId.
        pick(WorkListActivity.class, R.id.listView_2, 1);
        assertEquals("区教育局", text(form, R.id.work_adress));

        click(form, R.id.jion_layout);
        StubServer.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("regist", shadowOf(register).getNextStartedActivity().getStringExtra("from"));
        JsonObject user = server.backend.find("users", "telephone", "13900002222");
        assertEquals("ON", user.get("memberType").getAsString());
        assertEquals("102", user.get("workUnitId").getAsString());
    }

    @Test
    public void aWorkCategoryWithoutUnitsIsItselfThePick() throws Exception {
        // Two categories are appended to the workUnits table: first one with no workUnitList key
        // at all, then one with an empty list.
        JsonObject other = new JsonObject();
        other.addProperty("id", "9");
        other.addProperty("name", "自由职业");
        server.backend.table("workUnits").add(other);
        JsonObject none = new JsonObject();
        none.addProperty("id", "8");
        none.addProperty("name", "其他");
        none.add("workUnitList", new JsonArray());
        server.backend.table("workUnits").add(none);
        // Built directly with only a title extra, without the register screen, since only the
        // picker's result is checked.
        WorkListActivity picker = Robolectric.buildActivity(WorkListActivity.class,
                new Intent().putExtra("titleText", "单位列表")).setup().get();
        ListView categories = (ListView) picker.findViewById(R.id.listView_1);
        StubServer.waitUntil(() -> categories.getAdapter() != null);
        // An empty category leaves the first category's units shown, and they stay pickable.
        shadowOf(categories).performItemClick(4);
        // The unit list still holds the first category's units, so row 1 returns id 102, the unit
        // the previous test picked.
        shadowOf((ListView) picker.findViewById(R.id.listView_2)).performItemClick(1);
        assertEquals("102", shadowOf(picker).getResultIntent().getStringExtra("id"));
        // Position 3 is the first appended category, the one without workUnitList; tapping it sets
        // RESULT_OK with that category's own id and name.
        shadowOf(categories).performItemClick(3);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("9", shadowOf(picker).getResultIntent().getStringExtra("id"));
        assertEquals("自由职业", shadowOf(picker).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void residentRegistersAfterTypingTheSamePasswordTwice() throws Exception {
        View form = openTab(1);
        codeFor(form, "13900003333");
        type(form, R.id.register_pwd, "abc123");
        type(form, R.id.register_again_pwd, "abc124");
        // The resident form runs the same password check as the party form.
        click(form, R.id.jion_layout);
        assertEquals(register.getString(R.string.register_pwd_is_not_same), ShadowToast.getTextOfLatestToast());

        type(form, R.id.register_again_pwd, "abc123");
        click(form, R.id.jion_layout);
        StubServer.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent main = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The from extra is unregist for the resident form, against regist for party members.
        assertEquals("unregist", main.getStringExtra("from"));
        JsonObject user = server.backend.find("users", "telephone", "13900003333");
        // Residents are stored with type CR, and the saved user id matches the new row's id.
        assertEquals("CR", user.get("type").getAsString());
        assertEquals(user.get("id").getAsString(), LoginSP.loadUserId(register));
        // Running the screen through pause, stop and destroy must leave the JPushInterface.stopped
        // flag false.
        registerController.pause().stop().destroy();
        assertFalse(JPushInterface.stopped);
    }

    @Test
    public void aWrongCodeOrAUsedPhoneIsRefusedWithTheServersMsg() throws Exception {
        View form = openTab(1);
        String code = codeFor(form, "13900004444");
        // Guarantees a wrong code: if the real code is 000000 it types 111111, otherwise 000000,
        // replacing what codeFor typed.
        type(form, R.id.sign_number_edt, code.equals("000000") ? "111111" : "000000");
        type(form, R.id.register_pwd, "abc123");
        type(form, R.id.register_again_pwd, "abc123");
        click(form, R.id.jion_layout);
        StubServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Moves the main looper clock on by sixty seconds before the next code request, so
        // anything the screen scheduled after the first send has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // 13800000002 already exists as a user in the backend, so this time the code is right but
        // the phone is refused.
        codeFor(form, "13800000002");
        click(form, R.id.jion_layout);
        StubServer.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // Neither refusal may start MainActivity, and the phone with the wrong code must not have
        // gained a user row.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(server.backend.find("users", "telephone", "13900004444"));
    }
}
