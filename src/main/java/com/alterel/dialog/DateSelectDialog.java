/*
 * A ThreeWheelDialog for birthdays. The factory puts the texts in the arguments and keeps the
 * listener in a field. The three wheel hooks fill in the years, the months 1 to 12 and the days 1
 * to 31, and the day list is the same for every month.
 */
package com.alterel.dialog;

import com.alterel.utils.TimeUtils;
import com.alterel.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a birthday: year, month and day wheels.
 */
public class DateSelectDialog extends ThreeWheelDialog {

    private OnThreeWheelDialogClickListener mOnDialogClickListener;

    public static DateSelectDialog newInstance(String title, String positive, String negative, boolean cancelOutside,
                                               OnThreeWheelDialogClickListener listener) {
        DateSelectDialog dialog = new DateSelectDialog();
        // The listener lives in a field rather than in the arguments, so a dialog that the system
        // recreates has none.
        dialog.mOnDialogClickListener = listener;
        // cancelOutside becomes the cancelable flag, and the message is null.
        dialog.setArguments(getDialogBundle(title, null, positive, negative, cancelOutside));
        return dialog;
    }

    @Override
    protected OnThreeWheelDialogClickListener getOnDialogClickListener() {
        return mOnDialogClickListener;
    }

    /** Years from 1940 to the year a user turns 18. */
    @Override
    protected void setWheelView1(WheelView wheelView) {
        List<String> years = new ArrayList<>();
        // The upper bound is worked out again on each pass; with current year Y the wheel ends at
        // Y − 18.
        for (int year = 1940; year <= Calendar.getInstance().get(Calendar.YEAR) - 18; year++) {
            years.add(String.valueOf(year));
        }
        wheelView.setData(years);
        // Index size − 10 is nine entries before the last one, so the wheel opens on Y − 27.
        wheelView.setDefaultIndex(years.size() - 10);
    }

    @Override
    protected void setWheelView2(WheelView wheelView) {
        wheelView.setData(numbers(12));
    }

    @Override
    protected void setWheelView3(WheelView wheelView) {
        wheelView.setData(numbers(31));
    }

    private static List<String> numbers(int last) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= last; i++) {
            list.add(TimeUtils.pad(i));
        }
        return list;
    }
}
