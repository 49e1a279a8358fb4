package com.alterel.dialog;

import android.view.View;

/**
 * Separate callbacks for the confirm and cancel buttons of a dialog.
 */
public interface OnDoubleDialogClickListener {
    void onPositiveClick(View v);

    void onNegativeClick(View v);
}
