/*
 * Stops a vertical ScrollView from taking gestures meant for a horizontally swiping child. Each
 * ACTION_DOWN resets the running totals, each ACTION_MOVE adds the travel since the previous
 * event, and interception is refused while horizontal travel leads.
 */
package com.alterel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 解决ScrollView中嵌套水平滑动ViewPager的卡顿现象
 */
public class ScrollViewForViewPager extends ScrollView {
    private float sumDx;
    private float sumDy;
    private float lastX;
    private float lastY;

    public ScrollViewForViewPager(Context context) {
        super(context);
    }

    public ScrollViewForViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Absolute distances are summed, so back-and-forth movement adds up instead of
                // cancelling out.
                this.sumDx += Math.abs(x - this.lastX);
                this.sumDy += Math.abs(y - this.lastY);
                this.lastX = x;
                this.lastY = y;
                // 水平滑动为主时不拦截，交给ViewPager处理
                if (this.sumDx > this.sumDy || (this.sumDy - this.sumDx > 0.0F && this.sumDy - this.sumDx < 30.0F)) {
                    // A vertical lead under 30 px is also left to the child: totals of dx 10 and
                    // dy 35 return false, while dx 10 and dy 45 fall through to ScrollView, as do
                    // equal totals.
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.sumDy = 0.0F;
                this.sumDx = 0.0F;
                this.lastX = ev.getX();
                this.lastY = ev.getY();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
