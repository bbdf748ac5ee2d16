/*
 * Robolectric tests of the party school screen and the lesson screens it opens, run against a
 * StubServer rule. tab() launches a fresh SchoolActivity on every call, stores it in school,
 * selects a pager page and waits until that page's list has an adapter or its no-data view is
 * visible. lessons() and tap() build on tab(): tap clicks a row, checks which screen the captured
 * intent targets and launches that screen by hand. Several tests swap a backend route for a
 * wrapper that records, delays or refuses requests and then hands the body to the original handler
 * taken from backend.handler. The learning-plans test runs pageThrough twice, once on the pager
 * tab and once on a fragment added directly, sharing one request log and one refusal counter.
 */
package com.elsavel.smartcity.activity.school;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.universalrefresh.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchoolTest {
    @Rule
    public StubServer server = new StubServer();

    /**
     * Set by tab(); tap() reads the started intent from it, so tap only works after tab or lessons
     * has run.
     */
    private SchoolActivity school;

    /** Opens the school from the home menu and returns tab i's view once its first page is in. */
    private View tab(int i) throws Exception {
        school = Robolectric.buildActivity(SchoolActivity.class, StubServer.openMenu("13800000001", "A6")).setup().get();
        ViewPager pager = school.findViewById(R.id.ViewPager);
        // The pager gets its adapter only after a reply, so selecting a page any earlier would do
        // nothing.
        StubServer.waitUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(i);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        ListView list = tab.findViewById(R.id.mlistView);
        // Either outcome ends the wait, so a tab whose category is empty still returns.
        StubServer.waitUntil(() -> list.getAdapter() != null || tab.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
        return tab;
    }

    private ListView lessons(int i) throws Exception {
        return tab(i).findViewById(R.id.mlistView);
    }

    private <T extends android.app.Activity> T tap(ListView list, int position, Class<T> screen) {
        list.performItemClick(null, position, 0);
        Intent intent = shadowOf(school).getNextStartedActivity();
        // Checking the component class first makes a wrong target fail here rather than while the
        // screen is being built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void pdfLessonIsDownloadedToDownloadsAndShown() throws Exception {
        // The screen keeps the Downloads path of the test that first loaded it (Robolectric keeps loaded classes).
        Field dirName = SchoolDeailActivity.class.getDeclaredField("dirName");
        // dirName is private and static, so reflection reads it from the class without any
        // instance.
        dirName.setAccessible(true);
        java.nio.file.Path storage = new File((String) dirName.get(null)).getParentFile().toPath();
        // Pointing both storage roots at the parent of dirName keeps the screen's stored path and
        // Environment's answers in agreement for this run.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // a lesson with two PDFs downloads both, each closing its own dialog
        JsonObject second = new JsonObject();
        // The added row belongs to the same lesson (contentId 1) and points at the same PDF under
        // another file name.
        second.addProperty("contentId", "1");
        second.addProperty("filePath", server.backend.host() + "files/lesson.pdf");
        second.addProperty("fileName", "lesson1b.pdf");
        server.backend.table("schoolFiles").add(second);
        // the stand-in answers one request at a time: a slow one taken right after the lesson's
        // reply makes both downloads end after the screen has opened both dialogs
        server.backend.route("hold", body -> {
            // The hold route only sleeps for a second and then returns null, which keeps the
            // server busy.
            Thread.sleep(1000);
            return null;
        });
        // The original handler is read before the route is replaced, so the wrapper can delegate
        // to it.
        Backend.Handler content = server.backend.handler("articleContent/microPartySchoolContent");
        server.backend.route("articleContent/microPartySchoolContent", body -> {
            // The hold request goes out from a separate thread while the lesson's reply is
            // returned, so that reply is not delayed by the sleep.
            new Thread(() -> {
                try {
                    new URL(server.backend.host() + "hold").openStream().close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }).start();
            return content.handle(body);
        });
        ListView list = lessons(0);
        // Two lesson rows once the footer view is left out.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        SchoolDeailActivity lesson = tap(list, 1, SchoolDeailActivity.class);
        assertEquals("党章学习讲义", ((TextView) lesson.findViewById(R.id.title)).getText().toString());
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lesson1.pdf");
        PDFView view = lesson.findViewById(R.id.pdfView);
        // One ACTION_UP event at the origin is built once and reused for every poll and for the
        // final check.
        MotionEvent tapUp = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        // Polls with the tap until the PDF view consumes it, which only happens once the file has
        // loaded.
        StubServer.waitUntil(() -> view.onTouchEvent(tapUp));
        // The download must match the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/lesson.pdf").toPath()), Files.readAllBytes(pdf.toPath()));
        assertTrue(view.onTouchEvent(tapUp)); // a tap turns a page only once the PDF is loaded
        // Each download closes its own dialog, so every dialog shown must end up closed.
        StubServer.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
        File other = new File(pdf.getParentFile(), "lesson1b.pdf");
        // Both rows point at the same URL, so the second file must equal the first.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(other.toPath()));
    }

    @Test
    public void imageLessonShowsItsImagesAndATapOpensThePhotoViewer() throws Exception {
        // Row 0 of the first category is the image lesson.
        SchoolDeailActivity lesson = tap(lessons(0), 0, SchoolDeailActivity.class);
        ViewPager images = lesson.findViewById(R.id.viewPager);
        StubServer.waitUntil(() -> images.getAdapter() != null);
        assertEquals(2, images.getAdapter().getCount());
        // One indicator point per image.
        assertEquals(2, ((ViewGroup) lesson.findViewById(R.id.layout_banner_points)).getChildCount());
        // Runs queued work so the image pager has laid out its children before getChildAt(0) is
        // read.
        shadowOf(getMainLooper()).idle();
        images.getChildAt(0).findViewById(R.id.imageView).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The viewer opens on the first of the two images.
        assertEquals("1/2", ((TextView) popup.findViewById(R.id.popup_dialog_index)).getText().toString());
    }

    @Test
    public void videoLessonPlaysInTheVideoScreen() throws Exception {
        // The third tab lists the video lessons.
        ListView list = lessons(2);
        VideoActivity video = tap(list, 1, VideoActivity.class);
        assertEquals("第171期 微党课", ((TextView) video.findViewById(R.id.title)).getText().toString());
        VideoView player = video.findViewById(R.id.video);
        // A bundled video is played through an android.resource URI built from the package name
        // and the raw resource id.
        assertEquals("android.resource://com.elsavel.smartcity/" + R.raw.video, shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
        // a lesson without a bundled video plays the file the server lists for it
        VideoView other = tap(list, 0, VideoActivity.class).findViewById(R.id.video);
        // The server's file path arrives in a reply, so the test waits for the player to get a
        // path.
        StubServer.waitUntil(() -> shadowOf(other).getVideoPath() != null);
        assertEquals(server.backend.host() + "files/lesson.mp4", shadowOf(other).getVideoPath());
        assertTrue(other.isPlaying());
    }

    @Test
    public void anEmptyCategoryShowsTheNoDataView() throws Exception {
        // Removes every lesson in category 12, the category whose learning plans the second tab
        // shows.
        server.backend.table("schoolContents").removeIf(c -> c.get("categoryId").getAsString().equals("12"));
        View tab = tab(1);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.nodata_layout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void aLessonThatCannotBeLoadedShowsTheServersMessage() throws Exception {
        ListView list = lessons(0);
        // The table is emptied after the list has loaded, so the lesson request finds nothing and
        // the server answers with a message.
        server.backend.table("schoolContents").clear();
        tap(list, 1, SchoolDeailActivity.class);
        StubServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }

    private static int rows(ListView list) {
        // Only the footer is subtracted; these lists have no header views.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Runs the looper past a load's 2 s delay, then until the request has been answered. */
    private static void answered(List<Integer> pages, int n) throws Exception {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The request is logged before its handler answers, so reaching n logged requests does not
        // yet mean the reply has arrived.
        StubServer.waitUntil(() -> pages.size() >= n);
        // The short sleep lets the reply reach the app before idle() runs the callbacks it posts
        // to the main looper.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
    }

    /** Learning plans (11 lessons) on a tab view: a refused page, the page after the last, a refused refresh, a row gone. */
    private void pageThrough(View tab, List<Integer> pages, int[] refuse) throws Exception {
        ListView list = tab.findViewById(R.id.mlistView);
        ScrollView scroll = tab.findViewById(R.id.scrollview);
        // Requests are counted from the log's current size, so the walk also works when earlier
        // requests are already logged.
        int n = pages.size();
        assertEquals(10, rows(list));
        // The next request, asking for page 2, will be refused.
        refuse[0] = n + 1;
        // Scrolling to the top and back down each time re-triggers the load on reaching the
        // bottom. Expected request counts are n+1, n+2, n+2: the first scroll is refused, the
        // second loads the eleventh lesson, and the third sends nothing because the last page is
        // in.
        for (int i = 1; i <= 3; i++) {
            scroll.scrollTo(0, 0);
            scroll.scrollTo(0, 100000);
            answered(pages, n + Math.min(i, 2));
        }
        // the refused page 2 is asked again, and nothing past it
        assertEquals(11, rows(list));
        // The next request after these is the refresh's page 1, which will be refused.
        refuse[0] = n + 3;
        ((RefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        answered(pages, n + 3);
        // the refused refresh has emptied the list, and the list view knows it
        assertEquals(0, list.getCount() - list.getFooterViewsCount());
        ((RefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        // The second refresh asks for page 1 again and succeeds with ten rows.
        answered(pages, n + 4);
        assertEquals(10, rows(list));
        // a lesson goes before page 2 is asked: the empty page keeps the rows on screen
        JsonObject gone = server.backend.find("schoolContents", "id", "3");
        // With eleven lessons less one, page 1 holds all ten, so the page-2 request gets an empty
        // page.
        server.backend.table("schoolContents").remove(gone);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        answered(pages, n + 5);
        // The lesson goes back at the front, so the second walk starts again from eleven lessons.
        server.backend.table("schoolContents").add(0, gone);
        assertEquals(10, rows(list));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.refreshLayout).getVisibility());
        // Logged pages: refused page 2, page 2, refused refresh, refresh, then the empty page 2.
        assertEquals(Arrays.asList(2, 2, 1, 1, 2), pages.subList(n, pages.size()));
    }

    @Test
    public void learningPlansPageOnAfterAFailureAndKeepTheirRowsInStep() throws Exception {
        // Requests are handled on the server's thread while the test reads the list, hence a
        // thread-safe list.
        List<Integer> pages = new CopyOnWriteArrayList<>();
        // A one-element array lets the route lambda read a value that pageThrough changes between
        // requests.
        int[] refuse = {0};
        Backend.Handler h = server.backend.handler("articleContent/microPartySchoolList");
        server.backend.route("articleContent/microPartySchoolList", body -> {
            pages.add(body.get("pageNo").getAsInt());
            // The request number is the log size after adding, so it counts from 1 and matches the
            // n+1 and n+3 values set by pageThrough.
            if (pages.size() == refuse[0]) {
                throw new Backend.Refused("服务暂不可用");
            }
            return h.handle(body);
        });
        pageThrough(tab(1), pages, refuse);

        // the same walk on the learning plans fragment, shown as a pager page would be
        SchoolArrangementFragment plans = new SchoolArrangementFragment();
        // The fragment is given category 12, the same one as the second tab, so it sees the same
        // eleven lessons.
        Bundle args = new Bundle();
        args.putString("id", "12");
        plans.setArguments(args);
        // The visible hint is set before the fragment is added, as a pager would set it for the
        // page on screen, so the fragment loads.
        plans.setUserVisibleHint(true);
        school.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plans).commitNow();
        // Waits for the fragment's own first request before the walk starts counting.
        answered(pages, pages.size() + 1);
        pageThrough(plans.getView(), pages, refuse);
    }
}
