/*
 * Checks the profile screen PerInformationActivity and its editor ChangePerInfoActivity against
 * the StubServer backend and the login info saved through LoginSP. The first two tests open the
 * profile through MyListsTest.openFromMyTab, logged in as 13800000001, and stored() reads the
 * saved login info back as a UserBean for comparison with backend rows. Avatar changes go through
 * the gallery and camera intents with real image files written by image(), and assertServed
 * fetches the resulting URL.
 */
package com.elsavel.smartcity.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.StubServer;
import com.elsavel.smartcity.activity.PerInformationActivity;
import com.elsavel.smartcity.activity.my.activity.ChangePerInfoActivity;
import com.elsavel.smartcity.modle.UserBean;
import com.elsavel.smartcity.sp.LoginSP;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerInformationTest {
    @Rule
    public StubServer server = new StubServer();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Parses the JSON saved by LoginSP into a UserBean, so it reflects whatever the screens saved
     * last.
     */
    private static UserBean stored() {
        return new Gson().fromJson(LoginSP.loadLogininfo(RuntimeEnvironment.getApplication()), UserBean.class);
    }

    @Test
    public void profileShowsTheUserAndABirthdayPickedOnTheEditScreen() throws Exception {
        ActivityController<PerInformationActivity> controller = Robolectric.buildActivity(PerInformationActivity.class,
                MyListsTest.openFromMyTab("13800000001", R.id.per_info_layout)).setup();
        PerInformationActivity info = controller.get();
        // The fields show user 1's values as saved at login.
        assertEquals("13800000001", text(info, R.id.register_telephone_number));
        assertEquals("张建国", text(info, R.id.register_name));
        assertEquals("男", text(info, R.id.register_sex));
        assertEquals("310101198005061234", text(info, R.id.register_id_number));
        assertEquals("2005-07", text(info, R.id.register_jion_in_party_time));

        info.findViewById(R.id.birdthday_layout).performClick();
        // The birthday row starts ChangePerInfoActivity, titled 出生年月 for this field.
        ChangePerInfoActivity edit = Robolectric.buildActivity(ChangePerInfoActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("出生年月", text(edit, R.id.title));
        // name_layout opens the date PopupWindow; its three pickers are set to 1990, 3 and 15
        // before date_time_ok.
        edit.findViewById(R.id.name_layout).performClick();
        PopupWindow picker = latestPopup();
        ((NumberPicker) picker.getContentView().findViewById(R.id.date_time_year)).setValue(1990);
        ((NumberPicker) picker.getContentView().findViewById(R.id.date_time_month)).setValue(3);
        ((NumberPicker) picker.getContentView().findViewById(R.id.date_time_day)).setValue(15);
        picker.getContentView().findViewById(R.id.date_time_ok).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only after the main looper ran
        // textView_right submits the value, and the editor finishes once the save is done, which
        // the wait detects.
        edit.findViewById(R.id.textView_right).performClick();
        StubServer.waitUntil(edit::isFinishing);

        assertTrue(edit.isFinishing());
        // The birthday in the saved login info must equal the birthDay stored for user 1, compared
        // as a long.
        assertEquals(stored().getBirthDay(), server.backend.find("users", "id", "1").get("birthDay").getAsLong());
        // Pausing and resuming the profile screen must refresh it from the saved data, so it shows
        // 1990-03-15.
        controller.pause().resume();
        assertEquals("1990-03-15", text(info, R.id.register_birdthday));
    }

    @Test
    public void aPhotoTakenOrChosenIsUploadedAndBecomesTheAvatar() throws Exception {
        PerInformationActivity info = Robolectric.buildActivity(PerInformationActivity.class,
                MyListsTest.openFromMyTab("13800000001", R.id.per_info_layout)).setup().get();
        // A 40 by 40 png in the app's cache dir is offered as the album pick.
        File picked = image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png"));
        info.findViewById(R.id.double_list_img_head).performClick();
        latestPopup().getContentView().findViewById(R.id.popup_album).performClick();
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery result carries the file URI as its data.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The wait ends once the saved headPortrait is non-empty after the upload.
        StubServer.waitUntil(() -> !stored().getHeadPortrait().isEmpty());
        String fromAlbum = assertServed(stored().getHeadPortrait());

        info.findViewById(R.id.double_list_img_head).performClick();
        // popup_photo starts a camera intent whose EXTRA_OUTPUT names where the photo is expected.
        latestPopup().getContentView().findViewById(R.id.popup_photo).performClick();
        Intent camera = shadowOf(info).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written at that path under external storage; for example a Uri path
        // /external/x.jpg becomes x.jpg in the external storage directory.
        image(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())));
        // No data intent is returned, since the photo is already at the output path.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits for a URL different from the album one, showing that the second upload replaced
        // it.
        StubServer.waitUntil(() -> !stored().getHeadPortrait().equals(fromAlbum));
        assertServed(stored().getHeadPortrait());
    }

    /** Writes a small real image file (png or jpg by its name) as a gallery or camera would. */
    private static File image(File file) throws Exception {
        file.getParentFile().mkdirs();
        String name = file.getName();
        // The format name is the text after the last dot, so face.png is written as png.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), name.substring(name.lastIndexOf('.') + 1), file);
        return file;
    }

    private String assertServed(String url) throws Exception {
        // The URL must lie under the backend's files/ path, and reading it must yield at least one
        // byte.
        assertTrue(url.startsWith(server.backend.host() + "files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
        return url;
    }

    @Test
    public void anInvalidIdNumberOrMobileNumberIsRefusedBeforeAnyRequest() throws Exception {
        // Each case is title, typed value and expected toast: an ID number differing only in its
        // last digit from user 1's, and a mobile number of ten digits.
        String[][] cases = {{"身份证号", "310101198005061235", "身份证号格式不正确"}, {"手机号", "1380000000", "请输入正确的手机号"}};
        for (String[] c : cases) {
            // The editor is built directly with a title and an empty value, without the profile
            // screen.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ChangePerInfoActivity.class)
                    .putExtra("title", c[0]).putExtra("value", "");
            ChangePerInfoActivity edit = Robolectric.buildActivity(ChangePerInfoActivity.class, open).setup().get();
            ((EditText) edit.findViewById(R.id.value)).setText(c[1]);
            edit.findViewById(R.id.textView_right).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // Refused input keeps the editor open.
            assertFalse(edit.isFinishing());
        }
        // Every request on this screen goes out together with the loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
