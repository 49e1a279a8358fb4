/*
 * Base activity that wraps each subclass screen in a shared title bar layout. onCreate sets that
 * layout and wires the bar. It then inflates the subclass layout into the content container and
 * binds it with ButterKnife before running initViews, initData and onPostInit. The bar views are
 * found before the subclass hooks run, so showTitle and the right-side views can be used from
 * initViews.
 */
package com.alterel.app;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amorIn.online.R;

public abstract class BaseTitleBarActivity extends FragmentActivity {

    ImageView leftIcon;
    TextView titleView;
    ImageView rightIcon;
    TextView rightText;
    FrameLayout contentContainer;

    /**
     * The left icon always closes the screen. The right icon and text are made visible through
     * showIcon and showText, which subclasses can override to hide or restyle them.
     */
    private void initTitleBar() {
        leftIcon = (ImageView) findViewById(R.id.common_iv_left);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        rightIcon = (ImageView) findViewById(R.id.common_iv_right);
        rightText = (TextView) findViewById(R.id.common_tv_right);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseTitleBarActivity.this.finish();
            }
        });
        showIcon(rightIcon);
        showText(rightText);
    }

    protected abstract int getLayoutId();

    protected void showIcon(ImageView rightIcon) {
        rightIcon.setVisibility(View.VISIBLE);
    }

    protected void showText(TextView rightText) {
        rightText.setVisibility(View.VISIBLE);
    }

    protected void showTitle(String title) {
        // An empty or null title keeps the text already in the view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected void setNoTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void onPostInit() {

    }

    protected void onReleaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitle();
        setPortrait();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_title_bar);
        initTitleBar();

        if (getLayoutId() > 0) {
            // The layout is inflated without a parent and bound against that view, so subclass
            // ButterKnife fields resolve inside the subclass layout rather than the title bar.
            View container = LayoutInflater.from(this).inflate(getLayoutId(), null);
            ButterKnife.bind(this, container);
            contentContainer = (FrameLayout) findViewById(R.id.common_content_container);

            // Clears anything already in the container, so only the subclass layout is shown.
            if (contentContainer.getChildCount() > 0) {
                contentContainer.removeAllViews();
            }

            contentContainer.addView(container);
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
