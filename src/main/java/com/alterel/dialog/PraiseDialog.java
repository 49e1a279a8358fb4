/*
 * Asks the user to open this app's page in a store and sends a market link when they agree. There
 * are no texts or listener to pass, so show needs only a fragment manager. Confirm builds a view
 * intent for the app's package and pins it to one store package when that is installed. Either
 * button then dismisses.
 */
package com.alterel.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.alterel.app.BaseDialogFragment;
import com.alterel.utils.VersionInfoUtil;
import com.amorIn.online.R;

public class PraiseDialog extends BaseDialogFragment {

    public static void show(FragmentManager fragmentManager){
        // Shown under a fixed tag.
        new PraiseDialog().show(fragmentManager,"PraiseDialog");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_praise;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, after super.onCreate and before the dialog is created, so the style applies to
        // it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_Panel);
    }

    @Override
    protected void setDialogContentView(View contentView) {
        Button btnSure = (Button) contentView.findViewById(R.id.dialog_praise_sure);
        Button btnCancel = (Button) contentView.findViewById(R.id.dialog_praise_cancel);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The link names this app's own package.
                intent.setData(Uri.parse("market://details?id=" + VersionInfoUtil.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When the store package named here is installed, the intent goes only to it;
                // otherwise any app that handles market links may open it.
                if (VersionInfoUtil.checkAPKExist("com.android.vending")) {
                    intent.setPackage("com.android.vending");
                }
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app on the device handles market links: the dialog just closes.
                }
                // Runs whether or not the store opened, so the dialog closes in every case.
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
