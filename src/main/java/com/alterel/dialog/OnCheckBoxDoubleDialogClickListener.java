package com.alterel.dialog;

import android.view.View;

import java.util.List;

/**
 * Confirm receives the ticked strings in the order they were ticked.
 */
public interface OnCheckBoxDoubleDialogClickListener {
    void onPositiveClick(View v, List<String> selectList);

    void onNegativeClick(View v);
}
