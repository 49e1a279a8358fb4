/*
 * Exercises dialogs shown through a bare FragmentActivity's fragment manager. These are
 * PraiseDialog's confirm and cancel buttons, and the one- and two-wheel age pickers, which report
 * the chosen values to a listener recorded in calls. Showing and dismissing a DialogFragment are
 * committed as queued transactions. So shown idles the main looper before looking up the tag, and
 * click idles it after tapping.
 */
package com.alterel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.alterel.dialog.OneWheelDialog;
import com.alterel.dialog.PraiseDialog;
import com.alterel.dialog.TwoWheelDialog;
import com.alterel.utils.DialogUtil;
import com.alterel.widget.WheelView;
import com.amorIn.online.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dialogs the app offers without calling them: PraiseDialog and the age pickers. */
@RunWith(RobolectricTestRunner.class)
public class OfferedDialogsTest {

    /**
     * Listener callbacks append here. Tests compare the whole list, so an extra cancel or a second
     * positive call fails them.
     */
    private final List<String> calls = new ArrayList<>();
    private FragmentManager fm;
    private ShadowApplication app;

    @Before
    public void setUp() {
        fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void praiseSureOpensTheStorePageOfThisApp() {
        PraiseDialog.show(fm);
        click(shown("PraiseDialog"), R.id.dialog_praise_sure);
        Intent intent = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // With no store app installed, the intent carries no package, so any app that handles
        // market links may open it.
        assertEquals("market://details?id=com.amorIn.online", intent.getDataString());
        assertNull(intent.getPackage());
        assertNull(fm.findFragmentByTag("PraiseDialog"));

        // With the store app installed, the store app itself opens the page.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Registering a package with the store's name in the shadow package manager is enough for
        // the dialog to target it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        PraiseDialog.show(fm);
        click(shown("PraiseDialog"), R.id.dialog_praise_sure);
        assertEquals("com.android.vending", app.getNextStartedActivity().getPackage());
    }

    @Test
    public void praiseSureClosesWhenNoAppOpensMarketLinks() {
        // With activity checking on, starting an activity that nothing resolves throws
        // ActivityNotFoundException; the dialog must still close.
        app.checkActivities(true);
        PraiseDialog.show(fm);
        click(shown("PraiseDialog"), R.id.dialog_praise_sure);
        assertNull(fm.findFragmentByTag("PraiseDialog"));
    }

    @Test
    public void praiseCancelCloses() {
        PraiseDialog.show(fm);
        click(shown("PraiseDialog"), R.id.dialog_praise_cancel);
        assertNull(fm.findFragmentByTag("PraiseDialog"));
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void oneWheelGivesTheChosenAge() {
        DialogUtil.showAgeSelectDialog(fm, "Age", "OK", "Cancel", true, new OneWheelDialog.OnOneWheelDialogClickListener() {
            public void onPositiveClick(View v, String age) {
                calls.add("age " + age);
            }

            public void onNegativeClick(View v) {
                calls.add("cancel");
            }
        });
        View root = shown("ageSelectDialog");
        drag((WheelView) root.findViewById(R.id.dialog_one_wheelview), 2);
        click(root, R.id.dialog_one_wheel_sure);
        assertEquals(Arrays.asList("age 26"), calls);
        assertNull(fm.findFragmentByTag("ageSelectDialog"));
    }

    @Test
    public void twoWheelsGiveTheChosenRange() {
        DialogUtil.showTwoAgeSelectDialog(fm, "Age range", "OK", "Cancel", true, new TwoWheelDialog.OnTwoWheelDialogClickListener() {
            public void onPositiveClick(View v, String from, String to) {
                calls.add(from + "-" + to);
            }

            public void onNegativeClick(View v) {
                calls.add("cancel");
            }
        });
        View root = shown("twoAgeSelectDialog");
        // Each wheel moves independently: one row down on the lower bound, two rows up on the
        // upper one.
        drag((WheelView) root.findViewById(R.id.dialog_two_wheelview1), -1);
        drag((WheelView) root.findViewById(R.id.dialog_two_wheelview2), 2);
        click(root, R.id.dialog_two_wheel_sure);
        assertEquals(Arrays.asList("23-26"), calls);
    }

    /** Drags the wheel up by the given number of rows (down where negative). */
    private static void drag(WheelView wheel, int rows) {
        // Takes a fifth of the wheel's height as one row.
        float row = wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // Presses at 2.5 rows and releases the given number of rows higher. For rows = 2 and a
        // 100-pixel row, that is down at y=250 and up at y=50; negative rows release below the
        // press.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 2.5f * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, (2.5f - rows) * row, 0));
    }

    private View shown(String tag) {
        // Idling first lets the queued show transaction commit, otherwise findFragmentByTag would
        // return null.
        idle();
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets the dismiss commit and any started activity be recorded
        // before the test checks.
        idle();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
