package com.elsavel.smartcity.activity.school;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.barteksc.pdfviewer.PDFView;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;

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
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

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

    private SchoolActivity school;

    /** Opens the school from the home menu and returns tab i's view once its first page is in. */
    private View tab(int i) throws Exception {
        school = Robolectric.buildActivity(SchoolActivity.class, StubServer.openMenu("13800000001", "A6")).setup().get();
        ViewPager pager = school.findViewById(R.id.ViewPager);
        StubServer.waitUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(i);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        ListView list = tab.findViewById(R.id.mlistView);
        StubServer.waitUntil(() -> list.getAdapter() != null || tab.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
        return tab;
    }

    private ListView lessons(int i) throws Exception {
        return tab(i).findViewById(R.id.mlistView);
    }

    private <T extends android.app.Activity> T tap(ListView list, int position, Class<T> screen) {
        list.performItemClick(null, position, 0);
        Intent intent = shadowOf(school).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void pdfLessonIsDownloadedToDownloadsAndShown() throws Exception {
        // The screen keeps the Downloads path of the test that first loaded it (Robolectric keeps loaded classes).
        Field dirName = SchoolDeailActivity.class.getDeclaredField("dirName");
        dirName.setAccessible(true);
        java.nio.file.Path storage = new File((String) dirName.get(null)).getParentFile().toPath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        ListView list = lessons(0);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        SchoolDeailActivity lesson = tap(list, 1, SchoolDeailActivity.class);
        assertEquals("党章学习讲义", ((TextView) lesson.findViewById(R.id.title)).getText().toString());
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lesson1.pdf");
        PDFView view = lesson.findViewById(R.id.pdfView);
        MotionEvent tapUp = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        StubServer.waitUntil(() -> view.onTouchEvent(tapUp));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/lesson.pdf").toPath()), Files.readAllBytes(pdf.toPath()));
        assertTrue(view.onTouchEvent(tapUp)); // a tap turns a page only once the PDF is loaded
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void imageLessonShowsItsImagesAndATapOpensThePhotoViewer() throws Exception {
        SchoolDeailActivity lesson = tap(lessons(0), 0, SchoolDeailActivity.class);
        ViewPager images = lesson.findViewById(R.id.viewPager);
        StubServer.waitUntil(() -> images.getAdapter() != null);
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) lesson.findViewById(R.id.layout_banner_points)).getChildCount());
        shadowOf(getMainLooper()).idle();
        images.getChildAt(0).findViewById(R.id.imageView).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("1/2", ((TextView) popup.findViewById(R.id.popup_dialog_index)).getText().toString());
    }

    @Test
    public void videoLessonPlaysInTheVideoScreen() throws Exception {
        VideoActivity video = tap(lessons(2), 1, VideoActivity.class);
        assertEquals("第171期 微党课", ((TextView) video.findViewById(R.id.title)).getText().toString());
        VideoView player = video.findViewById(R.id.video);
        assertEquals("android.resource://com.elsavel.smartcity/" + R.raw.video, shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
    }

    @Test
    public void anEmptyCategoryShowsTheNoDataView() throws Exception {
        server.backend.table("schoolContents").removeIf(c -> c.get("categoryId").getAsString().equals("12"));
        View tab = tab(1);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.nodata_layout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void aLessonThatCannotBeLoadedShowsTheServersMessage() throws Exception {
        ListView list = lessons(0);
        server.backend.table("schoolContents").clear();
        tap(list, 1, SchoolDeailActivity.class);
        StubServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }
}
