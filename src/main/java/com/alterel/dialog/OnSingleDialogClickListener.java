package com.alterel.dialog;

import android.view.View;

/**
 * Click listener for a dialog with a single button
 */

public interface OnSingleDialogClickListener {

    /**
     * Gets the tapped button's view.
     */
    void onPositiveClick(View v);
}
