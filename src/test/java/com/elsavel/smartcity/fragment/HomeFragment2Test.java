/*
 * Robolectric tests of MainActivity's home tab, bottom menu, function menu and the article detail
 * screen, run against a StubServer rule. The static helper open() logs in through StubServer,
 * launches MainActivity with the intent the login returns and waits until the first article page,
 * the function menu and the weather failure toast are all in; home() returns just the activity.
 * Tests shape the backend tables before launch, drive views with clicks, scrolls and synthetic
 * touch events, and poll with StubServer.waitUntil because replies arrive on other threads.
 * Results from started screens are handed back by hand, since Robolectric records started
 * activities without running them.
 */
package com.elsavel.smartcity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.doublelist.DoubleListActivity;
import com.elsavel.smartcity.activity.dynamic.DynamicActivity;
import com.elsavel.smartcity.activity.dynamic.DynamicMicroDetailActivity;
import com.elsavel.smartcity.activity.map.MapActivity;
import com.elsavel.smartcity.activity.reservation.ReservationServiceActivity;
import com.elsavel.smartcity.activity.school.SchoolActivity;
import com.elsavel.smartcity.activity.twinning.RegionalizationActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test {
    @Rule
    public StubServer server = new StubServer();

    /**
     * Logs in, opens MainActivity as LoginActivity does and waits for the home tab's first load,
     * including its weather search, which fails here (AMap's server is out of reach) with a toast.
     */
    public static ActivityController<MainActivity> open(String account) throws Exception {
        Intent next = StubServer.login(account, "123456");
        // Clearing earlier toasts makes showedToast below look only at toasts from this launch.
        ShadowToast.reset();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ListView list = (ListView) main.get().findViewById(R.id.mlistView);
        ViewGroup menu = (ViewGroup) main.get().findViewById(R.id.layout_function);
        // The list, the menu and the weather result each arrive in their own reply, so all three
        // are waited for together.
        StubServer.waitUntil(() -> rows(list) > 0 && menu.getChildCount() > 0 && ShadowToast.showedToast("天气初始化失败"));
        return main;
    }

    public static MainActivity home(String account) throws Exception {
        return open(account).get();
    }

    public static int rows(ListView list) {
        // A list with no adapter yet counts as zero, so polling can begin before the first reply;
        // only the footer is subtracted.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the function menu cell with this name. */
    public static void menu(Activity main, String name) {
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.layout_function);
        // Every cell whose label matches is clicked; a name with no match clicks nothing.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i).findViewById(R.id.my_item_text)).getText().toString().equals(name)) {
                menu.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void bottomMenuSwitchesTabsAndBackClosesEveryActivity() throws Exception {
        MainActivity main = home("13800000001");
        // A second activity is open so the test can check that Back also finishes activities other
        // than MainActivity.
        Activity other = Robolectric.buildActivity(MapActivity.class).setup().get();
        ViewGroup bottom = (ViewGroup) main.findViewById(R.id.main_menu);
        assertEquals(3, bottom.getChildCount());

        // The bottom children, clicked as 0, 2 then 1, show MyFragment, SettingFragment and then
        // HomeFragment2 again.
        bottom.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MyFragment);
        bottom.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof SettingFragment);
        bottom.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment2);

        // Back is pressed on the home tab, and both activities must then be finishing.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    static Fragment shown(MainActivity main) {
        // Returns the first visible fragment in the manager's order, or null when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsServerDataPagesAndRefreshes() throws Exception {
        for (int i = 0; i < 5; i++) { // list 1 gets 17 articles: 3 pages of 8
            JsonObject more = server.backend.find("articles", "id", "101").deepCopy();
            more.addProperty("id", "19" + i);
            server.backend.table("articles").add(more);
        }
        MainActivity main = home("13800000001");
        // AMap's server is out of reach: the weather failed on its own path and the tab is up
        assertTrue(ShadowToast.showedToast("天气初始化失败"));
        // the banner, the counts and then the notices come in replies of their own
        ViewGroup points = (ViewGroup) main.findViewById(R.id.layout_banner_points);
        StubServer.waitUntil(() -> points.getChildCount() == server.backend.table("carousels").size()
                && text(main, R.id.textViewAd).length() > 0);
        // Six menu cells for this account.
        assertEquals(6, ((ViewGroup) main.findViewById(R.id.layout_function)).getChildCount());
        assertEquals(server.backend.table("carousels").size(), points.getChildCount());
        // The banner title must be the paramName of some carousel row.
        assertTrue(server.backend.find("carousels", "paramName", text(main, R.id.textView_banner)) != null);
        assertEquals(String.valueOf(server.backend.table("participations").size()), text(main, R.id.activity_count));
        // Counts the users whose isReport value is "yes".
        long reported = server.backend.table("users").stream().filter(u -> "yes".equals(u.get("isReport").getAsString())).count();
        assertEquals(String.valueOf(reported), text(main, R.id.person_count2));
        // The scrolling notice shows the title of an article in category 3.
        assertEquals("3", server.backend.find("articles", "title", text(main, R.id.textViewAd)).get("categoryId").getAsString());

        // each scroll to the end loads the next page, up to the last article
        ListView list = (ListView) main.findViewById(R.id.mlistView);
        View scroll = main.findViewById(R.id.scrollview);
        assertEquals(8, rows(list));
        // Page 2 brings the list to 16 rows and page 3 adds the last one for 17.
        for (int expected : new int[]{16, 17}) {
            scroll.scrollTo(0, 100000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            StubServer.waitUntil(() -> rows(list) == expected);
            assertEquals(expected, rows(list));
        }

        // the second tab loads list 2
        main.findViewById(R.id.party_activity_txt).performClick();
        ListView list2 = (ListView) main.findViewById(R.id.mlistView2);
        StubServer.waitUntil(() -> rows(list2) > 0);
        assertEquals(8, rows(list2));
        // its last 4 articles go before page 2 is asked for: the empty page 2 leaves the tab as it was
        server.backend.table("articles").removeIf(a -> a.get("id").getAsString().matches("209|21[0-2]"));
        // tipContext is a private field of the list view, read by reflection to see the footer's
        // message.
        TextView tip = ReflectionHelpers.getField(list2, "tipContext");
        scroll.scrollTo(0, 0);
        // Scrolling to the top and back down fires the load again on reaching the bottom.
        scroll.scrollTo(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The wait ends on either the load-complete message or a hidden refresh layout; the
        // assertions next rule out the second.
        StubServer.waitUntil(() -> tip.getText().toString().equals(main.getString(R.string.refresh_load_data_complete))
                || main.findViewById(R.id.refreshLayout).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(8, rows(list2));
        // Switching back to the first tab makes the pull below refresh list 1.
        main.findViewById(R.id.latest_consultation_txt).performClick();

        // pull to refresh: page 1 again, and the counters the server has now
        server.backend.table("participations").add(new JsonObject());
        scroll.scrollTo(0, 0);
        pull(main.findViewById(R.id.refreshLayout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String now = String.valueOf(server.backend.table("participations").size());
        // The counter and the list come in separate replies, so both are awaited.
        StubServer.waitUntil(() -> text(main, R.id.activity_count).equals(now) && rows(list) == 8);
        assertEquals(now, text(main, R.id.activity_count));
        assertEquals(8, rows(list));

        assertFalse(main.isFinishing());
    }

    /** A finger on the list (which stops the scroll still running, as Robolectric draws no frames), then a pull down. */
    static void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        // The first down and cancel only stop the running scroll; the second down at y 10, moves
        // to 200 and 1200, and the up at 1200 form the pull.
        float[] ys = {10, 10, 10, 200, 1200, 1200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events are 10 ms apart at x 50, all sharing the start time t as their down time.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            // Each event is recycled once dispatched, since obtain takes it from a shared pool.
            e.recycle();
        }
    }

    @Test
    public void articleCountsTheReadReturnsCountsToTheRowAndSharesToEachTarget() throws Exception {
        MainActivity main = home("13800000001");
        ListView list = (ListView) main.findViewById(R.id.mlistView);
        // The click passes a real row view built by the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The detail screen is started for a result, which is why the result-intent query is used.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        String id = open.getStringExtra("id");
        int readNo = server.backend.find("articles", "id", id).get("readNo").getAsInt();
        // Before the visit, row 0 shows the article's readNo from the server.
        assertEquals(String.valueOf(readNo), seen(list));

        DynamicMicroDetailActivity detail = Robolectric.buildActivity(DynamicMicroDetailActivity.class, open).setup().get();
        WebView page = (WebView) detail.findViewById(R.id.resource_resume_webview);
        StubServer.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The page URL carries the article id and the logged-in user's id.
        assertEquals(server.backend.host() + "page/articles/" + id + "?userId=1", shadowOf(page).getLastLoadedUrl());

        // share: without the WeChat app the SDK says no; with one, each button sends to its own scene
        detail.findViewById(R.id.imageView_right).performClick();
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        window.findViewById(R.id.layout_we_chat).performClick();
        // With no client installed the share SDK refuses, and this toast is the result.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        List<Integer> scenes = new ArrayList<>();
        // The api field of shareUtils is replaced by a proxy that logs the scene of each sendReq
        // request and answers true to methods returning boolean, null to all others.
        ReflectionHelpers.setField(ReflectionHelpers.getField(detail, "shareUtils"), "api",
                Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, args) -> {
                    if (m.getName().equals("sendReq")) {
                        scenes.add(((SendMessageToWX.Req) args[0]).scene);
                    }
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        window.findViewById(R.id.layout_we_chat).performClick();
        window.findViewById(R.id.layout_we_chat_circle).performClick();
        // The chat button sends to the session scene and the circle button to the timeline scene,
        // in click order.
        assertEquals(SendMessageToWX.Req.WXSceneSession, (int) scenes.get(0));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, (int) scenes.get(1));

        // Back fetches the new counts first, then closes and hands them to the row
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back does not finish at once, since the new counts are fetched first.
        assertFalse(detail.isFinishing());
        StubServer.waitUntil(detail::isFinishing);
        ShadowActivity result = shadowOf(detail);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Robolectric does not deliver results by itself, so the detail screen's result is passed
        // to main by hand.
        shadowOf(main).receiveResult(open, result.getResultCode(), result.getResultIntent());
        // The row now shows one more read than before the visit.
        assertEquals(String.valueOf(readNo + 1), seen(list));
    }

    static String seen(ListView list) {
        // Builds row 0 afresh with no convertView, so the text reflects the adapter's current
        // data.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.report_see_count)).getText().toString();
    }

    @Test
    public void menuOpensEachScreenForAnAccountAllowedAll() throws Exception {
        // A copy of the A6 category with the code A7, which the app has no icon for, is added as a
        // seventh menu entry.
        JsonObject unknown = server.backend.find("appCategories", "menuCode", "A6").deepCopy();
        unknown.addProperty("menuCode", "A7"); // a code the app has no icon for
        server.backend.table("appCategories").add(unknown);
        MainActivity main = home("13800000003"); // an organisation's account, reported
        // The six known screens in the order of the first six menu cells.
        Class<?>[] screens = {RegionalizationActivity.class, DynamicActivity.class, ReservationServiceActivity.class,
                DoubleListActivity.class, MapActivity.class, SchoolActivity.class};
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.layout_function);
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            // The screen may start after a reply, so the test waits for a recorded intent before
            // taking it.
            StubServer.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The A7 entry still gets a cell, the seventh.
        assertEquals(7, menu.getChildCount());
        menu.getChildAt(6).performClick();
        // Its cell starts no screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rolesTheMenuTurnsAwayGetTheCodesNotice() throws Exception {
        MainActivity resident = home("13800000002");
        menu(resident, "党建地图");
        // A resident is turned away from the map with this toast.
        assertEquals("该功能仅对党员开放", ShadowToast.getTextOfLatestToast());
        // The report entry shows the same notice in a popup instead of a toast.
        resident.findViewById(R.id.report_layout).performClick();
        View notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("该功能仅对党员开放", ((TextView) notice.findViewById(R.id.popup_dialog_content)).getText().toString());
        assertEquals(null, shadowOf(resident).getNextStartedActivity());

        MainActivity unreported = home("13800000004");
        menu(unreported, "双榜单");
        // An unreported member gets one notice for this menu and another for the regional one
        // below.
        assertEquals("请先进行党员报到", ShadowToast.getTextOfLatestToast());
        menu(unreported, "区域化");
        assertEquals("该功能仅对党组织开放", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(unreported).getNextStartedActivity());
    }
}
