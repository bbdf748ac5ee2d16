/*
 * Robolectric tests of the reservation screen, run against a StubServer rule whose backend tables
 * the tests edit before or between launches. Each test launches ReservationServiceActivity through
 * open(), which stores the ViewPager in the pager field that tab() then uses, so open must run
 * before any tab call. tab() selects a page, runs the looper and returns that page's fragment from
 * the pager's adapter. loaded() runs the looper past a two-second delay and waits until rows()
 * reports content. rows() picks the list view by fragment class and drops ListView header and
 * footer views from the count.
 */
package com.elsavel.smartcity.activity.reservation;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.reservation.adapter.SectionedBaseAdapter;
import com.elsavel.smartcity.activity.reservation.fragment.ReservationRedFragment;
import com.elsavel.smartcity.activity.reservation.fragment.ReservationServiceFragment;
import com.elsavel.smartcity.activity.reservation.modle.ReservationFieldBean;
import com.elsavel.smartcity.widget.PinnedHeaderListView;
import com.elsavel.universalrefresh.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
    @Rule
    public StubServer server = new StubServer();

    /**
     * Replaced by every open call, so after a relaunch tab() always acts on the newest activity's
     * pager.
     */
    private ViewPager pager;

    private ReservationServiceActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist before
        // findViewById runs.
        ReservationServiceActivity activity = Robolectric.buildActivity(ReservationServiceActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.ViewPager);
        return activity;
    }

    private Fragment tab(int i) {
        pager.setCurrentItem(i);
        // Runs the main looper's queued work so the selected page's fragment is attached and has a
        // view before the caller reads it.
        shadowOf(getMainLooper()).idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** Rows the tab's list shows (section headers and the grid's header cells included). */
    private static int rows(Fragment f) {
        // The service fragment shows a grid and the red fragment a plain list, while every other
        // fragment uses the pinned header list; a wrong id would make getView().findViewById
        // return null.
        AdapterView<?> list = f.getView().findViewById(f instanceof ReservationServiceFragment ? R.id.stickyGridHeadersGridView
                : f instanceof ReservationRedFragment ? R.id.mlistView : R.id.pinnedheaderlistView);
        // A list with no adapter yet counts as zero rows, so waiting loops can poll before the
        // first reply arrives.
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
        // Only a ListView has header and footer views: with an adapter count of 12, one footer and
        // no header, the result is 11, while a grid returns its raw count.
        return list instanceof ListView ? n - ((ListView) list).getFooterViewsCount() - ((ListView) list).getHeaderViewsCount() : n;
    }

    public static int loaded(Fragment f) throws InterruptedException {
        // The two-second idle lets a load posted with a delay on the main looper start; waitUntil
        // then polls until the reply has filled the list.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer.waitUntil(() -> rows(f) > 0);
        return rows(f);
    }

    @Test
    public void venueRowOpensItsPageAndTheBookingButtonShowsTheContact() throws Exception {
        // The intent that StubServer.openMenu returns for this account and menu code launches the
        // screen.
        ReservationServiceActivity activity = open(StubServer.openMenu("13800000001", "A3"));
        assertEquals(4, pager.getAdapter().getCount());
        Fragment venues = tab(0);
        loaded(venues);
        PinnedHeaderListView list = venues.getView().findViewById(R.id.pinnedheaderlistView);
        SectionedBaseAdapter sections = (SectionedBaseAdapter) list.getAdapter();
        // The venue list has three sections, and the second one (index 1) holds two rows.
        assertEquals(3, sections.getSectionCount());
        assertEquals(2, sections.getCountForSection(1));
        // rows: 党建服务中心, 2 venues, 居民区, then 幸福里社区活动室
        list.performItemClick(null, 4, 0);
        // getNextStartedActivity both returns and removes the recorded intent, so each started
        // screen can be read only once.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("AR", detail.getStringExtra("type"));

        // Robolectric records started intents but does not launch them, so the detail screen is
        // built by hand from the captured intent.
        ReservationDetailActivity page = Robolectric.buildActivity(ReservationDetailActivity.class, detail).setup().get();
        WebView web = page.findViewById(R.id.resource_resume_webview);
        // The page URL is set only after a reply arrives, so the test polls until the WebView has
        // loaded something.
        StubServer.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.backend.host() + "page/venues/3", shadowOf(web).getLastLoadedUrl());
        // Tapping the booking image opens a popup whose text puts the contact name and phone
        // number on separate lines.
        page.findViewById(R.id.jion_in_img).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("联系人：王志强\n联系电话：13900000012",
                ((TextView) popup.findViewById(R.id.popup_dialog_content)).getText().toString());
    }

    @Test
    public void everyTabIsCachedOnBackAndShownFromTheCacheOnReturn() throws Exception {
        // The same intent is reused for all three launches, so any difference comes from cached
        // data or from the logged-in account.
        Intent intent = StubServer.openMenu("13800000001", "A3");
        ReservationServiceActivity activity = open(intent);
        int[] before = new int[4];
        for (int i = 0; i < 4; i++) {
            // Each of the four tabs loads once first, so each has rows that could be cached.
            before[i] = loaded(tab(i));
        }
        // The click on layout_left is the back action whose caching the rest of the test checks.
        activity.findViewById(R.id.layout_left).performClick();
        for (String table : new String[]{"venues", "activities", "services", "redBases"}) {
            // With all four tables emptied, any rows shown after the relaunch can only come from
            // the cache.
            server.backend.table(table).clear();
        }

        open(intent);
        for (int i = 0; i < 4; i++) {
            Fragment f = tab(i);
            // The looper runs for two seconds without waiting on rows(), because a cached tab
            // fills at once, while a server fetch would now find empty tables.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(before[i], rows(f));
        }

        // another user gets the stand-in's (now empty) venues, not the cache
        StubServer.login("13800000002", "123456");
        open(intent);
        // loaded() waits for more than zero rows, so these three rows come from a fresh reply for
        // the new account.
        assertEquals(3, loaded(tab(0)));
    }

    @Test
    public void redBasesPageByTenAndAnEmptyListShowsTheNoDataView() throws Exception {
        Intent intent = StubServer.openMenu("13800000001", "A3");
        open(intent);
        Fragment red = tab(3);
        // The first page of red bases holds ten rows.
        assertEquals(10, loaded(red));
        ScrollView scroll = red.getView().findViewById(R.id.scrollview);
        // Scrolling far past the end reaches the bottom of the scroll view, which triggers the
        // next page load.
        scroll.scrollTo(0, 100000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Twelve rows after the scroll means page 2 added the last two red bases.
        StubServer.waitUntil(() -> rows(red) == 12);
        assertEquals(12, rows(red));

        // With the table emptied before the relaunch, the first page comes back empty.
        server.backend.table("redBases").clear();
        open(intent);
        Fragment empty = tab(3);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer.waitUntil(() -> empty.getView().findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.nodata_layout).getVisibility());
        // While the no-data view is shown, the refresh layout must not be visible as well.
        assertNotEquals(View.VISIBLE, empty.getView().findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void aRefreshThatEmptiesAListTellsItsViewAndACellWithoutPictureShowsNone() throws Exception {
        // Removing thumbImg from the third service before launch gives exactly one grid cell with
        // no picture.
        server.backend.table("services").get(2).remove("thumbImg");
        open(StubServer.openMenu("13800000001", "A3"));
        // venues: the refresh empties the list, then its reply is refused; the list knows it has no rows
        Fragment venues = tab(0);
        loaded(venues);
        // Only the next request to this path is refused, so the earlier load went through and the
        // refresh fails.
        server.failNext("articleContent/appointmentGetList");
        ((RefreshLayout) venues.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The toast with this text is the sign that the refused reply has been handled.
        StubServer.waitUntil(() -> "服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) venues.getView().findViewById(R.id.pinnedheaderlistView)).getCount());

        // services: a cell reused for the service without a picture drops the earlier picture
        Fragment services = tab(2);
        loaded(services);
        AdapterView<?> grid = services.getView().findViewById(R.id.stickyGridHeadersGridView);
        ListAdapter cells = (ListAdapter) grid.getAdapter();
        // The loop keeps the first item that has a picture and the last item that has none; null
        // items, such as header cells, are skipped.
        int with = -1, without = -1;
        for (int i = 0; i < cells.getCount(); i++) {
            ReservationFieldBean b = (ReservationFieldBean) cells.getItem(i);
            if (b != null && b.getThumbImg() == null) {
                without = i;
            } else if (b != null && with < 0) {
                with = i;
            }
        }
        // With a null convertView the adapter inflates a fresh cell, and its picture loads
        // asynchronously, hence the wait.
        View cell = cells.getView(with, null, grid);
        ImageView picture = cell.findViewById(R.id.image);
        StubServer.waitUntil(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
        // Passing the same cell back as convertView makes the adapter reuse it, so a drawable left
        // over from the earlier item would fail the next assertion.
        cells.getView(without, cell, grid);
        assertNull(picture.getDrawable());

        // a refresh answered with no services leaves the grid with no cells
        server.backend.table("services").clear();
        ((RefreshLayout) services.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The looper runs for three seconds so the refresh started by autoRefresh can send its
        // request.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        StubServer.waitUntil(() -> rows(services) == 0);
        assertEquals(0, rows(services));
    }
}
