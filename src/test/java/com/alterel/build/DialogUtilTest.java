/*
 * Checks DialogUtil's dialogs on a plain FragmentActivity. The test itself is every listener, and
 * it records each callback as a string in calls. An assertion on that list therefore checks both
 * what was chosen and in what order. Dialog fragments are added and removed through the paused
 * main looper, so shown and click run idle before any view is read or any removal is checked.
 * shown finds the dialog fragment by its tag and returns its window's decor view.
 */
package com.alterel.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.dialog.OnCheckBoxDoubleDialogClickListener;
import com.alterel.dialog.OnDoubleDialogClickListener;
import com.alterel.dialog.OnEditDoubleDialogClickListener;
import com.alterel.dialog.OnListDoubleDialogClickListener;
import com.alterel.dialog.ThreeWheelDialog;
import com.alterel.utils.DialogUtil;
import com.alterel.widget.WheelView;
import com.amorIn.online.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Each DialogUtil dialog shows, and its buttons call back with what was chosen. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest implements OnDoubleDialogClickListener, OnEditDoubleDialogClickListener,
        OnListDoubleDialogClickListener, OnCheckBoxDoubleDialogClickListener, ThreeWheelDialog.OnThreeWheelDialogClickListener {

    /**
     * Holds callbacks in the order they arrive; JUnit makes a fresh list for each test.
     */
    private final List<String> calls = new ArrayList<>();
    private FragmentActivity activity;
    private FragmentManager fm;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    @Test
    public void buttonDialogsCallBackAndClose() {
        DialogUtil.showDoubleBtnDialog(fm, "Unmatch", "Unmatch Ann?", "Yes", "No", false, this);
        View root = shown("doubleBtnDialog");
        assertEquals("Unmatch Ann?", ((TextView) root.findViewById(R.id.dialog_two_btn_content)).getText().toString());
        // Passing false as the cancelable flag must make the fragment non-cancelable.
        assertFalse(((DialogFragment) fm.findFragmentByTag("doubleBtnDialog")).isCancelable());
        click(root, R.id.dialog_two_btn_cancel);
        // The cancel button both calls onNegativeClick and dismisses the dialog.
        assertNull(fm.findFragmentByTag("doubleBtnDialog"));

        DialogUtil.showSingleBtnDialog(fm, null, "Saved", null, true, v -> calls.add("single"));
        root = shown("singleBtnDialog");
        // A null title hides the title view.
        assertEquals(View.GONE, root.findViewById(R.id.dialog_one_btn_title).getVisibility());
        click(root, R.id.dialog_one_btn_sure);
        assertNull(fm.findFragmentByTag("singleBtnDialog"));
        // The list holds both dialogs' callbacks in order: "negative" from the first dialog, then
        // the lambda's "single".
        assertEquals(Arrays.asList("negative", "single"), calls);
    }

    @Test
    public void editDialogGivesTheTypedText() {
        DialogUtil.showEditDoubleBtnDialog(fm, "Nickname", "Ann", null, null, true, this);
        View root = shown("doubleBtnDialog");
        ((EditText) root.findViewById(R.id.dialog_two_btn_content)).setText("Anna");
        click(root, R.id.dialog_two_btn_sure);
        assertEquals(Arrays.asList("edit Anna"), calls);
    }

    @Test
    public void listDialogGivesThePickedItem() {
        DialogUtil.showListDialog(fm, "Work", null, null, true, Arrays.asList("Student", "Teacher"), this);
        ListView list = (ListView) shown("doubleBtnDialog").findViewById(R.id.dialog_two_btn_content);
        // Picking row 1 passes its text, Teacher, at once; the dialog is removed only after the
        // looper runs.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(Arrays.asList("item Teacher"), calls);
        idle();
        assertNull(fm.findFragmentByTag("doubleBtnDialog"));
    }

    @Test
    public void checkBoxDialogGivesTheCheckedItems() {
        DialogUtil.showCheckBoxDoubleBtnDialog(fm, "Interests", null, null, true, Arrays.asList("Music", "Travel", "Games"), this);
        View root = shown("doubleBtnDialog");
        ListView list = (ListView) root.findViewById(R.id.dialog_two_btn_content);
        // Rows 2, 0, 1, 1 are clicked, so row 1 is checked and then unchecked. That leaves Games
        // and Music, in the order they were checked.
        for (int row : new int[]{2, 0, 1, 1}) {
            list.getChildAt(row).findViewById(R.id.checkBox1).performClick();
        }
        click(root, R.id.dialog_two_btn_sure);
        assertEquals(Arrays.asList("checked [Games, Music]"), calls);
    }

    @Test
    public void listDialogsKeepTheirRowsWhenTheScreenIsRecreated() {
        // A separate screen is used so that it can be recreated. fm is reassigned because shown
        // and click read that field.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<String> items = Arrays.asList("Music", "Travel");
        for (Runnable show : Arrays.<Runnable>asList(
                () -> DialogUtil.showListDialog(fm, "Work", null, null, true, items, this),
                () -> DialogUtil.showListDoubleBtnDialog(fm, "Work", null, null, true, items, this),
                () -> DialogUtil.showCheckBoxDoubleBtnDialog(fm, "Interests", null, null, true, items, this))) {
            fm = screen.get().getSupportFragmentManager();
            show.run();
            idle();
            // After recreate, fm belongs to the new activity, whose restored dialog must still
            // list both rows.
            fm = screen.recreate().get().getSupportFragmentManager();
            View root = shown("doubleBtnDialog");
            assertEquals(2, ((ListView) root.findViewById(R.id.dialog_two_btn_content)).getCount());
            // Cancelling closes each dialog so the next kind can use the same tag.
            click(root, R.id.dialog_two_btn_cancel);
        }
    }

    @Test
    public void dateDialogGivesTheWheelValues() {
        DialogUtil.showDateSelectDialog(fm, "Birthday", "OK", "Cancel", true, this);
        View root = shown("dateSelectDialog");
        WheelView months = (WheelView) root.findViewById(R.id.dialog_three_wheelview2);
        // The wheel's height is split into five rows, so a drag from row 3 up to row 1 moves it by
        // two rows.
        float row = months.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        months.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, row, 0));
        click(root, R.id.dialog_three_wheel_sure);
        // The test expects the two-row drag to change only the month, to 03, with the year 27
        // years before the current one and day 01.
        assertEquals(Arrays.asList("date " + (Calendar.getInstance().get(Calendar.YEAR) - 27) + "-03-01"), calls);
    }

    @Test
    public void loadingDialogShowsASpinner() {
        Dialog dialog = DialogUtil.showLoadingDialog(activity);
        assertTrue(dialog.isShowing());
        // The spinner counts as shown when an animation is set on its image view.
        assertNotNull(dialog.findViewById(R.id.loading_imageview).getAnimation());
    }

    private View shown(String tag) {
        idle();
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, including pending fragment
        // transactions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onPositiveClick(View v) {
        calls.add("positive");
    }

    @Override
    public void onNegativeClick(View v) {
        calls.add("negative");
    }

    @Override
    public void onPositiveClick(View v, String text) {
        calls.add("edit " + text);
    }

    @Override
    public void onItemClick(View v, String name) {
        calls.add("item " + name);
    }

    @Override
    public void onPositiveClick(View v, List<String> selectList) {
        calls.add("checked " + selectList);
    }

    @Override
    public void onPositiveClick(View view, String year, String month, String day) {
        calls.add("date " + year + "-" + month + "-" + day);
    }
}
