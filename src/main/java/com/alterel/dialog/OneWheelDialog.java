/*
 * Base dialog with one wheel picker, a title and two buttons; subclasses supply the wheel data and
 * the listener. setDialogContentView first asks the subclass to fill the wheel and then fetches
 * its listener. After that it applies the title and button texts from the bundle. Confirm reports
 * the wheel's selected text and cancel reports only the view; each then dismisses.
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
 * A simple dialog to contain one wheel view.
 */

public abstract class OneWheelDialog extends BaseDialogFragment {

    /**
     * Fetched from the subclass each time the view is built, not passed in.
     */
    private OnOneWheelDialogClickListener mOnDialogClickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_one_wheel;
    }

    @Override
    protected void setDialogContentView(View contentView) {
        TextView tvTitle = (TextView) contentView.findViewById(R.id.dialog_one_wheel_title);
        View divider = contentView.findViewById(R.id.dialog_one_wheel_divider);
        final WheelView wheelView = (WheelView) contentView.findViewById(R.id.dialog_one_wheelview);
        Button btnSure = (Button) contentView.findViewById(R.id.dialog_one_wheel_sure);
        Button btnCancel = (Button) contentView.findViewById(R.id.dialog_one_wheel_cancel);

        // The subclass fills the wheel here, before any button can be pressed.
        setWheelView(wheelView);
        mOnDialogClickListener = getOnDialogClickListener();

        String title = getDialogTitle();
        // An empty or null title hides the title and its divider together.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        String positive = getDialogPositive();
        // With no text given, each button keeps the label from the layout.
        if (!TextUtils.isEmpty(positive)) {
            btnSure.setText(positive);
        }
        String negative = getDialogNegative();
        if (!TextUtils.isEmpty(negative)) {
            btnCancel.setText(negative);
        }

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onPositiveClick(v,wheelView.getSelectedText());
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onNegativeClick(v);
                dismiss();
            }
        });

    }

    /**
     * Called once per view build, with the wheel from this dialog's layout.
     */
    protected abstract void setWheelView(WheelView wheelView);

    /**
     * Called right after setWheelView; a null return makes the buttons only dismiss.
     */
    protected abstract OnOneWheelDialogClickListener getOnDialogClickListener();

    /**
     * Confirm receives the wheel's selected text; cancel receives only the view.
     */
    public interface OnOneWheelDialogClickListener {
        void onPositiveClick(View v, String selectData);

        void onNegativeClick(View v);
    }
}
