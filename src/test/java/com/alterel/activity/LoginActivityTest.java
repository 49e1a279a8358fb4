/*
 * Drives the login screen end to end against StubServer. Each test first clears the app's static
 * state, then starts the server and puts an account straight into its State. It then reaches
 * LoginActivity through the splash screen's login button. One test logs in, checks what the app
 * stores, and then asks for the forgotten password. The other checks that empty fields and a wrong
 * password leave the user on the screen with no token saved.
 */
package com.alterel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alterel.TestSupport;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.amorIn.online.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private State.Account account;
    private LoginActivity login;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        TestSupport.startServer();
        // The account exists only in the server's State, so the app can learn its token, nickname
        // and photo only through the login request.
        account = TestSupport.account("Bea", "1995-03-04", "123456");
        login = openLogin();
    }

    @Test
    public void logsInKeepsTheUserAndTellsAForgottenPassword() {
        logIn(account.password);
        // The login request is asynchronous, so the test polls until a started activity is queued
        // before taking it.
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(account.token, PlatformInfoStore.getToken());
        assertEquals("Bea", UserPrefs.getNickName());
        assertEquals(account.uid, UserPrefs.getUid());
        // The stored head URL must be the server URL of the account's first image, the photo
        // TestSupport.account adds.
        assertEquals(State.fileUrl(account.imageIds.get(0)), UserPrefs.getHeadUrlC());
        assertEquals(account.password, UserPrefs.getPassword());

        // A new login screen is opened through the splash screen for the forgotten-password check,
        // after the login above has stored the user.
        LoginActivity again = openLogin();
        again.findViewById(R.id.login_forget_pwd).performClick();
        TestSupport.waitUntil(() -> again.getSupportFragmentManager().findFragmentByTag("singleBtnDialog") != null);
        DialogFragment dialog = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("singleBtnDialog");
        String shown = ((TextView) dialog.getDialog().findViewById(R.id.dialog_one_btn_content)).getText().toString();
        // The expected text keeps a trailing space after the password, as the dialog shows it.
        assertEquals("Account: " + account.account + "\nPassword: " + account.password + " ", shown);
    }

    @Test
    public void emptyFieldsOrAWrongPasswordStayOnTheLoginScreen() {
        login.findViewById(R.id.login_btn_login).performClick();
        // With nothing typed, the click shows the error toast at once, with no wait.
        assertEquals(login.getString(R.string.login_error_tip), ShadowToast.getTextOfLatestToast());

        logIn("wrong");
        // The loading dialog is taken right after the click, so the wait below ends once that
        // dialog is hidden, and only then are the checks run.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil(() -> !loading.isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(PlatformInfoStore.getToken());
    }

    /**
     * Goes through the splash screen so that LoginActivity is built from the intent the app itself
     * sends.
     */
    private LoginActivity openLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splash_login).performClick();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private void logIn(String password) {
        ((EditText) login.findViewById(R.id.login_et_username)).setText(account.account);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
    }
}
