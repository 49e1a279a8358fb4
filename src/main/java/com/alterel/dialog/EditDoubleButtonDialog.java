/*
 * Shows a title, an editable text field and two buttons. Confirm reports what is in the field when
 * it is tapped. The content from newInstance goes through the argument bundle and pre-fills the
 * field. Each button calls its listener method, if one is set, and then dismisses.
 */
package com.alterel.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alterel.app.BaseDialogFragment;
import com.amorIn.online.R;

public class EditDoubleButtonDialog extends BaseDialogFragment {

    private OnEditDoubleDialogClickListener mOnDialogClickListener;
    /**
     * Kept as a field so the confirm handler reads the text as it stands at click time, not as it
     * was when the view was built.
     */
    private EditText etMessage;

    public static EditDoubleButtonDialog newInstance(String title, String content, String positive,
                                                     String negative, boolean cancelOutside,
                                                     OnEditDoubleDialogClickListener listener) {
        EditDoubleButtonDialog dialog = new EditDoubleButtonDialog();
        dialog.mOnDialogClickListener = listener;
        dialog.setArguments(getDialogBundle(title, content, positive, negative, cancelOutside));
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_edit_double_btn;
    }

    @Override
    protected void setDialogContentView(View contentView) {
        TextView tvTitle = (TextView) contentView.findViewById(R.id.dialog_two_btn_title);
        View divider = contentView.findViewById(R.id.dialog_two_btn_divider);
        etMessage = (EditText) contentView.findViewById(R.id.dialog_two_btn_content);
        Button btnSure = (Button) contentView.findViewById(R.id.dialog_two_btn_sure);
        Button btnCancel = (Button) contentView.findViewById(R.id.dialog_two_btn_cancel);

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

        // The content pre-fills the field; with no content the field shows empty.
        String message = getDialogMessage();
        if (!TextUtils.isEmpty(message)) {
            etMessage.setText(message);
        }
        // Unlike the message view in the plain two-button dialog, the field stays visible even
        // with no content, so the user can type.
        etMessage.setVisibility(View.VISIBLE);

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
                // Gives the typed text, or an empty string if the field was cleared; the listener
                // is called before the dialog closes.
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onPositiveClick(v, etMessage.getText().toString());
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never reports the typed text.
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onNegativeClick(v);
                dismiss();
            }
        });

    }
}
