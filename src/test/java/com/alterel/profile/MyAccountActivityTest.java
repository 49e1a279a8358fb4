/*
 * Exercises the account screen. The values shown come from the logged-in account, and the nickname
 * and birthday are edited through their dialogs. The change-password row starts ChangePwdActivity,
 * and pressing back sends the edits, after which both the server account and UserPrefs hold them.
 * Dialogs are reached by fragment tag through the dialog helper, which waits for the fragment to
 * be added before reading its window.
 */
package com.alterel.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alterel.TestSupport;
import com.alterel.activity.ChangePwdActivity;
import com.alterel.activity.MyAccountActivity;
import com.alterel.prefs.UserPrefs;
import com.amorIn.online.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Test
    public void backSavesTheNewNicknameAndBirthday() {
        State.Account me = Users.loggedIn("secret1");
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals("Ann", text(screen, R.id.tv_nick));
        assertEquals("1990-05-20", text(screen, R.id.tv_birthday));
        assertEquals(screen.getString(R.string.female), text(screen, R.id.tv_gender));

        screen.findViewById(R.id.ll_nick).performClick();
        View dialog = dialog(screen, "doubleBtnDialog");
        ((EditText) dialog.findViewById(R.id.dialog_two_btn_content)).setText("Annie");
        dialog.findViewById(R.id.dialog_two_btn_sure).performClick();
        screen.findViewById(R.id.ll_birthday).performClick();
        // Confirming the date dialog without moving a wheel is expected to pick January 1st of the
        // year 27 years before the current one. That is why the expected birthday is computed from
        // the current year rather than written out.
        dialog(screen, "dateSelectDialog").findViewById(R.id.dialog_three_wheel_sure).performClick();
        String birthday = (Calendar.getInstance().get(Calendar.YEAR) - 27) + "-01-01";
        assertEquals(birthday, text(screen, R.id.tv_birthday));

        screen.findViewById(R.id.ll_changepwd).performClick();
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("Annie", me.nickName);
        assertEquals(birthday, me.birthday);
        assertEquals("Annie", UserPrefs.getNickName());
        assertEquals(birthday, UserPrefs.getBirthday());
    }

    private static String text(MyAccountActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Showing a DialogFragment is asynchronous, so this polls until the tagged fragment exists. It
     * then returns the dialog window's root view, so buttons and fields can be found inside it.
     */
    private static View dialog(MyAccountActivity screen, String tag) {
        TestSupport.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }
}
