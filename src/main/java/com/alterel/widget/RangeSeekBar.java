/*
 * Draws a track with two round thumbs and lets a drag move either one, keeping the lower thumb at
 * or before the upper. Selected ends are kept as fractions from 0 to 1; normalizedToScreen and
 * screenToNormalized map them to pixels inset by the thumb radius, and normalizedToValue turns
 * them into the caller's number type for the listener. The listener hears on release, and on each
 * move as well when setNotifyWhileDragging is on.
 */
package com.alterel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.alterel.utils.DensityUtil;

/**
 * 双滑块范围选择条：在 min 与 max 之间选出一段范围
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private final T absoluteMinValue;
    private final T absoluteMaxValue;
    /**
     * Fractions of the range: 0 is absoluteMinValue and 1 is absoluteMaxValue; the min never
     * exceeds the max.
     */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    private boolean notifyWhileDragging = false;
    private OnRangeSeekBarChangeListener<T> listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float lineHeight;
    // 正在拖动的滑块：0 无，1 最小值，2 最大值
    private int pressedThumb = 0;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        // The radius also insets the track at both ends, so a thumb at 0 or 1 is drawn whole.
        thumbRadius = DensityUtil.dip2px(context, 12);
        lineHeight = DensityUtil.dip2px(context, 3);
        setFocusable(true);
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setSelectedMinValue(T value) {
        // The value is clamped between 0 and the current max, so set the max first when raising
        // both above it; the listener is not called.
        normalizedMinValue = Math.max(0d, Math.min(valueToNormalized(value), normalizedMaxValue));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMaxValue = Math.min(1d, Math.max(valueToNormalized(value), normalizedMinValue));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width limit the bar asks for 200dp; the height is one thumb diameter plus
        // padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? DensityUtil.dip2px(getContext(), 200) : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        // The grey full track goes first, then the selected part, the thumbs and their white
        // centers over it.
        canvas.drawRect(thumbRadius, centerY - lineHeight / 2, getWidth() - thumbRadius, centerY + lineHeight / 2, paint);
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        paint.setColor(Color.rgb(0xff, 0x40, 0x81));
        canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);
        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(minX, centerY, thumbRadius / 2, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float minDistance = Math.abs(x - normalizedToScreen(normalizedMinValue));
                float maxDistance = Math.abs(x - normalizedToScreen(normalizedMaxValue));
                // 两个滑块重叠时，点在右边拖最大值，点在左边拖最小值
                pressedThumb = minDistance < maxDistance || (minDistance == maxDistance && x < normalizedToScreen(normalizedMinValue)) ? 1 : 2;
                setPressed(true);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the move events mid-drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Tracking the down event moves the chosen thumb straight to the touch point, even
                // one far from the thumb.
                trackTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    trackTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != 0) {
                    trackTouchEvent(event);
                    pressedThumb = 0;
                    setPressed(false);
                    // The release always notifies, even when dragging already did.
                    notifyListener();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps the values where the drag left them, without notifying.
                pressedThumb = 0;
                setPressed(false);
                break;
        }
        return true;
    }

    private void trackTouchEvent(MotionEvent event) {
        double value = screenToNormalized(event.getX());
        if (pressedThumb == 1) {
            // Clamping to the other thumb lets the thumbs meet but not cross.
            normalizedMinValue = Math.min(value, normalizedMaxValue);
        } else {
            normalizedMaxValue = Math.max(value, normalizedMinValue);
        }
        invalidate();
        if (notifyWhileDragging) {
            notifyListener();
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, normalizedToValue(normalizedMinValue), normalizedToValue(normalizedMaxValue));
        }
    }

    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        double min = absoluteMinValue.doubleValue();
        double value = min + normalized * (absoluteMaxValue.doubleValue() - min);
        if (absoluteMinValue instanceof Integer) {
            // Whole types round to nearest: a range of 0 to 100 at fraction 0.333 gives 33.3,
            // returned as 33.
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    private double valueToNormalized(T value) {
        double min = absoluteMinValue.doubleValue();
        double range = absoluteMaxValue.doubleValue() - min;
        // A zero range maps every value to 0 instead of dividing by zero.
        return range == 0 ? 0d : (value.doubleValue() - min) / range;
    }

    private float normalizedToScreen(double normalized) {
        // With thumb radius 36 and width 300 the track spans 228 px, so 0.5 lands at 36 + 114 =
        // 150.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double screenToNormalized(float screenX) {
        float width = getWidth() - 2 * thumbRadius;
        // Before layout the width is 0, so any touch maps to the min end.
        if (width <= 0) {
            return 0d;
        }
        // Touches past either end clamp to 0 or 1.
        return Math.min(1d, Math.max(0d, (screenX - thumbRadius) / width));
    }
}
