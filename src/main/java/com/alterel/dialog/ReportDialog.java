/*
 * Shows a report dialog where the user picks a reason from a radio group, may type an extra
 * description, and submits both for one user id. newInstance stores the title and the target id in
 * the fragment arguments. setDialogContentView reads them back, fills the title and buttons, and
 * wires the confirm button to reportUser. reportUser posts the form with the stored token and
 * platform info and parses the JSON reply into BaseModel in parseNetworkResponse. On a network
 * error, or on a success flag of "1", it shows a toast and dismisses.
 */
package com.alterel.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alterel.app.BaseDialogFragment;
import com.alterel.entity.BaseModel;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.utils.LogUtil;
import com.alterel.utils.ToastUtil;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：举报弹框
 */
public class ReportDialog extends BaseDialogFragment {
    /**
     * Arguments key for the reported user's id; newInstance writes it after the base bundle is
     * built and setDialogContentView reads it.
     */
    private static final String KEY_USER_ID = "userId";
    /**
     * Filled from the arguments each time the view is set up, so reportUser still has the id after
     * the fragment is rebuilt from its bundle.
     */
    private String mUserId;

    /**
     * 获取一个实例
     *
     * @param title  标题
     * @param userId 需要举报的userId
     * @return ReportDialog
     */
    public static ReportDialog newInstance(String title, String userId) {
        ReportDialog reportDialog = new ReportDialog();
        // No message and no button labels are passed, so both buttons keep the layout's text; the
        // final true fills the isCanceledOnTouch slot, as in the other dialogs' factories.
        reportDialog.setArguments(getDialogBundle(title, null, null, null, true));
        // The id is added to the same Bundle after setArguments, so it travels with the title
        // data.
        reportDialog.getArguments().putString(KEY_USER_ID, userId);
        return reportDialog;
    }

    /**
     * 举报用户
     *
     * @param reason     举报理由
     * @param reasonMore 举报描述
     */
    private void reportUser(String reason, String reasonMore) {
        // Without a target id there is nothing to report, so the dialog just closes.
        if (TextUtils.isEmpty(mUserId)) {
            dismiss();
        } else if (reason != null) {
            LogUtil.e("LMF", "举报原因" + reason);
            LogUtil.e("LMF", "举报内容" + reasonMore);
            // contentId carries the checked radio button's visible text, and content carries the
            // trimmed free text, which may be an empty string.
            OkHttpUtils.post().url("https://api.example:8092/loveapk_english/space/report.json")
                    .addHeader("token", PlatformInfoStore.getToken())
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                    .addParams("uid", mUserId)
                    .addParams("contentId", reason)
                    .addParams("content", reasonMore)
                    .build()
                    .execute(new Callback<BaseModel>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // 弹框已关闭（取消或重建）时不再处理
                            if (!isAdded()) {
                                // Once the fragment is detached, getActivity is null and getString
                                // would throw, so the callback stops here.
                                return;
                            }
                            ToastUtil.showShortToast(getActivity(), getString(R.string.report_fail));
                            dismiss();
                        }

                        @Override
                        public void onResponse(BaseModel response, int id) {
                            // A null response comes from an empty body in parseNetworkResponse; a
                            // null response and a detached fragment are both ignored.
                            if (response != null && isAdded()) {
                                String isSucceed = response.getIsSucceed();
                                // Only the string "1" counts as success; any other value leaves
                                // the dialog open and shows no toast.
                                if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                    ToastUtil.showShortToast(getActivity(), getString(R.string.report_success));
                                    dismiss();
                                }
                            }
                        }

                        @Override
                        public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
                            // The body is read once as text; an empty body yields null instead of
                            // a parse attempt.
                            String result = response.body().string();
                            if (!TextUtils.isEmpty(result)) {
                                return JSON.parseObject(result, BaseModel.class);
                            }
                            return null;
                        }
                    });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_report;
    }

    @Override
    protected void setDialogContentView(View rootView) {
        final TextView tvTitle = (TextView) rootView.findViewById(R.id.dialog_report_title);
        final View vDivider = rootView.findViewById(R.id.dialog_report_divider);
        final RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.dialog_reason_group);
        final EditText reasonMore = (EditText) rootView.findViewById(R.id.dialog_report_reason_more);
        final Button btnSure = (Button) rootView.findViewById(R.id.dialog_report_sure);
        final Button btnCancel = (Button) rootView.findViewById(R.id.dialog_report_cancel);

        // Read here, before any click can reach reportUser.
        mUserId = getArguments().getString(KEY_USER_ID);
        final String title = getDialogTitle();
        // An empty or missing title hides both the title and its divider.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }

        String sure = getDialogPositive();
        // Blank labels keep the layout's default button text.
        if (!TextUtils.isEmpty(sure)) {
            btnSure.setText(sure);
        }

        String cancel = getDialogNegative();
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        }

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById gives
                // null, which leads to the empty-reason toast.
                final RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (radioButton != null && radioButton.getText() != null) {
                    final String selectedText = radioButton.getText().toString().trim();
                    // A checked button whose label trims to empty sends nothing and shows no
                    // toast.
                    if (!TextUtils.isEmpty(selectedText)) {
                        reportUser(selectedText, reasonMore.getText().toString().trim());
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.report_reason_empty));
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without sending a request.
                dismiss();
            }
        });
    }
}
