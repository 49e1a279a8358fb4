/*
 * Shows up to five strings around the selected one and changes the selection as the finger drags,
 * one item per row height from the press point. The selection is an index into the list from
 * setData; drawing and touch both read it, and it stays inside the list, or at 0 when the list is
 * empty.
 */
package com.alterel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alterel.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the middle row is the selected one; dragging up or down moves the
 * selection by one item per row height.
 */
public class WheelView extends View {

    private static final int ITEM_NUMBER = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int unitHeight;
    private List<String> data = new ArrayList<>();
    private int selectedIndex;
    private float downY;
    /**
     * Selection at the press; each move is measured from it, not from the last move.
     */
    private int downIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unitHeight = DensityUtil.dip2px(context, 36);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        // The caller's list itself is kept, and the selection goes back to the first item.
        this.data = data == null ? new ArrayList<String>() : data;
        selectedIndex = 0;
        invalidate();
    }

    public void setDefaultIndex(int index) {
        if (index >= 0 && index < data.size()) {
            selectedIndex = index;
            invalidate();
        }
    }

    public String getSelectedText() {
        return data.isEmpty() ? null : data.get(selectedIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(unitHeight * ITEM_NUMBER, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - unitHeight / 2f, getWidth(), centerY - unitHeight / 2f, paint);
        canvas.drawLine(0, centerY + unitHeight / 2f, getWidth(), centerY + unitHeight / 2f, paint);
        // Offsets run from -2 to 2; rows past either end of the list are left blank.
        for (int offset = -ITEM_NUMBER / 2; offset <= ITEM_NUMBER / 2; offset++) {
            int index = selectedIndex + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            paint.setTextSize(unitHeight * (offset == 0 ? 0.5f : 0.4f));
            // Subtracting half of descent plus ascent centers the glyphs on the row's middle
            // instead of setting their baseline there.
            float y = centerY + offset * unitHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downIndex = selectedIndex;
                // Returning true on down is what makes the view receive the move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging down shows earlier items: with rows of 108 px, a drag of 170 px down
                // rounds to 2, so the index falls by 2.
                int index = downIndex - Math.round((event.getY() - downY) / unitHeight);
                // With an empty list the upper bound is -1 and the lower bound wins, keeping 0.
                selectedIndex = Math.max(0, Math.min(data.size() - 1, index));
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
