/*
 * Shows a two-step guide. Tapping the left panel hides it and reveals the right one; tapping the
 * right panel hides it and closes the activity.
 */
package com.alterel.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alterel.app.BaseActivity;
import com.amorIn.online.R;

public class GuideActivity extends BaseActivity{
    @BindView(R.id.guide_left)
    LinearLayout mLlGuideLeft;
    @BindView(R.id.guide_right)
    LinearLayout mLlGuideRight;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The panels' starting visibility comes from the layout, since initViews is empty. This
        // handler only swaps left for right.
        mLlGuideLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlGuideLeft.setVisibility(View.GONE);
                mLlGuideRight.setVisibility(View.VISIBLE);
            }
        });
        mLlGuideRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlGuideRight.setVisibility(View.GONE);
               finish();
            }
        });
    }
}
