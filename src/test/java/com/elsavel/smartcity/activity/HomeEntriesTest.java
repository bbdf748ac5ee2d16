/*
 * Drives the screens reached from the home tab under Robolectric against the backend the
 * StubServer rule starts for each test, checking both what the screens show and what the backend
 * tables hold afterwards. The helpers imported from HomeFragment2Test log in and open the home
 * screen. The local helpers pick a row in a child list screen and hand it back with receiveResult,
 * read the latest popup window, and feed a generated camera frame to the scan screen. Waits go
 * through StubServer.waitUntil, which idles the main looper until replies arrive; explicit idle()
 * calls between clicks let posted work run first.
 */
package com.elsavel.smartcity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.map.MapActivity;
import com.elsavel.smartcity.activity.doublelist.activity.WishActivity;
import com.elsavel.smartcity.activity.map.MapIntegralInfoActivity;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.smartcity.widget.LoadMoreListView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import static com.elsavel.smartcity.fragment.HomeFragment2Test.home;
import static com.elsavel.smartcity.fragment.HomeFragment2Test.menu;
import static com.elsavel.smartcity.fragment.HomeFragment2Test.open;
import static com.elsavel.smartcity.fragment.HomeFragment2Test.rows;
import static com.elsavel.smartcity.fragment.HomeFragment2Test.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the home tab opens: party report, QR join and the organisation map. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    @Rule
    public StubServer server = new StubServer();

    /**
     * Returns the content of the most recently shown PopupWindow, so callers call it again after
     * each tap that opens a new popup.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps a picker field, picks a row in the list screen it opens and hands the pick back. */
    static void pick(Activity form, int field, int list, int row) throws Exception {
        form.findViewById(field).performClick();
        // The field starts the list screen for a result; the same intent is used to build that
        // screen and to match the result back to the form.
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        // The class comes from the intent's component, so one helper serves every picker screen.
        Activity picker = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName())
                .asSubclass(Activity.class), open).setup().get();
        ListView rows = (ListView) picker.findViewById(list);
        // Waits until the list holds more than row entries, e.g. row 1 needs a count of at least
        // 2, so the click lands on loaded data.
        StubServer.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
        rows.performItemClick(null, row, row);
        // Passes the picker's result code and data to the form as if the picker had returned to
        // it.
        shadowOf(form).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs what the form posted while handling the result before the caller reads its fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void partyReportStoresTheReportAndTheUserBecomesReported() throws Exception {
        // The account logs in as the user that is looked up under id 4 in the users table below.
        ActivityController<MainActivity> main = open("13800000004");
        main.get().findViewById(R.id.report_layout).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        // MainActivity is paused while the report screen covers it and resumed at the end, so its
        // resume path reads the changed user.
        main.pause();
        PartyReportActivity report = Robolectric.buildActivity(PartyReportActivity.class, open).setup().get();
        // Right after setup the latest dialog is the loading dialog for the user's details; the
        // same reference is polled again after submitting.
        Dialog loading = ShadowDialog.getLatestDialog();
        StubServer.waitUntil(() -> !loading.isShowing());
        assertEquals("刘明", text(report, R.id.register_name));
        assertEquals("13800000004", text(report, R.id.telephone_number));
        assertEquals("和平路社区党支部", text(report, R.id.party_department));
        assertEquals("和平新村8号楼101室", text(report, R.id.register_adress));

        pick(report, R.id.party_department_layout, R.id.listview, 1);
        // Picking row 1 of the department list is expected to leave the department text as it was.
        assertEquals("和平路社区党支部", text(report, R.id.party_department));
        pick(report, R.id.xiaoqu_layout, R.id.listView_2, 1);
        assertEquals("阳光花园", text(report, R.id.xiaoqu));
        report.findViewById(R.id.specialty_layout).performClick();
        Dialog specialties = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) specialties.findViewById(R.id.gridview);
        // Positions 0 and 2 are checked; these are the picks that reach the backend as features
        // 1,3.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        specialties.findViewById(R.id.sure_text).performClick();
        assertEquals("法律咨询,文艺表演", text(report, R.id.specialty_text));
        // Lets the dialog's dismissal and posted work finish before the field is tapped a second
        // time.
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.specialty_layout).performClick(); // one more checked, then cancelled
        Dialog again = ShadowDialog.getLatestDialog();
        ((GridView) again.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        // Cancel must drop the extra check, so the text keeps only the two confirmed names.
        again.findViewById(R.id.cancel_text).performClick();
        assertEquals("法律咨询,文艺表演", text(report, R.id.specialty_text));
        ((EditText) report.findViewById(R.id.register_id_number)).setText("310101198801011234");
        ((EditText) report.findViewById(R.id.register_adress)).setText("阳光花园2号楼301室");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        report.findViewById(R.id.jion_layout).performClick();
        // Waits for a stored report and for the loading dialog to close, so the result popup is up
        // before it is read.
        StubServer.waitUntil(() -> server.backend.table("reports").size() > 0 && !loading.isShowing());

        JsonObject stored = server.backend.table("reports").get(0);
        // The stored ids follow from the row-1 picks and the two checked specialty cells made
        // above.
        assertEquals("2", stored.get("partyOrgId").getAsString());
        assertEquals("12", stored.get("orgResidentId").getAsString());
        assertEquals("1,3", stored.get("features").getAsString());
        assertEquals("阳光花园2号楼301室", stored.get("detailAddress").getAsString());
        assertEquals("yes", server.backend.find("users", "id", "4").get("isReport").getAsString());
        // The login details kept in shared preferences are updated as well, and now carry isReport
        // yes.
        assertTrue(LoginSP.loadLogininfo(report).contains("\"isReport\":\"yes\""));
        assertEquals("联系人：赵丽\n联系电话：13900000021",
                ((TextView) popup().findViewById(R.id.popup_dialog_content)).getText().toString());

        // "确定" closes the screen; the home tab, resumed, reads the stored user again
        popup().findViewById(R.id.popup_dialog_button0).performClick();
        assertTrue(report.isFinishing());
        // Finishing does not deliver the result by itself, so it is passed to MainActivity by hand
        // before resuming it.
        shadowOf(main.get()).receiveResult(open, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        main.resume();
        main.get().findViewById(R.id.report_layout).performClick();
        // With the stored user now reported, a tap on the report entry gives this toast instead.
        assertEquals("您已报到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partyReportGoesThroughWhenTheSpecialtyListFailedToLoad() throws Exception {
        StubServer.login("13800000004", "123456");
        // Only the specialty list request fails; login is already done, so the failure hits the
        // report screen's own load.
        server.failNext("doublefirstlist/orgSpecialtyList");
        PartyReportActivity report = Robolectric.setupActivity(PartyReportActivity.class);
        // Waiting for the refusal text as a toast shows the failed load was reported before the
        // form is used.
        StubServer.waitUntil(() -> "服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        report.findViewById(R.id.specialty_layout).performClick(); // nothing to choose from
        // Cancelling the empty dialog leaves the specialty field empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(report, R.id.xiaoqu_layout, R.id.listView_2, 1);
        ((EditText) report.findViewById(R.id.register_id_number)).setText("310101198801011234");
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.jion_layout).performClick();
        StubServer.waitUntil(() -> server.backend.table("reports").size() > 0);
        // With no specialty chosen, features is stored as an empty string, and the report is still
        // accepted.
        assertEquals("", server.backend.table("reports").get(0).get("features").getAsString());
        assertEquals("yes", server.backend.find("users", "id", "4").get("isReport").getAsString());
    }

    @Test
    public void wishListFooterTapAndScrollToTheEndLoadEachPageOnce() throws Exception {
        for (int i = 0; i < 20; i++) { // 32 wishes: 4 pages of 10
            // Each copy of wish 1 gets a distinct id from 100 to 119.
            JsonObject more = server.backend.find("tinyWishes", "id", "1").deepCopy();
            more.addProperty("id", String.valueOf(100 + i));
            server.backend.table("tinyWishes").add(more);
        }
        StubServer.login("13800000001", "123456");
        WishActivity wishes = Robolectric.setupActivity(WishActivity.class);
        LoadMoreListView list = wishes.findViewById(R.id.mlistView);
        // The footer view is private; tapping it is one of the triggers that asks for the next
        // page.
        View footer = ReflectionHelpers.getField(list, "footerView");
        // Moves the clock two seconds so the screen's delayed first load runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer.waitUntil(() -> rows(list) == 10);
        for (int expected : new int[]{20, 30}) { // a tap, a scroll to the end and a tap; then a scroll and a tap
            // Scrolls until the last row is on screen, so the end-of-list condition holds when the
            // scroll event fires.
            while (list.getLastVisiblePosition() < list.getCount() - 1) {
                list.scrollListBy(200);
            }
            // In the first round the footer is tapped before the scroll event as well, giving
            // three triggers in a row; the second round gives two.
            if (expected == 20) {
                footer.performClick();
            }
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // a scroll comes to rest at the end
            footer.performClick();
            // Moves the clock far enough for any load these triggers started to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            StubServer.waitUntil(() -> rows(list) >= expected);
            Thread.sleep(500); // a second load, had one started, lands too
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one page per round, 20 then 30, shows the triggers of a round loaded a
            // single page between them.
            assertEquals(expected, rows(list));
        }
    }

    /**
     * setup() opens the camera that scan reads from the screen's camera field.
     */
    static MipcaActivityCapture capture(Intent open) {
        return Robolectric.buildActivity(MipcaActivityCapture.class, open).setup().get();
    }

    /** Shows the scan screen a camera frame holding a QR code; returns the toast that follows. */
    static String scan(MipcaActivityCapture capture, String code) throws Exception {
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR image is drawn at the preview size so it fills the whole frame.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds a full-size luma plane followed by interleaved chroma at quarter resolution,
        // so width*height*3/2 bytes, e.g. 640x480 needs 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, which makes a grey-scale frame; the loop below overwrites the
        // luma plane.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luma 0 and light ones 255, at the row-major index y*width+x
                // of the luma plane.
                nv21[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // Clears earlier toasts so the wait below only sees the one this frame causes.
        ShadowToast.reset();
        // Delivers the frame as the camera's preview callback would.
        shadowOf(camera).invokePreviewCallback(nv21);
        StubServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void scanningAPartyActivitysQrCodeJoinsItOnce() throws Exception {
        MainActivity main = home("13800000001");
        // The right-hand title button starts the scan screen.
        main.findViewById(R.id.imageView_right).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The count taken before scanning lets the checks test the change rather than a fixed
        // table size.
        int before = server.backend.table("participations").size();

        MipcaActivityCapture capture = capture(open);
        // An unknown activity id is refused and the screen stays open for another scan.
        assertEquals("活动不存在", scan(capture, "999"));
        assertFalse(capture.isFinishing());
        assertEquals("报名成功", scan(capture, "1")); // a good code after a refused one, on the same screen
        assertTrue(capture.isFinishing());
        assertEquals(before + 1, server.backend.table("participations").size());
        // A new scan screen with the same code is refused as already joined, and no second row is
        // added.
        assertEquals("您已参加过该活动", scan(capture(open), "1"));
        assertEquals(before + 1, server.backend.table("participations").size());
    }

    @Test
    public void mapMarkerShowsTheOrganisationAndItsPoints() throws Exception {
        // One record of user 1 gets 3 points; the table is then refilled with 21 references to
        // that same object.
        JsonObject record = server.backend.find("integrals", "userId", "1").deepCopy();
        record.addProperty("integral", "3");
        server.backend.table("integrals").clear();
        for (int i = 0; i < 21; i++) { // org 1 has 21 points records: 3 pages of 10
            server.backend.table("integrals").add(record);
        }
        MainActivity main = home("13800000001");
        menu(main, "党建地图");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup marks = (ViewGroup) map.findViewById(R.id.map_layout);
        StubServer.waitUntil(() -> marks.getChildCount() > 0);
        // One marker per party org, service station and brand row, so the child count is the three
        // table sizes summed.
        assertEquals(server.backend.table("partyOrgs").size() + server.backend.table("serviceStations").size()
                + server.backend.table("brands").size(), marks.getChildCount());

        // Child 0 is expected to be the first organisation, whose details fill the popup.
        marks.getChildAt(0).performClick();
        assertEquals("幸福里社区党总支", ((TextView) popup().findViewById(R.id.title_text)).getText().toString());
        assertEquals("新华路100号", ((TextView) popup().findViewById(R.id.address_text)).getText().toString());
        assertEquals("李红梅", ((TextView) popup().findViewById(R.id.name_text)).getText().toString());
        assertEquals("13900000011", ((TextView) popup().findViewById(R.id.phone_text)).getText().toString());
        popup().findViewById(R.id.integral_info).performClick();

        MapIntegralInfoActivity info = Robolectric.buildActivity(MapIntegralInfoActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        ListView list = (ListView) info.findViewById(R.id.mlistView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer.waitUntil(() -> rows(list) > 0);
        // 21 records of 3 points give 63.
        assertEquals("63", text(info, R.id.integrals_all));
        assertEquals(10, rows(list));
        View scroll = info.findViewById(R.id.scrollview);
        // Scrolling far past the end reaches the bottom and asks for page 2.
        scroll.scrollTo(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer.waitUntil(() -> rows(list) == 20);
        assertEquals(20, rows(list));
        // a record goes before page 3 is asked for: the empty page 3 leaves the 20 rows on screen
        server.backend.table("integrals").remove(0);
        // Going back to the top first makes the next scroll a new arrival at the bottom.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the removal, 20 records of 3 give 60: the total is updated even though page 3
        // comes back empty.
        StubServer.waitUntil(() -> text(info, R.id.integrals_all).equals("60"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(20, rows(list));

        // a points record has no page of its own: a tap opens nothing and the screen stays
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(info).getNextStartedActivity());
        assertFalse(info.isFinishing());
    }
}
