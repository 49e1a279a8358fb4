/*
 * FragmentActivity base that requests a title-less portrait window, sets and binds the subclass
 * layout, then runs initViews, initData and onPostInit. onReleaseResources runs after onDestroy.
 * No server parameter sync happens here.
 */
package com.alterel.app;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import butterknife.ButterKnife;

public abstract class BaseFragmentActivity extends FragmentActivity {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected void onPostInit() {

    }

    protected void onReleaseResources() {

    }

    protected void setNoTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls come before super.onCreate and setContentView because window features cannot
        // be requested once content exists.
        setNoTitle();
        setPortrait();
        super.onCreate(savedInstanceState);

        // With a layout id of 0 or less nothing is inflated or bound, yet the init hooks still
        // run.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }

        initViews();
        initData();
        onPostInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onReleaseResources();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
