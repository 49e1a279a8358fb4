/*
 * Base for dialogs that show two scrolling WheelViews with confirm and cancel buttons. Subclasses
 * supply each wheel's data through setWheelView1 and setWheelView2, and the listener through
 * getOnDialogClickListener. setDialogContentView runs those hooks first, then sets the title and
 * labels from the base class getters. Confirm hands both selected texts to the listener and cancel
 * calls onNegativeClick, each followed by dismiss.
 */
package com.alterel.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alterel.app.BaseDialogFragment;
import com.alterel.widget.WheelView;
import com.amorIn.online.R;

/**
 * 功能：只有两个滚动选项的对话框
 */
public abstract class TwoWheelDialog extends BaseDialogFragment {
    /**
     * Refreshed from the subclass on every view setup, so a subclass such as TwoAgeSelectDialog
     * owns where the listener is stored.
     */
    private OnTwoWheelDialogClickListener mOnDialogClickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_two_wheel;
    }

    @Override
    protected void setDialogContentView(View rootView) {
        final TextView tvTitle = (TextView) rootView.findViewById(R.id.dialog_two_wheel_title);
        final View vDivider = rootView.findViewById(R.id.dialog_two_wheel_divider);
        final WheelView wv1 = (WheelView) rootView.findViewById(R.id.dialog_two_wheelview1);
        final WheelView wv2 = (WheelView) rootView.findViewById(R.id.dialog_two_wheelview2);
        final Button btnOk = (Button) rootView.findViewById(R.id.dialog_two_wheel_sure);
        final Button btnCancel = (Button) rootView.findViewById(R.id.dialog_two_wheel_cancel);

        // Wheels are filled before the listener is fetched, and this runs again if the view is
        // rebuilt.
        setWheelView1(wv1);
        setWheelView2(wv2);
        mOnDialogClickListener = getOnDialogClickListener();

        final String title = getDialogTitle();
        // An empty title hides the title and its divider together.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }

        final String positive = getDialogPositive();
        // Blank labels keep the layout's default button text.
        if (!TextUtils.isEmpty(positive)) {
            btnOk.setText(positive);
        }

        final String negative = getDialogNegative();
        if (!TextUtils.isEmpty(negative)) {
            btnCancel.setText(negative);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    // Both selections are read when confirm is pressed, not when the dialog
                    // opened.
                    mOnDialogClickListener.onPositiveClick(v, wv1.getSelectedText(), wv2.getSelectedText());
                }
                // The dialog closes even with no listener set.
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    // Cancel is reported separately, so the caller can tell it apart from a
                    // confirm.
                    mOnDialogClickListener.onNegativeClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * @return 对话框单击事件监听器
     */
    protected abstract OnTwoWheelDialogClickListener getOnDialogClickListener();

    /**
     * 设置滚动视图1数据
     *
     * @param wheelView wheelView
     */
    protected abstract void setWheelView1(WheelView wheelView);

    /**
     * 设置滚动视图2数据
     *
     * @param wheelView wheelView
     */
    protected abstract void setWheelView2(WheelView wheelView);

    /**
     * 功能：两个按钮单击事件监听器
     */
    public interface OnTwoWheelDialogClickListener {
        /**
         * 功能：正面按钮单击事件
         *
         * @param v    控件
         * @param text1 所选文本
         * @param text2 所选文本
         */
        void onPositiveClick(View v, String text1, String text2);

        /**
         * 功能：反面按钮单击事件
         *
         * @param v 控件
         */
        void onNegativeClick(View v);
    }
}
