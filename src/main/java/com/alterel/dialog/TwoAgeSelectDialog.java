/*
 * Lets the user pick two ages from two wheels that both list AgeDataSource.getAges() and both
 * start at index 6. newInstance stores the title, button labels and outside-touch flag in the
 * arguments and the listener in its own field. TwoWheelDialog fetches that listener through
 * getOnDialogClickListener when it builds the view.
 */
package com.alterel.dialog;

import com.alterel.files.AgeDataSource;
import com.alterel.widget.WheelView;

/**
 * 功能：年龄选择对话框
 */
public class TwoAgeSelectDialog extends TwoWheelDialog {

    /**
     * Separate from the base class's private field, which receives it only through
     * getOnDialogClickListener.
     */
    private OnTwoWheelDialogClickListener mOnDialogClickListener;

    public static TwoAgeSelectDialog newInstance(String title, String positive, String negative, boolean isCanceledOnTouch,
                                                 OnTwoWheelDialogClickListener listener) {
        TwoAgeSelectDialog dialog = new TwoAgeSelectDialog();
        dialog.mOnDialogClickListener = listener;
        dialog.setArguments(getDialogBundle(title, null, positive, negative, isCanceledOnTouch));
        return dialog;
    }

    @Override
    protected OnTwoWheelDialogClickListener getOnDialogClickListener() {
        return mOnDialogClickListener;
    }

    @Override
    protected void setWheelView1(WheelView wheelView) {
        wheelView.setData(AgeDataSource.getAges());
        // Preselects the seventh entry of the list; the second wheel uses the same start.
        wheelView.setDefaultIndex(6);
    }

    @Override
    protected void setWheelView2(WheelView wheelView) {
        wheelView.setData(AgeDataSource.getAges());
        wheelView.setDefaultIndex(6);
    }
}
