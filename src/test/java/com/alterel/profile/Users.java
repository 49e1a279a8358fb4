/*
 * Logs a fresh test account in through the real splash and login screens. Each test thus starts
 * from a new app and server with a signed-in user whose password the test chooses.
 */
package com.alterel.profile;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alterel.TestSupport;
import com.alterel.activity.LoginActivity;
import com.alterel.activity.SplashActivity;
import com.alterel.prefs.UserPrefs;
import com.amorIn.online.R;

import org.robolectric.Robolectric;

import stubserver.State;

/** A user the stand-in server knows, logged in on this device through the login screen. */
final class Users {

    private Users() {
    }

    static State.Account loggedIn(String password) {
        TestSupport.freshApp();
        TestSupport.startServer();
        State.Account account = TestSupport.account("Ann", "1990-05-20", password);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splash_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText(account.account);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        // Both the next started screen and the stored initial parameters are polled, because the
        // login reply is handled asynchronously.
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null && UserPrefs.getParamsInit() != null);
        // Drops the screens login started, so nothing from this setup lingers in its queue.
        shadowOf(login).clearNextStartedActivities();
        return account;
    }
}
