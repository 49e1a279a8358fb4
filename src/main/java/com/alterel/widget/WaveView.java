/*
 * Draws rings that expand from the view's centre as a pulsing wave. A task that reposts itself
 * invalidates the view every interval ms from construction onward. Each onDraw starts one more
 * circle and moves every active circle out by radiusStep, and once all circles have started it
 * resets them together. init runs before the refresh task starts, because drawing needs the circle
 * list and the radii.
 */
package com.alterel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alterel.utils.DensityUtil;
import com.alterel.utils.LogUtil;
import com.amorIn.online.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹View，包括渐变效果
 */
public class WaveView extends View {
    private Paint paint;// 画笔
    private float initRadius;// 初始半径
    private float maxRadius;// 最大半径
    private int radiusStep;// 每次刷新半径的增长量
    private int interval;// 水波纹刷新间隔
    private List<WaveCircle> circles;// 水波纹集合
    /**
     * Number of circles active in the current frame; it grows by one per draw, up to the list
     * size.
     */
    private int drawnCount;// 已绘制的个数
    /**
     * Reposts itself on every run, so once the view is constructed it repaints every 50 ms.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(refreshTask, interval);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        refreshTask.run();
    }

    private void initCircles() {
        circles = new ArrayList<WaveCircle>();
        // One circle is made per frame needed to cross the radius range, e.g. (540 - 180) / 6 =
        // 60. A fractional count rounds up, because the loop tests i < circleCount.
        float circleCount = (maxRadius - initRadius) / radiusStep;
        for (int i = 0; i < circleCount; i++) {
            WaveCircle waveCircle = new WaveCircle();
            // The first radiusStep / 3 circles (2) use alpha 159. Later ones fade from 95; for 60
            // circles, i = 59 gives 95 - 59 / 1.875 ≈ 63.
            if (i < radiusStep / 3)
                waveCircle.setAlpha(159);
            else
                waveCircle.setAlpha((int) (95 - i / (circleCount / 32)));
            waveCircle.setRadius(initRadius);
            circles.add(waveCircle);
        }
    }

    private void init(Context context) {
        initRadius = DensityUtil.dip2px(context, 60);// 初始半径为60dp
        maxRadius = DensityUtil.getScreenWidth(context) / 2;// 最大半径为屏幕宽度的一半
        radiusStep = 6;
        LogUtil.e("WaveView", "mInitRadius = " + initRadius + "  mMaxRadius = " + maxRadius);
        interval = 50;
        paint = new Paint();
        paint.setAntiAlias(false);// 不设置抗锯齿
        paint.setStyle(Paint.Style.STROKE);// 绘制空心圆
        paint.setColor(getResources().getColor(R.color.main_color));
        initCircles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();// 获得当前View的宽度
        int height = getHeight();// 获得当前View的高度
        int centerX = width / 2;
        int centerY = height / 2;

        if (circles != null) {
            drawnCount++;
            int size = circles.size();
            // Once every circle has started, all radii return to initRadius and the cycle begins
            // again with one circle; with 60 circles at 50 ms a cycle lasts 3 s.
            if (drawnCount > size) {
                drawnCount = 1;
                for (int i = 0; i < size; i++) {
                    WaveCircle circle = circles.get(i);
                    circle.setRadius(initRadius);
                }
            }

            for (int j = 0; j < drawnCount; j++) {
                WaveCircle circle = circles.get(j);
                float radius = circle.getRadius();
                // Each circle grows by radiusStep px per frame, drawing a 1 px ring at every step,
                // so each frame shows a band 6 px wide.
                for (int k = 0; k < radiusStep; k++) {
                    radius++;
                    // A ring that passes maxRadius snaps back to initRadius and draws nothing for
                    // the rest of this frame's steps.
                    if (radius > maxRadius)
                        circle.setRadius(initRadius);
                    else {
                        circle.setRadius(radius);
                        // Alpha is applied to each ring after init set the colour, so each
                        // circle's fade replaces the colour's own alpha.
                        paint.setAlpha(circle.getAlpha());
                        canvas.drawCircle(centerX, centerY, radius, paint);
                    }
                }
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSize;

        // In AT_MOST or UNSPECIFIED mode each side takes the full diameter, maxRadius * 2,
        // whatever size the spec gives.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            // Must be this size
            widthSize = widthSpecSize;
        } else {
            widthSize = (int) (maxRadius * 2);
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSize;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            // Must be this size
            heightSize = heightSpecSize;
        } else {
            heightSize = (int) (maxRadius * 2);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 水波纹实体
     */
    private class WaveCircle {
        private float radius;
        private int alpha;

        public float getRadius() {
            return radius;
        }

        public int getAlpha() {
            return alpha;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }
    }
}
