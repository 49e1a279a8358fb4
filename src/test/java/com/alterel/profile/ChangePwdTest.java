/*
 * Drives the change-password screen against the test server. After login, the screen's
 * current-password field is prefilled from the saved password, and a confirmed change updates both
 * the server account and UserPrefs, closes the screen and toasts. A second case makes the saved
 * password disagree with the server, so the server refuses; its message is shown and neither
 * password changes.
 */
package com.alterel.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alterel.TestSupport;
import com.alterel.activity.ChangePwdActivity;
import com.alterel.prefs.UserPrefs;
import com.amorIn.online.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {

    @Test
    public void theRightCurrentPasswordChangesIt() {
        State.Account me = Users.loggedIn("old123");
        Activity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        assertEquals("old123", ((TextView) screen.findViewById(R.id.change_pwd_old)).getText().toString());

        // With the new-password field still empty, this click must leave the server password alone
        // and raise no toast.
        screen.findViewById(R.id.change_pwd_sure).performClick();
        TestSupport.waitUntil(() -> true);
        assertNull(ShadowToast.getLatestToast());
        assertEquals("old123", me.password);

        ((EditText) screen.findViewById(R.id.change_pwd_new)).setText("new456");
        screen.findViewById(R.id.change_pwd_sure).performClick();
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("new456", me.password);
        assertEquals("new456", UserPrefs.getPassword());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCurrentPasswordShowsTheServersMessage() {
        State.Account me = Users.loggedIn("old123");
        // The current-password field is prefilled from UserPrefs, so this makes the screen send a
        // current password the server rejects.
        UserPrefs.setPassword("stale");
        Activity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.change_pwd_new)).setText("new456");
        screen.findViewById(R.id.change_pwd_sure).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("The current password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("old123", me.password);
        assertEquals("stale", UserPrefs.getPassword());
    }
}
