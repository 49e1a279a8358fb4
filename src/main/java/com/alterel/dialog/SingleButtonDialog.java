/*
 * Shows a dialog with an optional title, an optional message and a single confirm button.
 * newInstance puts the texts and the outside-touch flag into the arguments and keeps the listener
 * in a field. setDialogContentView reads the texts back, hides the parts left empty, and wires the
 * button to call the listener and then dismiss.
 */
package com.alterel.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alterel.app.BaseDialogFragment;
import com.amorIn.online.R;

/**
 * 功能：集合一个按钮的对话框
 */
public class SingleButtonDialog extends BaseDialogFragment {
    /**
     * Kept only in this field, not in the arguments bundle, so a fragment recreated by the
     * framework through its no-argument constructor has it null; the click handler's null check
     * covers that.
     */
    private OnSingleDialogClickListener mOnDialogClickListener;

    /**
     * 获取一个实例
     *
     * @param title             标题
     * @param message           文本消息
     * @param positive          确定按钮
     * @param isCanceledOnTouch 是否在外面点击关闭dialog
     * @param listener          接口
     * @return SingleButtonDialog
     */
    public static SingleButtonDialog newInstance(String title, String message, String positive, boolean isCanceledOnTouch, OnSingleDialogClickListener listener) {
        SingleButtonDialog dialog = new SingleButtonDialog();
        dialog.mOnDialogClickListener = listener;
        // The negative label is null because this dialog wires only one button.
        dialog.setArguments(getDialogBundle(title, message, positive, null, isCanceledOnTouch));
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_single_btn;
    }

    @Override
    protected void setDialogContentView(View rootView) {
        final TextView tvTitle = (TextView) rootView.findViewById(R.id.dialog_one_btn_title);
        final View vDivider = rootView.findViewById(R.id.dialog_one_btn_divider);
        final TextView tvMsg = (TextView) rootView.findViewById(R.id.dialog_one_btn_content);
        final Button btnOk = (Button) rootView.findViewById(R.id.dialog_one_btn_sure);

        // An empty title hides both the title view and its divider, so no empty header line is
        // left.
        final String title = getDialogTitle();
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }

        final String message = getDialogMessage();
        // With an empty message the text view is set to GONE, so it takes no space instead of
        // showing blank.
        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }

        String positive = getDialogPositive();
        // A blank label keeps the button text from the layout.
        if (!TextUtils.isEmpty(positive)) {
            btnOk.setText(positive);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called first, and the dialog then closes in every case, even
                // with no listener.
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onPositiveClick(v);
                }
                dismiss();
            }
        });
    }
}
