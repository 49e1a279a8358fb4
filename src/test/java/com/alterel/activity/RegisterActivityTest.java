/*
 * Tests the registration screen against StubServer, reaching it through the splash screen's
 * register button as the app does. pickBirthday and pickPhoto fill in the form the way a user
 * does. pickBirthday presses the date wheels' sure button. pickPhoto picks the first row of the
 * photo dialog, answers the pick, and writes a 60 by 80 JPEG to FilePaths.avatarPath before
 * answering the crop. The tests then check the account the server received, the toasts for a
 * missing birthday or photo, the photo's orientation handling, and a register answer that arrives
 * before the dictionaries.
 */
package com.alterel.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alterel.TestSupport;
import com.alterel.entity.Register;
import com.alterel.files.FilePaths;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.ParamsUtils;
import com.amorIn.online.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity register;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        TestSupport.startServer();
        openRegister();
    }

    @Test
    public void registersAndTheMainScreenShowsTheUser() throws Exception {
        // Counting accounts beforehand lets the test check that exactly one account was added.
        int accounts = State.ACCOUNTS.size();
        ((EditText) register.findViewById(R.id.regist_nickName)).setText("Anna");
        // Choosing female must store gender "1" on the server.
        register.findViewById(R.id.female).performClick();
        String birthday = pickBirthday();
        pickPhoto();
        register.findViewById(R.id.register_btn).performClick();

        TestSupport.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent main = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(accounts + 1, State.ACCOUNTS.size());
        // The server account is looked up by the token the app saved, which ties it to this
        // registration.
        State.Account account = State.byToken(PlatformInfoStore.getToken());
        assertEquals("Anna", account.nickName);
        assertEquals("1", account.gender);
        assertEquals(birthday, account.birthday);
        // The uploaded photo must equal, byte for byte, the cropped file at FilePaths.avatarPath.
        assertArrayEquals(Files.readAllBytes(new File(FilePaths.avatarPath).toPath()), State.FILES.get(account.imageIds.get(0)));
        assertEquals(account.account, UserPrefs.getUsername());
        assertEquals(account.password, UserPrefs.getPassword());

        // The main screen is built from the intent the register screen sent, and must show the new
        // nickname and load the avatar.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("Anna", ((TextView) mainActivity.findViewById(R.id.fragment_leftmenu_username)).getText().toString());
        ImageView avatar = (ImageView) mainActivity.findViewById(R.id.fragment_leftmenu_avatar);
        TestSupport.waitUntil(() -> avatar.getDrawable() != null);
    }

    @Test
    public void withoutBirthdayOrPhotoItSaysSoAndSendsNothing() throws Exception {
        int accounts = State.ACCOUNTS.size();
        pickBirthday();
        register.findViewById(R.id.register_btn).performClick();
        // With a birthday but no photo, the photo toast is shown.
        assertEquals(register.getString(R.string.no_photo), ShadowToast.getTextOfLatestToast());

        // A new register screen is opened, so the birthday picked above is not carried over.
        openRegister();
        pickPhoto();
        register.findViewById(R.id.register_btn).performClick();
        // With a photo but no birthday, the birthday toast is shown instead.
        assertEquals(register.getString(R.string.regist_birthday), ShadowToast.getTextOfLatestToast());
        // sending would disable the button until the answer
        assertTrue(register.findViewById(R.id.register_btn).isEnabled());
        // Neither attempt added an account.
        assertEquals(accounts, State.ACCOUNTS.size());
    }

    @Test
    public void theAgreementOpensInItsDialog() {
        register.findViewById(R.id.login_tv_tip).performClick();
        // The dialog fragment is added through the main looper, so the test polls for it by tag.
        TestSupport.waitUntil(() -> register.getSupportFragmentManager().findFragmentByTag("singleBtnDialog") != null);
        DialogFragment dialog = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag("singleBtnDialog");
        TextView content = (TextView) dialog.getDialog().findViewById(R.id.dialog_one_btn_content);
        assertEquals(register.getString(R.string.xieyi), content.getText().toString());
    }

    @Test
    public void anEmptyNicknameKeepsTheGendersName() throws Exception {
        register.findViewById(R.id.female).performClick();
        pickBirthday();
        pickPhoto();
        register.findViewById(R.id.register_btn).performClick();
        TestSupport.waitUntil(() -> PlatformInfoStore.getToken() != null);
        // Left empty, the nickname becomes the text of R.string.woman, matching the female choice.
        assertEquals(register.getString(R.string.woman), State.byToken(PlatformInfoStore.getToken()).nickName);
    }

    @Test
    public void aCropAnsweredWithoutDataGivesThePhoto() throws Exception {
        // A 60 by 80 JPEG is written at the avatar path. The result is then delivered with null
        // data, and photoFile must still be set.
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", new File(FilePaths.avatarPath));
        register.onActivityResult(3, Activity.RESULT_OK, null);
        assertNotNull(register.photoFile);
    }

    @Test
    public void aTurnedPhotoIsSavedUpright() throws Exception {
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", new File(FilePaths.avatarPath));
        ExifInterface exif = new ExifInterface(FilePaths.avatarPath);
        // EXIF orientation 6 marks an image to be turned a quarter turn clockwise, so an upright
        // save of this 60 by 80 picture is 80 wide.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        register.onActivityResult(3, Activity.RESULT_OK, new Intent());
        assertEquals(80, ImageIO.read(register.photoFile).getWidth());
    }

    @Test
    public void registeringBeforeTheDictionariesArriveLeavesTheScreenFree() {
        // The init value is set to null, as it is before the dictionaries arrive.
        UserPrefs.setParamsInit(null);
        long start = SystemClock.uptimeMillis();
        // The callback is called directly, on the main thread, with a minimal successful Register
        // answer.
        register.new RegisterCallback().onResponse(JSON.parseObject("{\"isSucceed\":\"1\",\"userPandora\":{}}", Register.class), 0);
        // Robolectric's SystemClock moves only when the test or a sleep moves it, so an unchanged
        // reading shows that onResponse returned without sleeping.
        assertEquals(start, SystemClock.uptimeMillis()); // the main thread waits on nothing
        TestSupport.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        // Once the next screen has been started, the interest map must have been loaded.
        assertNotNull(ParamsUtils.getInterestMap());
    }

    private void openRegister() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splash_register).performClick();
        register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Picks the date the wheels offer; returns it as the screen shows it. */
    private String pickBirthday() {
        register.findViewById(R.id.regist_birthday).performClick();
        DialogFragment dialog = shownDialog("dateSelectDialog");
        dialog.getDialog().findViewById(R.id.dialog_three_wheel_sure).performClick();
        String birthday = ((TextView) register.findViewById(R.id.regist_birthday)).getText().toString();
        // The date the wheels offer by default must come out as yyyy-MM-dd, the form later
        // compared with the server account's birthday.
        assertTrue(birthday, birthday.matches("\\d{4}-\\d{2}-\\d{2}"));
        return birthday;
    }

    /** Picks a photo from the album and crops it, as the picker and the cropper answer. */
    private void pickPhoto() throws Exception {
        register.findViewById(R.id.regist_headIcon).performClick();
        DialogFragment dialog = shownDialog("doubleBtnDialog");
        ((ListView) dialog.getDialog().findViewById(R.id.dialog_two_btn_content)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the pick with a content URI makes the screen start the crop intent next.
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));

        ShadowActivity.IntentForResult crop = shadowOf(register).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File cropped = new File(FilePaths.avatarPath);
        // The parent directory may not exist yet in the test environment, so it is made before the
        // file is written.
        cropped.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadowOf(register).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertNotNull(register.photoFile);
        // Clearing the queued intents lets later peekNextStartedActivity calls see only what
        // registering starts.
        shadowOf(register).clearNextStartedActivities();
    }

    private DialogFragment shownDialog(String tag) {
        TestSupport.waitUntil(() -> register.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) register.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
