/*
 * Rotates ViewPager pages about their vertical axis around a shared edge, so paging looks like
 * turning a cube.
 */
package com.alterel.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CubeTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {

        // The page leaving to the left pivots on its right edge and the entering page pivots on
        // its left edge. Position -0.5 gives -45 degrees and 0.5 gives 45. Pages beyond 1 are left
        // as they are.
        if (position <= 0f) {
            page.setPivotX(page.getMeasuredWidth());
            page.setPivotY(page.getMeasuredHeight() * 0.5f);
            page.setRotationY(90f * position);
        } else if (position <= 1f) {
            page.setPivotX(0f);
            page.setPivotY(page.getMeasuredHeight() * 0.5f);
            page.setRotationY(90f * position);
        }
    }
}
