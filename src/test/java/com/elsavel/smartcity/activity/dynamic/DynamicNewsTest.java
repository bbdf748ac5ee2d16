/*
 * Robolectric tests of the party-news screens, run against the StubServer rule's in-memory
 * backend: the category tabs of DynamicActivity, the article detail screen and the notice list
 * opened from home. The static helpers let the paused main looper run in half-second steps until a
 * condition holds, count list rows without footers, and scroll a page to its bottom to ask for the
 * next page; TwinningTest reuses them. Each test edits backend tables before opening a screen,
 * waits for rows to arrive, then checks paging, a refused page request being retried, row content
 * and pull-to-refresh.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.MainActivity;
import com.elsavel.smartcity.activity.dynamic.fragment.DynamicMicroFragment;
import com.elsavel.smartcity.fragment.adapter.MyFragmentPagerAdapter;
import com.elsavel.smartcity.widget.MyRefreshScrollView;
import com.elsavel.universalrefresh.RefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicNewsTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own StubServer and backend
     * tables to edit.
     */
    @Rule
    public StubServer server = new StubServer();

    /** Like StubServer.waitUntil, but lets the screens' delayed posts (1-2 s) run too. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // Gives up after ten seconds of wall time without failing; callers assert afterwards, so a
        // timeout shows up as a wrong value rather than a hang.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Advancing the main looper by 500 ms each round lets posts delayed by up to 2 s run
            // within four rounds; the short sleep gives work on other threads time to post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    static int rows(ListView list) {
        // Footer views are left out, so 10 items plus one footer count as 10; with no adapter yet
        // it counts 0, so settle can poll a list that is still empty.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    /** Scrolls from the top to the bottom, so reaching the bottom is reported again. */
    static void scrollToEnd(android.view.View page) {
        ((MyRefreshScrollView) page.findViewById(R.id.scrollview)).scrollTo(0, 0);
        ((MyRefreshScrollView) page.findViewById(R.id.scrollview)).scrollTo(0, 100000);
    }

    /** Scrolls for the next page with its request refused, then again: the same page loads. */
    static void refusedPageLoadsOnTheNextScroll(StubServer server, String route, android.view.View page, ListView list, int rows) throws InterruptedException {
        // The count is taken first so that the wait below ends only on a toast shown after the
        // refused request.
        int toasts = ShadowToast.shownToastCount();
        // The next request on this route fails, so the first scroll shows an error toast instead
        // of adding rows.
        server.failNext(route);
        scrollToEnd(page);
        settle(() -> ShadowToast.shownToastCount() > toasts);
        // The second scroll must fetch the same page that was refused: rows reaching the total
        // (e.g. 8 + 2 = 10) show that the page number did not move past the failed one.
        scrollToEnd(page);
        settle(() -> rows(list) == rows);
        assertEquals(rows, rows(list));
    }

    @Test
    public void newsTabPagesToTheLastArticleARowUpdatesFromItsArticleAndPullReloads() throws Exception {
        // 10 articles in the news category: 8 on the first page, 2 on the second
        server.backend.table("articles").removeIf(a -> a.get("id").getAsString().matches("10[12]"));
        // Opens home menu A2 as this account; the tab bar fills with four categories once they
        // have loaded.
        DynamicActivity activity = Robolectric.buildActivity(DynamicActivity.class,
                StubServer.openMenu("13800000001", "A2")).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.tab_layout);
        settle(() -> tabs.getChildCount() == 4);
        ViewPager pager = activity.findViewById(R.id.ViewPager);
        DynamicMicroFragment news = (DynamicMicroFragment) ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(0);
        ListView list = news.getView().findViewById(R.id.mlistView);
        // The first page holds 8 rows.
        settle(() -> rows(list) == 8);
        // Of the 10 news articles left after removing two, the retried second page brings the last
        // 2, so 8 + 2 = 10.
        refusedPageLoadsOnTheNextScroll(server, "articleContent/dynamicGetList", news.getView(), list, 10);

        // Position 9 is the last row; no view is passed, and id equals position.
        list.performItemClick(null, 9, 9);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("103", opened.intent.getStringExtra("id"));
        DynamicMicroDetailActivity detail = Robolectric.buildActivity(DynamicMicroDetailActivity.class, opened.intent).setup().get();
        // Waits until the detail screen has stored a read in the backend, so the result it returns
        // carries the new count.
        settle(() -> !detail.isFinishing() && !server.backend.table("reads").isEmpty());
        detail.findViewById(R.id.layout_left).performClick();
        settle(detail::isFinishing);
        // Robolectric does not pass results between activities by itself, so the detail's result
        // code and intent are handed to the list screen by hand.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Binding row 9 again without a recycled view shows the read count the list now holds
        // after the returned result.
        TextView readNo = list.getAdapter().getView(9, null, list).findViewById(R.id.report_see_count);
        assertEquals("27", readNo.getText().toString());

        // A copy of article 112 keeps its category and other fields; a new id, title and the
        // current time make it the newest article.
        JsonObject fresh = server.backend.find("articles", "id", "112").deepCopy();
        fresh.addProperty("id", "113");
        fresh.addProperty("title", "新发布的党建要闻");
        fresh.addProperty("createdTime", System.currentTimeMillis());
        server.backend.table("articles").add(fresh);
        ((RefreshLayout) news.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // A refresh reloads only the first page, so the count drops from 10 back to 8 and the new
        // article must come first.
        settle(() -> rows(list) == 8);
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.report_content_txt);
        assertEquals("新发布的党建要闻", first.getText().toString());
    }

    @Test
    public void aTabTwoAwayLoadsItsRowsAndADroppedTabShowsItsRowsAgain() throws Exception {
        DynamicActivity activity = Robolectric.buildActivity(DynamicActivity.class,
                StubServer.openMenu("13800000001", "A2")).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.tab_layout);
        settle(() -> tabs.getChildCount() == 4);
        ViewPager pager = activity.findViewById(R.id.ViewPager);
        MyFragmentPagerAdapter pages = (MyFragmentPagerAdapter) pager.getAdapter();
        ListView news = pages.getItem(0).getView().findViewById(R.id.mlistView);
        // Tab 0's first page must be in place before switching, so the later drop and rebuild of
        // its view can be checked.
        settle(() -> rows(news) == 8);

        // 通知公告 is two tabs away: the pager makes it visible before its view exists
        tabs.getChildAt(2).performClick();
        // By this point the pager has built page 2, so its view exists and its rows can load.
        ListView notices = pages.getItem(2).getView().findViewById(R.id.mlistView);
        settle(() -> rows(notices) == 8);
        assertEquals(8, rows(notices));
        // Robolectric draws no frames: the last two of the pager's scroll end it, which drops page 0
        pager.computeScroll();
        pager.computeScroll();
        // With page 2 current, page 0 is far enough away for the pager to destroy its view.
        settle(() -> pages.getItem(0).getView() == null);
        assertNull(pages.getItem(0).getView());

        tabs.getChildAt(0).performClick();
        // Going back to tab 0 rebuilds its view, which must show its 8 rows at once, without any
        // wait.
        assertEquals(8, rows(pages.getItem(0).getView().findViewById(R.id.mlistView)));
    }

    @Test
    public void homeOpensTheNoticesOfItsMessageCategoryPagesThemAndARowOpensTheNotice() throws Exception {
        // Clears one notice's thumbnail so that a row without an image exists.
        server.backend.find("articles", "id", "303").addProperty("thumbImg", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StubServer.login("13800000001", "123456")).setup().get();
        TextView ticker = main.findViewById(R.id.textViewAd);
        // The home ticker is filled before tapping the more button.
        StubServer.waitUntil(() -> ticker.getText().length() > 0);
        main.findViewById(R.id.notice_more).performClick();
        Intent notices = shadowOf(main).getNextStartedActivity();
        // The message category reaches the notice list as a string extra.
        assertEquals("3", notices.getStringExtra("messageId"));

        NoticActivity activity = Robolectric.buildActivity(NoticActivity.class, notices).setup().get();
        ListView list = activity.findViewById(R.id.mlistView);
        // This list's first page shows 10 rows, not the 8 of the news tab.
        settle(() -> rows(list) == 10);
        // a notice without a thumbnail shows none in a row that showed another's image
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The image loads asynchronously; the wait ensures row 0's view really holds a drawable
        // before it is reused.
        settle(() -> ((ImageView) row.findViewById(R.id.report_iamge)).getDrawable() != null);
        // Row 1 is bound into that same recycled view, so a leftover image would show here.
        assertNull(((ImageView) list.getAdapter().getView(1, row, list).findViewById(R.id.report_iamge)).getDrawable());
        // 10 rows plus one from the retried second page gives 11.
        refusedPageLoadsOnTheNextScroll(server, "articleContent/dynamicGetList", activity.getWindow().getDecorView(), list, 11);
        list.performItemClick(null, 0, 0);
        // The article is started as a plain start, not for a result.
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicMicroDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("304", article.getStringExtra("id"));
    }
}
