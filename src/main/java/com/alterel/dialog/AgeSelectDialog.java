/*
 * Shows a one-wheel picker of ages; OneWheelDialog builds the view and buttons, taking the wheel
 * data from setWheelView and the listener from getOnDialogClickListener. No message text is
 * passed.
 */
package com.alterel.dialog;

import com.alterel.files.AgeDataSource;
import com.alterel.widget.WheelView;

/**
 * 选择年龄
 */

public class AgeSelectDialog extends OneWheelDialog {

    private OnOneWheelDialogClickListener mOnDialogClickListener;

    public static AgeSelectDialog newInstance(String title, String positive,
                                              String negative, boolean cancelOutside,
                                              OnOneWheelDialogClickListener listener){
        AgeSelectDialog dialog = new AgeSelectDialog();
        // Kept only in this field, not in the bundle.
        dialog.mOnDialogClickListener = listener;
        dialog.setArguments(getDialogBundle(title,null,positive,negative,cancelOutside));
        return dialog;
    }


    @Override
    protected OnOneWheelDialogClickListener getOnDialogClickListener() {
        return mOnDialogClickListener;
    }

    @Override
    protected void setWheelView(WheelView view) {
        view.setData(AgeDataSource.getAgeList());
        // Index 6 is zero-based, so the wheel opens on the seventh entry of the age list.
        view.setDefaultIndex(6);
    }
}
