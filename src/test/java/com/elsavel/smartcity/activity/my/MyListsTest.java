/*
 * Checks the list screens reached from the My tab against rows in the StubServer backend: joined
 * activities, claimed services, points, reads and likes. openFromMyTab logs in, opens
 * MainActivity's My tab and returns the intent a row starts, and startList runs that intent's
 * activity and waits for its first load or its no-data view. Tests add rows to backend tables
 * before a load, count them back with rowsOf and subtract footer views from adapter counts. Paging
 * is driven by scrolling the scrollview to its end and letting the main looper run two seconds.
 */
package com.elsavel.smartcity.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.doublelist.activity.JionInActivity;
import com.elsavel.smartcity.activity.doublelist.activity.SignActivity;
import com.elsavel.smartcity.activity.doublelist.modle.ClaimListBean;
import com.elsavel.smartcity.activity.dynamic.DynamicMicroDetailActivity;
import com.elsavel.smartcity.activity.my.activity.MyAcTActivity;
import com.elsavel.smartcity.activity.my.activity.MyActDetailActivity;
import com.elsavel.smartcity.activity.my.activity.MyClaimActivity;
import com.elsavel.smartcity.activity.my.activity.MyClaimDetailActivity;
import com.elsavel.smartcity.activity.my.activity.MyIntegralActivity;
import com.elsavel.smartcity.activity.my.activity.MyReadActivity;
import com.elsavel.smartcity.activity.my.activity.ThumbsUpActivity;
import com.elsavel.smartcity.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    @Rule
    public StubServer server = new StubServer();

    /** Logs in, opens the My tab in MainActivity and taps one of its rows; returns the intent it starts. */
    static Intent openFromMyTab(String account, int rowId) throws Exception {
        // StubServer.login returns the intent MainActivity is built from, so the account passed
        // here is the one logged in; the password is fixed at 123456.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StubServer.login(account, "123456")).setup().get();
        // The home tab's weather lookup answers with a toast; let it land here, not in a later test's login.
        StubServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
        ((ViewGroup) main.findViewById(R.id.main_menu)).getChildAt(0).performClick();
        // The tab click takes effect on the main looper, so idling it puts the My tab's rows in
        // place before one is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(rowId).performClick();
        // Consumes the started intent, so a caller receives it only once.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts a list screen as the app does and lets its delayed first load arrive. */
    private static ListView startList(Intent intent) throws Exception {
        // The activity class comes from the intent's component, so one helper starts any list
        // screen and the intent's extras reach it.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.mlistView);
        final View nodata = a.findViewById(R.id.nodata_layout);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Either outcome ends the wait: an adapter once data arrives, or a visible nodata_layout
        // for an empty result.
        StubServer.waitUntil(() -> list.getAdapter() != null || nodata.getVisibility() == View.VISIBLE);
        return list;
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a fresh row view from the adapter, so rows need not be laid out on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent clickRow(ListView list, int position) {
        // Passes null as the row view and the position as the id; the started intent is then taken
        // from the list's activity.
        list.performItemClick(null, position, position);
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void myActivitiesListTheJoinedOnesAndOpenTheirPage() throws Exception {
        JsonObject joined = new JsonObject();
        joined.addProperty("userId", "1");
        joined.addProperty("activityId", "2");
        server.backend.table("participations").add(joined);
        ListView list = startList(openFromMyTab("13800000001", R.id.my_activity_layout));
        // The adapter counts footer views, so they are subtracted; user 1 has two joined
        // activities here, one of them the row added above.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("党员志愿者清洁家园", rowText(list, 0, R.id.report_content_txt));

        Intent detail = clickRow(list, 0);
        MyActDetailActivity page = Robolectric.buildActivity(MyActDetailActivity.class, detail).setup().get();
        WebView web = (WebView) page.findViewById(R.id.resource_resume_webview);
        // The detail page loads a page URL on the backend host with activityId 2 in its path.
        assertEquals(server.backend.host() + "page/activities/2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void myClaimsListTheClaimedServicesAndTheDetailClaimsAnUnclaimedOne() throws Exception {
        ListView list = startList(openFromMyTab("13800000001", R.id.my_claim_layout));
        // User 1 has one claimed service, and opening its detail shows no jion_in_img.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("为独居老人上门送餐", rowText(list, 0, R.id.report_content_txt));
        MyClaimDetailActivity claimed = Robolectric.buildActivity(MyClaimDetailActivity.class, clickRow(list, 0)).setup().get();
        assertEquals(View.GONE, claimed.findViewById(R.id.jion_in_img).getVisibility());

        // deepCopy leaves the backend's services row untouched while isSignUp is set to no on the
        // copy passed as the bean.
        JsonObject service = server.backend.find("services", "id", "3").deepCopy();
        service.addProperty("isSignUp", "no");
        Intent open = new Intent(list.getContext(), MyClaimDetailActivity.class)
                .putExtra("bean", new Gson().fromJson(service, ClaimListBean.class));
        ActivityController<MyClaimDetailActivity> screen = Robolectric.buildActivity(MyClaimDetailActivity.class, open).setup();
        MyClaimDetailActivity detail = screen.get();
        // Tapping jion_in_img opens a popup whose button0 confirms; the image hides once the claim
        // request is done.
        detail.findViewById(R.id.jion_in_img).performClick();
        popupButton(R.id.popup_dialog_button0).performClick();
        StubServer.waitUntil(() -> detail.findViewById(R.id.jion_in_img).getVisibility() == View.GONE);
        // The confirmed claim adds a second claims row for user 1.
        assertEquals(2, rowsOf("claims", "1"));
        RuntimeEnvironment.setQualifiers("+land");
        // A landscape configuration change recreates the screen, and the new instance must still
        // hide jion_in_img.
        assertEquals(View.GONE, screen.configurationChange().get().findViewById(R.id.jion_in_img).getVisibility());
        // button0 of the latest popup is clicked again and must start JionInActivity from the
        // first detail screen.
        popupButton(R.id.popup_dialog_button0).performClick();
        StubServer.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(JionInActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.layout_left).performClick();
        // layout_left sets the screen's result, which carries isSignUp yes after the claim.
        assertEquals("yes", shadowOf(detail).getResultIntent().getStringExtra("isSignUp"));
    }

    @Test
    public void myPointsShowTheTotalAndPageTheRecordsWithTodaysSignIn() throws Exception {
        // Logging in as 13800000004 makes the sign-in below count under userId 4.
        Intent points = openFromMyTab("13800000004", R.id.my_integral_layout);
        // SignActivity is built without an intent; its sign_layout tap records today's sign-in,
        // after which user 4 has two integrals rows.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        sign.findViewById(R.id.sign_layout).performClick();
        StubServer.waitUntil(() -> rowsOf("integrals", "4") == 2);
        for (int i = 0; i < 10; i++) { // older records, so the list runs to a second page
            JsonObject r = new JsonObject();
            r.addProperty("userId", "4");
            r.addProperty("sourceName", "参加活动");
            r.addProperty("integral", "2");
            r.addProperty("createdTime", 1717200000000L);
            // Index 0 puts the older records ahead of the sign-in in table order, yet the list
            // still shows the sign-in first.
            server.backend.table("integrals").add(0, r);
        }
        ListView list = startList(points);
        Activity screen = (Activity) list.getContext();
        // The ten added records of 2 points each make 20 of the expected total of 22.
        assertEquals("22", ((TextView) screen.findViewById(R.id.integrals_all)).getText().toString());
        // The first page holds 10 of the 12 records.
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("每日签到", rowText(list, 0, R.id.name));
        // The sign-in row is dated today, compared as DateUtil.DateLongToString formats the
        // current time.
        assertEquals(DateUtil.DateLongToString(System.currentTimeMillis()), rowText(list, 0, R.id.date_text));

        // Scrolling far past the end asks for the next page, which brings the remaining 2 rows for
        // a total of 12.
        screen.findViewById(R.id.scrollview).scrollTo(0, 100000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StubServer.waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 12);
        assertEquals(12, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    @Test
    public void myReadsListTheArticlesOpenedAndMyLikesTheLikedOnes() throws Exception {
        Intent reads = openFromMyTab("13800000001", R.id.my_read_layout);
        // Opening DynamicMicroDetailActivity for article 103 records a read, and the wait ends
        // when user 1 has one reads row.
        Robolectric.buildActivity(DynamicMicroDetailActivity.class, new Intent().putExtra("id", "103")).setup();
        StubServer.waitUntil(() -> rowsOf("reads", "1") == 1);
        ListView list = startList(reads);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("区域化党建联席会议在街道召开", rowText(list, 0, R.id.report_content_txt));
        // The row's intent carries the article id.
        assertEquals("103", clickRow(list, 0).getStringExtra("id"));

        // A liked article 105 is added for user 1 before ThumbsUpActivity loads.
        JsonObject like = new JsonObject();
        like.addProperty("userId", "1");
        like.addProperty("articleId", "105");
        server.backend.table("likes").add(like);
        list = startList(new Intent(list.getContext(), ThumbsUpActivity.class));
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        Intent article = clickRow(list, 0);
        assertEquals(DynamicMicroDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("105", article.getStringExtra("id"));
    }

    @Test
    public void anEmptyListShowsTheNoDataView() throws Exception {
        // Account 13800000002 has no claims, so the screen shows nodata_layout and hides
        // refreshLayout.
        ListView list = startList(openFromMyTab("13800000002", R.id.my_claim_layout));
        Activity screen = (Activity) list.getContext();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodata_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageOnTheNextScroll() throws Exception {
        StubServer.login("13800000001", "123456");
        String[][] screens = { // screen, link table, link key, linked row, route
                {MyAcTActivity.class.getName(), "participations", "activityId", "4", "partyActivity/hasParticipateList"},
                {MyClaimActivity.class.getName(), "claims", "serviceId", "1", "partyService/hasClaimList"},
                {MyIntegralActivity.class.getName(), "integrals", "integral", "1", "integrate/myIntegrate"},
                {MyReadActivity.class.getName(), "reads", "articleId", "103", "articleContent/myReadNo"},
                {ThumbsUpActivity.class.getName(), "likes", "articleId", "105", "articleContent/myLikeNo"}};
        // Each screen gets 11 extra link rows for user 1, so a second page exists beyond the first
        // 10 rows.
        for (String[] s : screens) {
            for (int i = 0; i < 11; i++) { // enough rows for a second page
                JsonObject link = new JsonObject();
                link.addProperty("userId", "1");
                link.addProperty(s[2], s[3]);
                server.backend.table(s[1]).add(link);
            }
            ListView list = startList(new Intent().setClassName(RuntimeEnvironment.getApplication(), s[0]));
            View scroll = ((Activity) list.getContext()).findViewById(R.id.scrollview);
            // The route s[4] goes to failNext before the scroll; the expected toast and the
            // unchanged count of 10 show that this load-more failed.
            server.failNext(s[4]);
            // Clearing toasts lets the wait below see only this failure's toast, not one left from
            // an earlier screen.
            ShadowToast.reset();
            scroll.scrollTo(0, 100000);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            StubServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("服务暂不可用", ShadowToast.getTextOfLatestToast());
            assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());

            // Scrolling back up and down again must ask for the same second page, which now loads
            // every user 1 row in the link table.
            scroll.scrollTo(0, 0);
            scroll.scrollTo(0, 100000);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            int all = rowsOf(s[1], "1");
            StubServer.waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == all);
            // The screen class name is the assertion message, so a failure names the screen.
            assertEquals(s[0], all, list.getAdapter().getCount() - list.getFooterViewsCount());
        }
    }

    /**
     * Counts a table's rows whose userId equals the given id; tests use it both to wait for writes
     * and to get expected list sizes.
     */
    private int rowsOf(String table, String userId) {
        int n = 0;
        for (JsonObject row : server.backend.table(table)) {
            n += Backend.str(row, "userId").equals(userId) ? 1 : 0;
        }
        return n;
    }

    private static View popupButton(int id) {
        // Confirmation buttons are found in the content view of the latest PopupWindow the
        // application recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }
}
