/*
 * Base for dialogs that show three scrolling WheelViews with confirm and cancel buttons.
 * Subclasses fill each wheel through setWheelView1 to setWheelView3 and hand over the listener
 * through getOnDialogClickListener. setDialogContentView calls those hooks first, then applies the
 * title and button labels from the base class getters. Confirm passes the three currently selected
 * texts to the listener and cancel calls onNegativeClick; both then dismiss.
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
 * 功能：包含三个滚动选项的对话框
 */
public abstract class ThreeWheelDialog extends BaseDialogFragment {
    /**
     * Set from getOnDialogClickListener each time the view is built, not by a factory, so each
     * subclass decides where the listener is kept.
     */
    private OnThreeWheelDialogClickListener mOnDialogClickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_three_wheel;
    }

    @Override
    protected void setDialogContentView(View rootView) {
        final TextView tvTitle = (TextView) rootView.findViewById(R.id.dialog_three_wheel_title);
        final View vDivider = rootView.findViewById(R.id.dialog_three_wheel_divider);
        final WheelView wv1 = (WheelView) rootView.findViewById(R.id.dialog_three_wheelview1);
        final WheelView wv2 = (WheelView) rootView.findViewById(R.id.dialog_three_wheelview2);
        final WheelView wv3 = (WheelView) rootView.findViewById(R.id.dialog_three_wheelview3);
        final Button btnOk = (Button) rootView.findViewById(R.id.dialog_three_wheel_sure);
        final Button btnCancel = (Button) rootView.findViewById(R.id.dialog_three_wheel_cancel);

        // The hooks run on every view setup, so the subclass's data is applied to the freshly
        // inflated wheels; the listener is fetched after the wheels are filled.
        setWheelView1(wv1);
        setWheelView2(wv2);
        setWheelView3(wv3);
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
        // Blank labels keep the layout's default text on each button.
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
                    // Selections are read at click time, so they reflect the user's last scroll
                    // rather than the initial position.
                    mOnDialogClickListener.onPositiveClick(v, wv1.getSelectedText(), wv2.getSelectedText(), wv3.getSelectedText());
                }
                // The dialog closes whether or not a listener is set.
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    // Cancel goes through onNegativeClick, so the caller can tell it apart from a
                    // confirm before the dialog closes.
                    mOnDialogClickListener.onNegativeClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * @return 设置单击事件监听器
     */
    protected abstract OnThreeWheelDialogClickListener getOnDialogClickListener();

    /**
     * 设置数据源
     *
     * @param wheelView 滚动选项
     */
    protected abstract void setWheelView1(WheelView wheelView);

    /**
     * 设置数据源
     *
     * @param wheelView 滚动选项
     */
    protected abstract void setWheelView2(WheelView wheelView);

    /**
     * 设置数据源
     *
     * @param wheelView 滚动选项
     */
    protected abstract void setWheelView3(WheelView wheelView);

    /**
     * 功能：该对话框单击事件接口
     */
    public interface OnThreeWheelDialogClickListener {
        /**
         * 正面按钮点击事件
         *
         * @param view 控件
         * @param text1 选择信息
         * @param text2 选择信息
         * @param text3 选择信息
         */
        void onPositiveClick(View view, String text1, String text2, String text3);

        /**
         * 反面按钮点击事件
         *
         * @param view 控件
         */
        void onNegativeClick(View view);
    }
}
