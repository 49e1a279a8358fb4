/*
 * Covers the profile-editing screen against the test server. It adds, replaces and deletes album
 * photos, refuses an oversized avatar, and handles a cancelled result. It also checks that rotated
 * photos are straightened, that the upload callback returns quickly, that job, area, monologue and
 * interests are saved on back and shown by the profile tab, and that back still leaves after the
 * session expires. Every choice list is a DialogFragment tagged "doubleBtnDialog". The pick and
 * close helpers act on it, then wait until it is gone, so the next dialog lookup cannot catch the
 * one still closing.
 */
package com.alterel.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.TestSupport;
import com.alterel.activity.MainActivity;
import com.alterel.activity.UploadUserInfoActivity;
import com.alterel.entity.UpImage;
import com.alterel.files.AgeDataSource;
import com.alterel.files.FilePaths;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.ParamsUtils;
import com.alterel.widget.CollapsingTextView;
import com.amorIn.online.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;

import javax.imageio.ImageIO;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class UploadUserInfoActivityTest {

    @Test
    public void photosAreAddedReplacedAndDeleted() throws IOException {
        State.Account me = Users.loggedIn("secret1");
        String album;
        synchronized (State.class) {
            album = State.saveFile(new byte[]{2});
            me.imageIds.add(album);
        }
        UploadUserInfoActivity screen = Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get();
        // Index 0 of the account's images is the avatar, so the album entry added at index 1 is
        // expected as image one once the screen has loaded the account.
        TestSupport.waitUntil(() -> album.equals(UserPrefs.getImageOneId()));

        screen.findViewById(R.id.image2).performClick();
        pickPhoto(screen, FilePaths.photoPath, jpeg());
        TestSupport.waitUntil(() -> UserPrefs.getImageTwoId() != null);
        assertEquals("Photo uploaded", ShadowToast.getTextOfLatestToast());
        // The avatar, the existing album photo and the new upload make three ids on the server.
        assertEquals(3, me.imageIds.size());

        screen.findViewById(R.id.image1).performClick();
        pickPhoto(screen, FilePaths.photoPath, jpeg());
        TestSupport.waitUntil(() -> !album.equals(UserPrefs.getImageOneId()));
        // Replacing image one keeps its slot. The server list must hold the avatar, the new image
        // one and image two in that order, rather than gaining a fourth entry.
        assertEquals(Arrays.asList(me.imageIds.get(0), UserPrefs.getImageOneId(), UserPrefs.getImageTwoId()), me.imageIds);

        screen.findViewById(R.id.image2).performClick();
        // Choosing row 2 of the same source list is expected to delete image two on the server and
        // clear its id in UserPrefs.
        pick(screen, 2);
        TestSupport.waitUntil(() -> UserPrefs.getImageTwoId() == null);
        assertEquals("Photo deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, me.imageIds.size());
    }

    @Test
    public void aPhotoOverTheSizeLimitIsRefused() throws IOException {
        State.Account me = Users.loggedIn("secret1");
        UploadUserInfoActivity screen = Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get();
        screen.findViewById(R.id.headIcon).performClick();
        ByteArrayOutputStream big = new ByteArrayOutputStream();
        big.write(jpeg());
        // Appends 5200 KiB of zero bytes after a valid JPEG, so the file still starts as an image
        // but is too large to upload.
        big.write(new byte[5200 * 1024]);
        pickPhoto(screen, FilePaths.avatarPath, big.toByteArray());
        new File(FilePaths.avatarPath).delete();

        assertEquals(screen.getString(R.string.img_too_big), ShadowToast.getTextOfLatestToast());
        // The latest dialog must not contain the loading image view, meaning no upload progress
        // was shown for the refused file.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.loading_imageview));
        assertEquals(1, me.imageIds.size());
    }

    @Test
    public void backSavesJobPlaceMonologueAndInterestsAndTheProfileShowsThem() {
        State.Account me = Users.loggedIn("secret1");
        // MainActivity is built on the profile tab and stopped before editing. Restarting it later
        // shows whether the tab picks up the saved values on return.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().switchFragment(0);
        main.pause().stop();
        UploadUserInfoActivity screen = Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get();

        screen.findViewById(R.id.ll_add_work).performClick();
        // Rows are found by the option's position in the app's own lists, so the test follows
        // whatever order those lists have.
        pick(screen, ParamsUtils.getWorkMapValue().indexOf("Teacher"));
        screen.findViewById(R.id.ll_add_area).performClick();
        pick(screen, AgeDataSource.getAreaList().indexOf("Texas"));
        screen.findViewById(R.id.ll_add_heart).performClick();
        EditText monologue = (EditText) dialog(screen).findViewById(R.id.dialog_two_btn_content);
        // Here the dialog's content view is an EditText, while the interests dialog below reuses
        // the same id for a ListView.
        assertTrue(monologue.isShown());
        monologue.setText("Coffee first");
        close(screen, R.id.dialog_two_btn_sure);
        screen.findViewById(R.id.ll_interest).performClick();
        ListView interests = (ListView) dialog(screen).findViewById(R.id.dialog_two_btn_content);
        for (String interest : new String[]{"Music", "Travel"}) {
            interests.getChildAt(ParamsUtils.getInterestMapValue().indexOf(interest)).findViewById(R.id.checkBox1).performClick();
        }
        close(screen, R.id.dialog_two_btn_sure);
        assertEquals("Teacher", ((TextView) screen.findViewById(R.id.tv_add_work)).getText().toString());
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.userDetail_hobby_list)).getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_interest).getVisibility());

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.waitUntil(screen::isFinishing);
        // Choosing "Teacher" is stored on the server as occupation 3, and the hobbies as ids
        // joined by "|". The hobby ids are compared as a set, so their order does not matter.
        assertEquals(3, me.occupation);
        assertEquals("Texas", me.area.get("provinceName"));
        assertEquals("Coffee first", me.monologue);
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), new HashSet<>(Arrays.asList(me.listHobby.split("\\|"))));

        // Restarting and resuming MainActivity returns to the profile tab. The location is polled
        // because the tab fills in asynchronously after resume.
        main.restart().resume();
        MainActivity shown = main.get();
        TestSupport.waitUntil(() -> "Texas".equals(((TextView) shown.findViewById(R.id.userDetail_location)).getText().toString()));
        assertEquals("Teacher", ((TextView) shown.findViewById(R.id.userDetail_job)).getText().toString());
        assertEquals("Coffee first", ((CollapsingTextView) shown.findViewById(R.id.userDetail_monologue)).getContentTextView().getText().toString());
        assertEquals(2, ((ViewGroup) shown.findViewById(R.id.userDetail_hobby_list)).getChildCount());
        assertFalse(shown.isFinishing());
    }

    @Test
    public void aCancelledCropUploadsNothing() throws IOException {
        Users.loggedIn("secret1");
        UploadUserInfoActivity screen = Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get();
        screen.findViewById(R.id.image1).performClick();
        pickPhoto(screen, FilePaths.photoPath, jpeg());
        TestSupport.waitUntil(() -> UserPrefs.getImageOneId() != null);

        // Delivers a cancelled result for request code 3 straight to the screen after a finished
        // upload; the loading dialog must end up not showing.
        screen.onActivityResult(3, Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTurnedPhotoIsUploadedUpright() throws IOException {
        State.Account me = Users.loggedIn("secret1");
        String avatar = me.imageIds.get(0);
        UploadUserInfoActivity screen = Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get();
        File turned = File.createTempFile("turned", ".jpg");
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", turned);
        ExifInterface exif = new ExifInterface(turned.getPath());
        // EXIF orientation 6 says the stored pixels need a quarter turn to display upright. An
        // upright upload of this 60-wide, 80-high image is therefore 80 wide.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        screen.findViewById(R.id.headIcon).performClick();
        pickPhoto(screen, FilePaths.avatarPath, Files.readAllBytes(turned.toPath()));
        TestSupport.waitUntil(() -> !avatar.equals(me.imageIds.get(0)));
        // The uploaded bytes are read back from the server's file store and decoded; a width of 80
        // shows the avatar was rotated before upload.
        assertEquals(80, ImageIO.read(new ByteArrayInputStream(State.FILES.get(me.imageIds.get(0)))).getWidth());

        screen.findViewById(R.id.image1).performClick();
        pickPhoto(screen, FilePaths.photoPath, Files.readAllBytes(turned.toPath()));
        TestSupport.waitUntil(() -> me.imageIds.size() == 2);
        // The album upload must be straightened too: the new image at index 1 must also be 80
        // wide.
        assertEquals(80, ImageIO.read(new ByteArrayInputStream(State.FILES.get(me.imageIds.get(1)))).getWidth());
    }

    @Test
    public void anUploadedPhotoLeavesTheScreenFree() {
        Users.loggedIn("secret1");
        UploadUserInfoActivity screen = Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get();
        UpImage uploaded = new UpImage();
        uploaded.isSucceed = "1";
        uploaded.msg = "Photo uploaded";
        Instant start = Instant.now();
        // The callback is called directly on the test thread with a success response and must
        // return within a second. The toast is awaited separately, so work the callback queues may
        // finish later.
        screen.new UploadImageCallback().onResponse(uploaded, 0);
        assertTrue(Duration.between(start, Instant.now()).toMillis() < 1000);
        TestSupport.waitUntil(() -> "Photo uploaded".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backWithTheSessionGoneStillLeaves() {
        State.Account me = Users.loggedIn("secret1");
        UploadUserInfoActivity screen = Robolectric.buildActivity(UploadUserInfoActivity.class).setup().get();
        // Changing the token on the server side leaves the app's token stale for the save sent on
        // back. The screen must still finish with no loading dialog left showing.
        me.token = "expired";
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.waitUntil(screen::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks a photo from the gallery ("Local", row 0 of the source list) and crops it into path. */
    private static void pickPhoto(UploadUserInfoActivity screen, String path, byte[] content) throws IOException {
        pick(screen, 0);
        // Row 0 makes the screen ask for a gallery pick. Answering it with a content URI makes the
        // screen start the cropper, whose request is taken next.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The file at path is written before the crop result is delivered, because the screen is
        // expected to read the cropped image from there on RESULT_OK.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content);
        }
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /**
     * Encodes a blank 60x80 RGB image as JPEG in memory, small enough to pass the size check.
     */
    private static byte[] jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private static void pick(UploadUserInfoActivity screen, int row) {
        ListView list = (ListView) dialog(screen).findViewById(R.id.dialog_two_btn_content);
        // Fires the list's item click with the row's view and position, the same route a tap takes
        // to the OnItemClickListener, then waits for the dialog to close.
        list.performItemClick(list.getChildAt(row), row, 0);
        closed(screen);
    }

    private static void close(UploadUserInfoActivity screen, int button) {
        dialog(screen).findViewById(button).performClick();
        closed(screen);
    }

    private static View dialog(UploadUserInfoActivity screen) {
        FragmentManager fm = screen.getSupportFragmentManager();
        // The dialog fragment is added by a later transaction, so this polls until the tag is
        // present.
        TestSupport.waitUntil(() -> fm.findFragmentByTag("doubleBtnDialog") != null);
        return ((DialogFragment) fm.findFragmentByTag("doubleBtnDialog")).getDialog().getWindow().getDecorView();
    }

    private static void closed(UploadUserInfoActivity screen) {
        TestSupport.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("doubleBtnDialog") == null);
    }
}
