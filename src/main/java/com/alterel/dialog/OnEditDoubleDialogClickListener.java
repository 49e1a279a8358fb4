package com.alterel.dialog;

import android.view.View;

/**
 * Confirm receives the field's text as read at the moment of the click.
 */
public interface OnEditDoubleDialogClickListener {
    void onPositiveClick(View v, String text);

    void onNegativeClick(View v);
}
