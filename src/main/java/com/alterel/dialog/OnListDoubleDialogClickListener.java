package com.alterel.dialog;

import android.view.View;

/**
 * A row tap gives the tapped row's string instead of its position.
 */
public interface OnListDoubleDialogClickListener {
    void onPositiveClick(View v);

    void onNegativeClick(View v);

    void onItemClick(View v,String name);
}
