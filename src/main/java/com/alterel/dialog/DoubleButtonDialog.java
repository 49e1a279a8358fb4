/*
 * Shows a title, a message and two buttons, and tells the listener which button was pressed.
 * newInstance puts the texts in the argument bundle and the listener in a field.
 * setDialogContentView reads the texts back and shows or hides each view. Each button calls its
 * listener method, if one is set, and then dismisses.
 */
package com.alterel.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alterel.app.BaseDialogFragment;
import com.amorIn.online.R;

public class DoubleButtonDialog extends BaseDialogFragment {

    private OnDoubleDialogClickListener mOnDialogClickListener;

    public static DoubleButtonDialog newInstance(String title, String content, String positive,
                                                 String negative, boolean cancelOutside,
                                                 OnDoubleDialogClickListener listener) {
        DoubleButtonDialog dialog = new DoubleButtonDialog();
        // Kept only in this field, not in the bundle.
        dialog.mOnDialogClickListener = listener;
        dialog.setArguments(getDialogBundle(title, content, positive, negative, cancelOutside));
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_double_btn;
    }

    @Override
    protected void setDialogContentView(View contentView) {
        TextView tvTitle = (TextView) contentView.findViewById(R.id.dialog_two_btn_title);
        View divider = contentView.findViewById(R.id.dialog_two_btn_divider);
        TextView tvContent = (TextView) contentView.findViewById(R.id.dialog_two_btn_content);
        Button btnSure = (Button) contentView.findViewById(R.id.dialog_two_btn_sure);
        Button btnCancel = (Button) contentView.findViewById(R.id.dialog_two_btn_cancel);

        String title = getDialogTitle();
        // An empty or null title hides the divider as well, so nothing sits above the message.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        String message = getDialogMessage();
        // An empty message hides the content view, leaving only the title and buttons.
        if (!TextUtils.isEmpty(message)) {
            tvContent.setText(message);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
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
                // The listener runs before dismiss; with no listener the button just closes the
                // dialog.
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onPositiveClick(v);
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
}
