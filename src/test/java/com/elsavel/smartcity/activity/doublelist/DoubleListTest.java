/*
 * Exercises the double-list section under Robolectric against the per-test backend from the
 * StubServer rule: the hub's two ranking tabs, sign-in, claims, joining, tasks with their message
 * board, and tiny wishes. Each test logs in, mostly through tile() or openMenu(), opens each
 * screen with the intent the previous one started, drives it with clicks, scrolls and popup
 * buttons, and checks both the rows on screen and the rows in the backend tables. The list helpers
 * share one pattern: move the main looper's clock past a delayed load, then poll with
 * StubServer.waitUntil until rows or toasts appear. Results between screens are handed back with
 * receiveResult, and several tests edit backend tables before or while the screens read them.
 */
package com.elsavel.smartcity.activity.doublelist;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.doublelist.activity.ClaimActivity;
import com.elsavel.smartcity.activity.doublelist.activity.ClaimDetailActivity;
import com.elsavel.smartcity.activity.doublelist.activity.DouleIntegralActivity;
import com.elsavel.smartcity.activity.doublelist.activity.HandleActivity;
import com.elsavel.smartcity.activity.doublelist.activity.HandleDetailActivity;
import com.elsavel.smartcity.activity.doublelist.activity.JionInActivity;
import com.elsavel.smartcity.activity.doublelist.activity.JionInDetailActivity;
import com.elsavel.smartcity.activity.doublelist.activity.MessageBoardActivity;
import com.elsavel.smartcity.activity.doublelist.activity.SignActivity;
import com.elsavel.smartcity.activity.doublelist.activity.WishActivity;
import com.elsavel.smartcity.activity.doublelist.activity.WishDetailActivity;
import com.elsavel.smartcity.activity.doublelist.modle.Custom;
import com.elsavel.smartcity.activity.school.SchoolActivity;
import com.elsavel.universalrefresh.RefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoubleListTest {
    @Rule
    public StubServer server = new StubServer();

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Takes the screen through a full setup with the given intent; tests pass new Intent()
        // where the screen only needs the stored login.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in as user 1, opens the hub and taps a tile; returns the intent it started (null after a toast). */
    private static Intent tile(int id) throws Exception {
        // Each call logs in again, so every test that uses tile() acts as user 1.
        StubServer.login("13800000001", "123456");
        DoubleListActivity hub = Robolectric.buildActivity(DoubleListActivity.class).setup().get();
        hub.findViewById(id).performClick();
        // Stops waiting at whichever comes first, a started screen or a toast; after a toast alone
        // getNextStartedActivity returns null.
        StubServer.waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(hub).getNextStartedActivity();
    }

    private static int rows(ListView list) {
        // Counts data rows only, since the adapter's count includes footer views, e.g. 10 items
        // and one footer give 10; it is 0 before an adapter is set, so waits keep polling.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Lets a list screen's 2-second refresh run and waits for its rows. */
    private static ListView loaded(View root) throws InterruptedException {
        // Every list screen here uses the id mlistView, so one helper serves fragments and
        // activities alike.
        ListView list = root.findViewById(R.id.mlistView);
        // idle() alone runs only tasks already due; idleFor moves the looper clock past the delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer.waitUntil(() -> rows(list) > 0);
        return list;
    }

    private static String text(ListView list, int row, int id) {
        // Builds a new row view for the position rather than reading an on-screen child, so rows
        // outside the visible area can be read too.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static Intent started(Activity a) throws InterruptedException {
        StubServer.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String popupText(int id) {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    /** A detail screen's page has loaded (the WebView reports 100%). */
    private static void pageLoaded(Activity a) {
        WebView web = a.findViewById(R.id.resource_resume_webview);
        // Reports progress 100 to the screen's own WebChromeClient, the same call a finished page
        // load makes.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    }

    /** Turns the device to landscape; the screen's page then finishes loading again. */
    private static Activity turned(ActivityController<? extends Activity> screen) {
        // Adds the landscape qualifier to the current configuration; configurationChange() may
        // recreate the activity, so callers must use the returned instance.
        RuntimeEnvironment.setQualifiers("+land");
        Activity now = screen.configurationChange().get();
        // A recreated screen has a new client, so it gets the page-loaded signal again.
        pageLoaded(now);
        return now;
    }

    @Test
    public void rankingsListOrgsAndMembersByPointsAndAnOrgOpensItsMembers() throws Exception {
        // Menu code A4 on the home screen opens this hub; openMenu logs in first.
        DoubleListActivity hub = open(DoubleListActivity.class, StubServer.openMenu("13800000001", "A4"));
        ViewPager pager = hub.findViewById(R.id.vPager);
        // Tab 0 ranks organisations and tab 1 members; their views are read straight from the
        // adapter's items.
        Fragment orgTab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Fragment personTab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        ListView orgs = loaded(orgTab.getView());
        assertEquals("幸福里社区党总支", text(orgs, 0, R.id.name));
        assertEquals("45", text(orgs, 0, R.id.all_integral));
        // Tapping the member ranking title moves the pager to page 1.
        hub.findViewById(R.id.integral_rankings_txt).performClick();
        assertEquals(1, pager.getCurrentItem());
        ListView persons = loaded(personTab.getView());
        assertEquals("张建国", text(persons, 0, R.id.name));
        assertEquals("24", text(persons, 0, R.id.all_integral));
        // The first page holds 10 members; scrolling to the bottom brings the 11th.
        assertEquals(10, rows(persons));
        ((ScrollView) personTab.getView().findViewById(R.id.scrollview)).scrollTo(0, 100000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer.waitUntil(() -> rows(persons) == 11);
        assertEquals(11, rows(persons));

        // Tapping the top organisation opens its member list with the organisation id as extra id.
        orgs.performItemClick(null, 0, 0);
        Intent members = shadowOf(hub).getNextStartedActivity();
        assertEquals("1", members.getStringExtra("id"));
        // android.R.id.content is the root of the activity's own views, used where the list lives
        // in the activity rather than a fragment.
        ListView list = loaded(open(DouleIntegralActivity.class, members).findViewById(android.R.id.content));
        assertEquals(6, rows(list));
        assertEquals("王志强", text(list, 1, R.id.name));
    }

    @Test
    public void signingInMarksTodayAddsThePointsAndItsPopupOffersClaimJoinAndHandle() throws Exception {
        SignActivity sign = open(SignActivity.class, tile(R.id.sign_layout));
        StubServer.waitUntil(() -> ((TextView) sign.findViewById(R.id.all_point_txt)).length() > 0);
        // Before signing, user 1 has 24 points and two marked days, the later of them yesterday,
        // so today continues the run.
        assertEquals("24", ((TextView) sign.findViewById(R.id.all_point_txt)).getText().toString());
        assertEquals("连续签到2天,获得积分3分", ((TextView) sign.findViewById(R.id.point_txt)).getText().toString());
        ArrayList<Custom> marked = ReflectionHelpers.getField(sign, "listDay");
        assertEquals(2, marked.size());
        assertEquals(LocalDate.now().minusDays(1).getDayOfMonth(), marked.get(1).day);

        // Signing in adds today as a third mark, raises the total by 3 to 27 and opens a popup
        // with three choices.
        sign.findViewById(R.id.sign_layout).performClick();
        StubServer.waitUntil(() -> marked.size() == 3);
        assertEquals(LocalDate.now().getDayOfMonth(), marked.get(2).day);
        assertEquals("27", ((TextView) sign.findViewById(R.id.all_point_txt)).getText().toString());
        assertEquals("连续签到3天,获得积分3分", ((TextView) sign.findViewById(R.id.point_txt)).getText().toString());
        assertEquals("已连续签到3天，获得积分3分", popupText(R.id.popup_dialog_content));

        // The popup's view is kept so its buttons can be tapped one after another.
        View choices = popup();
        choices.findViewById(R.id.popup_dialog_button0).performClick();
        assertEquals(ClaimActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        choices.findViewById(R.id.popup_dialog_button2).performClick();
        assertEquals(HandleActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        // Button 1 opens the join screen only with at least two claims, so a second claim is added
        // first; that check goes to the backend, which is why started() waits.
        server.backend.table("claims").add(claim("2"));
        choices.findViewById(R.id.popup_dialog_button1).performClick();
        assertEquals(JionInActivity.class.getName(), started(sign).getComponent().getClassName());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        Intent intent = tile(R.id.sign_layout);
        SignActivity first = open(SignActivity.class, intent);
        StubServer.waitUntil(() -> ((TextView) first.findViewById(R.id.all_point_txt)).length() > 0);
        first.findViewById(R.id.sign_layout).performClick();
        // signs holds 2 rows before, so 3 means today's sign-in is stored.
        StubServer.waitUntil(() -> server.backend.table("signs").size() == 3);

        SignActivity again = open(SignActivity.class, intent);
        StubServer.waitUntil(() -> ((TextView) again.findViewById(R.id.all_point_txt)).length() > 0);
        // The second screen reads today as signed and shows the matching resource string.
        assertEquals(again.getString(R.string.activity_double_list_today_signed), ((TextView) again.findViewById(R.id.issign_txt)).getText().toString());
        again.findViewById(R.id.sign_layout).performClick();
        // Lets the refusal toast arrive; the table must still hold 3 rows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("您已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.backend.table("signs").size());
    }

    @Test
    public void claimingAServiceMarksItsRowAndCountsTowardsJoining() throws Exception {
        ClaimActivity claims = open(ClaimActivity.class, tile(R.id.apply_layout));
        ListView list = loaded(claims.findViewById(android.R.id.content));
        assertEquals(10, rows(list));
        // Row 0 is a service user 1 has claimed already; row 1 is still open.
        assertEquals("已认领", text(list, 0, R.id.status_text));
        assertEquals("去认领", text(list, 1, R.id.status_text));
        ((ScrollView) claims.findViewById(R.id.scrollview)).scrollTo(0, 100000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 12 services in all: 10 on the first page and 2 after scrolling to the bottom.
        StubServer.waitUntil(() -> rows(list) == 12);
        assertEquals(12, rows(list));

        list.performItemClick(null, 1, 0);
        Intent toDetail = shadowOf(claims).getNextStartedActivity();
        // Kept as a controller so the screen can be rotated later.
        ActivityController<ClaimDetailActivity> screen = Robolectric.buildActivity(ClaimDetailActivity.class, toDetail).setup();
        ClaimDetailActivity detail = screen.get();
        pageLoaded(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.jion_in_img).getVisibility());
        detail.findViewById(R.id.jion_in_img).performClick();
        popup().findViewById(R.id.popup_dialog_button0).performClick();
        // The claims table grows from 1 to 2 rows when the claim is stored.
        StubServer.waitUntil(() -> server.backend.table("claims").size() == 2);
        // After the claim the claim button hides and a success popup replaces the confirm one.
        StubServer.waitUntil(() -> detail.findViewById(R.id.jion_in_img).getVisibility() == View.GONE);
        assertEquals("认领成功", popupText(R.id.popup_dialog_title));
        // After rotation the button stays hidden, so the claimed state survives the recreated
        // screen.
        assertEquals(View.GONE, turned(screen).findViewById(R.id.jion_in_img).getVisibility());
        popup().findViewById(R.id.popup_dialog_button0).performClick();
        assertEquals(JionInActivity.class.getName(), started(detail).getComponent().getClassName());

        // layout_left is the back button; its result goes to the list, which then shows row 1 as
        // claimed.
        detail.findViewById(R.id.layout_left).performClick();
        shadowOf(claims).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("已认领", text(list, 1, R.id.status_text));
    }

    @Test
    public void joiningAnActivityInProgressOffersHomeOrThePartySchool() throws Exception {
        // A claim for service 2 gives user 1 the two claims the join screen requires.
        server.backend.table("claims").add(claim("2"));
        JionInActivity join = open(JionInActivity.class, tile(R.id.jion_layout));
        ListView list = loaded(join.findViewById(android.R.id.content));
        // Rows 0, 2 and 3 show three different statuses; row 0, the one in progress, is joined
        // below.
        assertEquals("进行中", text(list, 0, R.id.status_text));
        assertEquals("未开始", text(list, 2, R.id.status_text));
        assertEquals("已结束", text(list, 3, R.id.status_text));

        list.performItemClick(null, 0, 0);
        ActivityController<JionInDetailActivity> screen = Robolectric.buildActivity(JionInDetailActivity.class, shadowOf(join).getNextStartedActivity()).setup();
        JionInDetailActivity detail = screen.get();
        pageLoaded(detail);
        detail.findViewById(R.id.jion_in_img).performClick();
        popup().findViewById(R.id.popup_dialog_button0).performClick();
        // participations grows from 1 to 2 when the sign-up is stored; the popup title then
        // changes to the follow-up question.
        StubServer.waitUntil(() -> server.backend.table("participations").size() == 2);
        StubServer.waitUntil(() -> popupText(R.id.popup_dialog_title).equals("你今天学习了吗"));
        assertEquals(View.GONE, turned(screen).findViewById(R.id.jion_in_img).getVisibility());
        detail.findViewById(R.id.layout_left).performClick();
        // Going back sets the result extra isSignUp to yes.
        assertEquals("yes", shadowOf(detail).getResultIntent().getStringExtra("isSignUp"));
        assertEquals("回首页", popupText(R.id.popup_dialog_button0));
        View choices = popup();
        // Button 1 starts the party school screen and button 0 returns to MainActivity with the
        // extra from set to jion.
        choices.findViewById(R.id.popup_dialog_button1).performClick();
        assertEquals(SchoolActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        choices.findViewById(R.id.popup_dialog_button0).performClick();
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("jion", home.getStringExtra("from"));
    }

    @Test
    public void joiningWithFewerThanTwoClaimsOnlyToasts() throws Exception {
        // With only the one stored claim the tile gives a toast and starts nothing, so tile()
        // returns null.
        assertNull(tile(R.id.jion_layout));
        assertEquals("认领个数小于2个，请先认领", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskShowsItsAttachmentsAndTheMessageBoardCountsTo200() throws Exception {
        HandleActivity handle = open(HandleActivity.class, tile(R.id.handle_layout));
        ListView list = loaded(handle.findViewById(android.R.id.content));
        assertEquals(4, rows(list));
        list.performItemClick(null, 0, 0);
        HandleDetailActivity detail = open(HandleDetailActivity.class, shadowOf(handle).getNextStartedActivity());
        // Task 0 has two attachments, shown as two banner pages.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager_banner)).getAdapter().getCount());

        // Row 3 opens the message board.
        list.performItemClick(null, 3, 0);
        MessageBoardActivity board = open(MessageBoardActivity.class, shadowOf(handle).getNextStartedActivity());
        EditText edit = board.findViewById(R.id.handle_edit);
        edit.append("留言内容");
        // The counter shows the length against a 200-character cap: 4 characters give (4/200).
        assertEquals("(4/200)字", ((TextView) board.findViewById(R.id.handle_count)).getText().toString());
        // new char[197] holds 197 NUL chars, each replaced, so 197 more characters are appended; 4
        // plus 197 is 201, but the field stops at 200.
        edit.append(new String(new char[197]).replace('\0', '字'));
        assertEquals(200, edit.length());
        assertEquals("(200/200)字", ((TextView) board.findViewById(R.id.handle_count)).getText().toString());
    }

    @Test
    public void claimingAWishFinishesItForEveryoneAndRefreshesTheList() throws Exception {
        WishActivity wishes = open(WishActivity.class, tile(R.id.wish_layout));
        ListView list = loaded(wishes.findViewById(android.R.id.content));
        assertEquals(10, rows(list));
        // Row 2 is a wish that is already finished and shows the finished mark.
        assertEquals(View.VISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.wish_finished).getVisibility());
        // layout3 in row 0's view opens the detail screen for wish 1.
        list.getAdapter().getView(0, null, list).findViewById(R.id.layout3).performClick();
        Intent toDetail = shadowOf(wishes).getNextStartedActivity();
        WishDetailActivity detail = open(WishDetailActivity.class, toDetail);
        StubServer.waitUntil(() -> ((TextView) detail.findViewById(R.id.phone_value_text)).length() > 0);
        assertEquals("幸福里社区党总支", ((TextView) detail.findViewById(R.id.org_value_text)).getText().toString());

        detail.findViewById(R.id.jion_layout).performClick();
        popup().findViewById(R.id.popup_dialog_button0).performClick();
        // Claiming finishes the detail screen and sets the wish's status to 1 in the backend.
        StubServer.waitUntil(detail::isFinishing);
        assertEquals("1", server.backend.find("tinyWishes", "id", "1").get("status").getAsString());
        assertEquals(detail.getString(R.string.activity_double_list_get_wish_success), ShadowToast.getTextOfLatestToast());
        // The result goes back to the list, which reloads after its 2-second delay and then shows
        // wish 1 as finished.
        shadowOf(wishes).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer.waitUntil(() -> rows(list) > 0);
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.wish_finished).getVisibility());

        list.getAdapter().getView(0, null, list).findViewById(R.id.layout3).performClick();
        WishDetailActivity finished = open(WishDetailActivity.class, shadowOf(wishes).getNextStartedActivity());
        // The detail of a finished wish hides the claim button.
        assertEquals(View.GONE, finished.findViewById(R.id.jion_layout).getVisibility());
    }

    @Test
    public void claimingAWishSomeoneJustClaimedShowsTheServersMsg() throws Exception {
        WishActivity wishes = open(WishActivity.class, tile(R.id.wish_layout));
        ListView list = loaded(wishes.findViewById(android.R.id.content));
        // layout6 in row 1's view opens the detail screen for wish 2.
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout6).performClick();
        WishDetailActivity detail = open(WishDetailActivity.class, shadowOf(wishes).getNextStartedActivity());
        // Marks wish 2 claimed after its detail has loaded, so the claim meets the server's
        // refusal.
        server.backend.find("tinyWishes", "id", "2").addProperty("status", "1");
        detail.findViewById(R.id.jion_layout).performClick();
        popup().findViewById(R.id.popup_dialog_button0).performClick();
        StubServer.waitUntil(() -> "该心愿已被认领".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该心愿已被认领", ShadowToast.getTextOfLatestToast());
        // The server's message is shown as it came, and the screen stays open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aNextPageThatFailsComesOnTheNextTry() throws Exception {
        // Extra rows give each list a second page that can fail and then load; the row totals
        // below count them.
        more("partyOrgs", 6);
        more("handles", 7);
        more("activities", 6);
        DoubleListActivity hub = open(DoubleListActivity.class, StubServer.openMenu("13800000001", "A4"));
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) hub.findViewById(R.id.vPager)).getAdapter();
        failedThenLoaded(tabs.getItem(0).getView(), "articleContent/organizationRanking", 11);
        hub.findViewById(R.id.integral_rankings_txt).performClick();
        failedThenLoaded(tabs.getItem(1).getView(), "articleContent/personRanking", 11);
        // These screens get an empty intent; the login done by openMenu still applies.
        failedThenLoaded(open(ClaimActivity.class, new Intent()).findViewById(android.R.id.content), "doublefirstlist/claimList", 12);
        failedThenLoaded(open(HandleActivity.class, new Intent()).findViewById(android.R.id.content), "doublefirstlist/handleList", 11);
        failedThenLoaded(open(JionInActivity.class, new Intent()).findViewById(android.R.id.content), "doublefirstlist/participateList", 11);
        failedThenLoaded(open(WishActivity.class, new Intent()).findViewById(android.R.id.content), "tinyWish/getTinyWishList", 12);
    }

    @Test
    public void aRowWithoutThumbnailShowsNoImageWhenReused() throws Exception {
        // Row 1 of the claims and join lists loses its thumbnail, so rebinding row 0's view for
        // row 1 must clear the image.
        server.backend.find("services", "id", "2").remove("thumbImg");
        server.backend.find("activities", "id", "2").remove("thumbImg");
        StubServer.login("13800000001", "123456");
        for (Class<? extends Activity> screen : new Class[]{ClaimActivity.class, JionInActivity.class}) {
            ListView list = loaded(open(screen, new Intent()).findViewById(android.R.id.content));
            View row = list.getAdapter().getView(0, null, list);
            ImageView img = row.findViewById(R.id.report_iamge);
            // Waits for row 0's image to load.
            StubServer.waitUntil(() -> img.getDrawable() != null);
            // Passes row 0's view as convertView for row 1, the way a scrolling list reuses row
            // views.
            list.getAdapter().getView(1, row, list);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After pending loads have run, the reused view must show no image.
            assertNull(img.getDrawable());
        }
    }

    @Test
    public void aWishListRefreshThatFailsKeepsTheScreenUsable() throws Exception {
        WishActivity wishes = open(WishActivity.class, tile(R.id.wish_layout));
        ListView list = loaded(wishes.findViewById(android.R.id.content));
        RefreshLayout refresh = wishes.findViewById(R.id.refreshLayout);
        // Only the next list request fails; the refresh after it goes through as before.
        server.failNext("tinyWish/getTinyWishList");
        // autoRefresh starts the pull-to-refresh from code.
        refresh.autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer.waitUntil(() -> "服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the failed refresh finish before the second one starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second refresh brings back the 10 rows, so the screen still loads after a failure.
        StubServer.waitUntil(() -> rows(list) == 10);
        assertEquals(10, rows(list));
    }

    /** Refuses the list's next page once; the next try at the bottom must bring that page. */
    private void failedThenLoaded(View root, String route, int all) throws InterruptedException {
        ListView list = loaded(root);
        // Screens whose list sits in a scrollview load more on reaching its bottom; the others
        // load on a footer tap.
        Runnable bottom = root.findViewById(R.id.scrollview) == null
                ? ((View) ReflectionHelpers.getField(list, "footerView"))::performClick
                : () -> {
                    // Going back to the top first makes each run a new arrival at the bottom.
                    root.findViewById(R.id.scrollview).scrollTo(0, 0);
                    root.findViewById(R.id.scrollview).scrollTo(0, 100000);
                };
        server.failNext(route);
        // The toast count taken here lets the wait detect the toast the refused page causes.
        int toasts = ShadowToast.shownToastCount();
        bottom.run();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        StubServer.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The second try at the bottom must bring the page that failed, giving the full count all.
        bottom.run();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        StubServer.waitUntil(() -> rows(list) == all);
        assertEquals(all, rows(list));
    }

    private void more(String table, int n) {
        for (int i = 0; i < n; i++) {
            // Copies row 0 n times with ids 90, 91 and on, so added rows have ids of their own.
            JsonObject row = server.backend.table(table).get(0).deepCopy();
            row.addProperty("id", "9" + i);
            server.backend.table(table).add(row);
        }
    }

    private static JsonObject claim(String serviceId) {
        // A claims row linking user 1 to the given service.
        JsonObject c = new JsonObject();
        c.addProperty("userId", "1");
        c.addProperty("serviceId", serviceId);
        return c;
    }
}
