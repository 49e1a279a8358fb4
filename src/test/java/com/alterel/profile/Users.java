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
        State.Account account = new State.Account();
        synchronized (State.class) {
            account.uid = State.newId();
            account.account = "u" + account.uid;
            account.password = password;
            account.token = "token" + account.uid;
            account.nickName = "Ann";
            account.gender = "1";
            account.birthday = "1990-05-20";
            account.imageIds.add(State.saveFile(new byte[]{1}));
            State.ACCOUNTS.put(account.uid, account);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splash_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText(account.account);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null && UserPrefs.getParamsInit() != null);
        shadowOf(login).clearNextStartedActivities();
        return account;
    }
}
