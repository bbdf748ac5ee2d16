/*
 * Robolectric tests of pairing between party organisations: applying from the pairing tab of party
 * news, picking a partner, accepting an agreement, answering a request from the regionalization
 * list, and opening these screens from a push notification. Static helpers chain screens by hand:
 * open builds the activity the caller just asked for, back waits for it to finish and passes its
 * result to the caller, and confirmPopup taps the first button of the latest popup. Tests edit
 * StubServer's backend tables and read them afterwards to check what a submit stored, reusing the
 * waiting, row counting and paging checks of DynamicNewsTest.
 */
package com.elsavel.smartcity.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.dynamic.fragment.TwinningFragment;
import com.elsavel.smartcity.activity.twinning.AgreementActivity;
import com.elsavel.smartcity.activity.twinning.AgreementORActivity;
import com.elsavel.smartcity.activity.twinning.RegionalizationActivity;
import com.elsavel.smartcity.activity.twinning.TwinningOrgListActivity;
import com.elsavel.smartcity.fragment.adapter.MyFragmentPagerAdapter;
import com.elsavel.smartcity.sp.LoginSP;
import com.elsavel.universalrefresh.RefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.elsavel.smartcity.activity.dynamic.DynamicNewsTest.refusedPageLoadsOnTheNextScroll;
import static com.elsavel.smartcity.activity.dynamic.DynamicNewsTest.rows;
import static com.elsavel.smartcity.activity.dynamic.DynamicNewsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TwinningTest {
    @Rule
    public StubServer server = new StubServer();

    /**
     * Taps a view by id and then runs the main looper until idle, which also carries out anything
     * the tap posted.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-arm
    }

    static void confirmPopup() {
        // Expects the last tap to have shown a popup; the application shadow keeps the latest
        // popup window, and button0 is the one tapped to confirm.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_dialog_button0).performClick();
    }

    /** Starts the screen the caller asked for and returns it. */
    static <T extends Activity> T open(Activity caller, Class<T> type) {
        // Peeking leaves the started intent in place, so back can still take it as the caller's
        // start-for-result later.
        Intent next = shadowOf(caller).peekNextStartedActivity();
        // Fails at once if the tap started a different screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the finished screen's result back to the caller that started it. */
    static void back(Activity caller, Activity done) throws InterruptedException {
        // Waits until the screen has called finish, so its result code and intent are final.
        settle(done::isFinishing);
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        // receiveResult matches this intent to the caller's earlier request and calls the caller's
        // onActivityResult with the finished screen's result.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The "IP" tab of party news (home menu A2) for this account. */
    static TwinningFragment pairingTab(String account) throws InterruptedException {
        // Each call builds a new news screen for the given account, so tabs for different accounts
        // can be opened in one test.
        DynamicActivity news = Robolectric.buildActivity(DynamicActivity.class, StubServer.openMenu(account, "A2")).setup().get();
        LinearLayout tabs = news.findViewById(R.id.tab_layout);
        settle(() -> tabs.getChildCount() == 4);
        // The fourth tab is the pairing tab; tapping it makes the pager build its fragment.
        tabs.getChildAt(3).performClick();
        TwinningFragment tab = (TwinningFragment) ((MyFragmentPagerAdapter) ((ViewPager) news.findViewById(R.id.ViewPager)).getAdapter()).getItem(3);
        // Returns only once the list has at least one row.
        settle(() -> tab.getView() != null && rows(tab.getView().findViewById(R.id.mlistView)) > 0);
        return tab;
    }

    /** Picks the partner on TwinningOrgListActivity: tab (party_org_txt / zhuqu_activity_txt), then a child of the first group. */
    static void pickPartner(TwinningActivity apply, int tab, int child) throws InterruptedException {
        click(apply, R.id.party_org_layout);
        TwinningOrgListActivity orgs = open(apply, TwinningOrgListActivity.class);
        ExpandableListView list = orgs.findViewById(R.id.listview);
        // The org list first shows the adapter of its default tab.
        settle(() -> list.getExpandableListAdapter() != null);
        android.widget.ExpandableListAdapter first = list.getExpandableListAdapter();
        orgs.findViewById(tab).performClick();
        // Switching tabs installs a new adapter instance, so a changed reference shows the other
        // tab's data has arrived.
        settle(() -> list.getExpandableListAdapter() != first);
        // Flat position 1 + child relies on the first group being expanded: position 0 is its
        // header, so child n sits at n + 1.
        list.performItemClick(null, 1 + child, 0);
        // The chosen org returns to the apply screen as its result.
        back(apply, orgs);
    }

    /** Opens the agreement the screen picks, checks its kind and accepts it. */
    static void acceptAgreement(Activity screen, Class<? extends Activity> kind) throws InterruptedException {
        // The screen chooses which agreement screen to start; kind checks that choice.
        click(screen, R.id.twining_agreement);
        Activity agreement = open(screen, kind);
        // Tapping the bottom bar accepts the agreement and finishes that screen.
        click(agreement, R.id.bottom_layout);
        back(screen, agreement);
        assertTrue(screen.findViewById(R.id.twining_img).isSelected());
    }

    @Test
    public void applyFromThePairingTabNeedsPartnerAndAgreementAndTheNewPairingIsListed() throws Exception {
        // The applicant's pairing tab starts with 8 rows.
        TwinningFragment tab = pairingTab("13800000001");
        ListView list = tab.getView().findViewById(R.id.mlistView);
        assertEquals(8, rows(list));
        tab.getView().findViewById(R.id.bottom_layout).performClick();
        TwinningActivity apply = open(tab.getActivity(), TwinningActivity.class);
        // The apply screen fills in the applicant's own org and clerk.
        assertEquals("幸福里社区党总支", text(apply, R.id.current_party_org));
        assertEquals("王志强", text(apply, R.id.current_person));

        // With no partner chosen, submit shows a toast and sends nothing.
        click(apply, R.id.submit_layout);
        assertEquals("请先选择结对党组织", ShadowToast.getTextOfLatestToast());
        // Child 1 of the first group on the party-org tab.
        pickPartner(apply, R.id.party_org_txt, 1);
        assertEquals("新华街道党工委", text(apply, R.id.party_org_text));
        assertEquals("吴静", text(apply, R.id.person));
        // With a partner chosen but no agreement accepted, submit is still refused.
        click(apply, R.id.submit_layout);
        assertEquals("请先阅读并同意共建协议", ShadowToast.getTextOfLatestToast());

        // A partner picked on the party-org tab leads to the AgreementORActivity kind.
        acceptAgreement(apply, AgreementORActivity.class);
        click(apply, R.id.submit_layout);
        // Confirming the dialog sends the application; on success the apply screen finishes with a
        // result.
        confirmPopup();
        // The result makes the tab reload, and the new pairing must show first with its waiting
        // status and colour.
        back(tab.getActivity(), apply);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        settle(() -> name(list, 0).equals("新华街道党工委"));
        assertEquals("新华街道党工委", name(list, 0));
        assertRow(list, 0, "等待对方审核", R.color.text_2DBD8C);

        // the pairings are gone: a refresh that brings none leaves no old rows to tap
        server.backend.table("inpairs").clear();
        ((RefreshLayout) tab.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The reload comes back with no pairings, so the list must have no rows left.
        settle(() -> rows(list) == 0);
        assertEquals(0, rows(list));
    }

    @Test
    public void withNoLoginInfoStoredAPartnerAlreadyPairedIsRefusedWithTheServersMsg() throws Exception {
        StubServer.login("13800000001", "123456");
        // Overwrites the stored login info after logging in.
        LoginSP.saveLogininfo(RuntimeEnvironment.getApplication(), "");
        // Started directly, without the pairing tab, so no caller waits for its result.
        TwinningActivity apply = Robolectric.buildActivity(TwinningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TwinningActivity.class)).setup().get();
        // Child 0 of the first group on the zhuqu_activity_txt tab, an org this account is already
        // paired with.
        pickPartner(apply, R.id.zhuqu_activity_txt, 0);
        assertEquals("市第一医院党委", text(apply, R.id.party_org_text));
        // This partner leads to the plain AgreementActivity kind.
        acceptAgreement(apply, AgreementActivity.class);
        click(apply, R.id.submit_layout);
        confirmPopup();
        // The server refuses the pairing, and its own message is shown as a toast.
        StubServer.waitUntil(() -> "已与该组织结对".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已与该组织结对", ShadowToast.getTextOfLatestToast());
        // A refused submit keeps the apply screen open.
        assertFalse(apply.isFinishing());
    }

    static String name(ListView list, int position) {
        // Binds a fresh row view for the position and reads its name text.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
    }

    static void assertRow(ListView list, int position, String status, int colour) {
        TextView text = list.getAdapter().getView(position, null, list).findViewById(R.id.status);
        // A null status checks only the colour.
        if (status != null) {
            assertEquals(status, text.getText().toString());
        }
        // The colour resource is resolved with the list's context, so it compares as the same int
        // the row uses.
        assertEquals(ContextCompat.getColor(list.getContext(), colour), text.getCurrentTextColor());
    }

    @Test
    public void regionalizationPagesTheOrgsPairingsWithEachStatusTextAndColour() throws Exception {
        // Menu A1 for this account opens the regionalization list of its org's pairings.
        RegionalizationActivity region = Robolectric.buildActivity(RegionalizationActivity.class,
                StubServer.openMenu("13800000003", "A1")).setup().get();
        ListView list = region.findViewById(R.id.mlistView);
        settle(() -> rows(list) == 8);
        // The first four rows cover four statuses, each with its own text and colour resource.
        assertRow(list, 0, "待审核", R.color.text_2DBD8C);
        assertRow(list, 1, "已过期", R.color.text_abaeb8);
        assertRow(list, 2, "已拒绝", R.color.text_FF5A59);
        assertRow(list, 3, "结对成功", R.color.text_6799FF);
        // 8 rows plus the 2 of the retried second page gives 10.
        refusedPageLoadsOnTheNextScroll(server, "inpairs/inpairsList", region.getWindow().getDecorView(), list, 10);
    }

    @Test
    public void answeringARequestNeedsTheAgreementKeepsTwoHundredCharsAndTheApplicantSeesIt() throws Exception {
        RegionalizationActivity region = Robolectric.buildActivity(RegionalizationActivity.class,
                StubServer.openMenu("13800000003", "A1")).setup().get();
        ListView list = region.findViewById(R.id.mlistView);
        settle(() -> rows(list) == 8);
        // Row 0 is a pending request; tapping it opens the answer screen for it.
        list.performItemClick(null, 0, 0);
        WaitTwinningActivity wait = open(region, WaitTwinningActivity.class);
        assertEquals("和平路社区党支部", text(wait, R.id.current_party_org));
        assertEquals("孙伟", text(wait, R.id.current_person));
        // Agree is refused until the agreement has been accepted.
        click(wait, R.id.agree_layout);
        assertEquals("请先阅读并同意共建协议", ShadowToast.getTextOfLatestToast());

        EditText comment = wait.findViewById(R.id.handle_edit);
        // new char[200] holds 200 NUL characters, and each is replaced, giving 200 copies of one
        // character.
        comment.setText(new String(new char[200]).replace('\0', '好'));
        comment.setSelection(200);
        comment.getText().insert(200, "多"); // the 201st character typed
        // The field is capped at 200, so the extra character is dropped.
        assertEquals(200, comment.length());
        // The counter shows the capped length against the limit.
        assertEquals("(200/200)字", text(wait, R.id.handle_count));

        acceptAgreement(wait, AgreementActivity.class);
        click(wait, R.id.agree_layout);
        confirmPopup();
        back(region, wait);
        // After agreeing, row 0 takes the success colour; its status text is not checked.
        assertRow(list, 0, null, R.color.text_6799FF);
        // The full 200-character comment reached the backend record of request 1.
        assertEquals(200, server.backend.find("inpairs", "id", "1").get("handleComments").getAsString().length());

        // The applicant's account now sees the pairing as successful on its own pairing tab.
        ListView applicant = pairingTab("13800000004").getView().findViewById(R.id.mlistView);
        assertEquals("幸福里社区党总支", name(applicant, 0));
        assertRow(applicant, 0, "结对成功", R.color.text_6799FF);
    }

    static Intent pushOpened(String data) {
        JsonObject extra = new JsonObject();
        extra.addProperty("data", data);
        // A JPush notification-opened broadcast whose extra is a JSON object; its data field is
        // itself a JSON string.
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra.toString());
    }

    @Test
    public void anOpenedPushOpensTheListOrTheRequestWithItsContact() throws Exception {
        StubServer.login("13800000003", "123456");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // flag 1 opens the regionalization list, marked as coming from a notification.
        app.sendBroadcast(pushOpened("{\"flag\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts the screen through the application, so the started intent is read
        // from the application's shadow.
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(RegionalizationActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("notify", list.getStringExtra("from"));

        // A pushed request carries its id, org name and clerk, which the answer screen shows
        // without going through the list.
        app.sendBroadcast(pushOpened("{\"inpairsId\":\"3\",\"name\":\"实验小学党支部\",\"clerkName\":\"何军\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        WaitTwinningActivity wait = Robolectric.buildActivity(WaitTwinningActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("实验小学党支部", text(wait, R.id.current_party_org));
        assertEquals("何军", text(wait, R.id.current_person));
        click(wait, R.id.twining_agreement); // a pushed request carries no org type
        open(wait, AgreementActivity.class);
        // that request was refused long ago: the server's msg shows
        click(wait, R.id.not_agree_layout);
        // Confirming sends the refusal for request 3, which the server has already handled.
        confirmPopup();
        StubServer.waitUntil(() -> "该结对申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该结对申请已处理", ShadowToast.getTextOfLatestToast());
    }
}
