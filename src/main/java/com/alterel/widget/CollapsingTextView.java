/*
 * Shows a block of text that folds to a set number of lines, with a toggle below it to expand or
 * collapse. Attributes give the line limit, colors and sizes, with defaults of 5 lines, black
 * text, 16sp content and 18sp toggle; the sizes are converted to pixels at construction. setText
 * posts a check that reads the laid-out line count: text within the limit hides the toggle and
 * clears any fixed height, while longer text starts folded. Each click then flips between folded
 * and unfolded, and updateState fixes the content height to the line height times the number of
 * lines to show.
 */
package com.alterel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.StyleableIds;
import com.alterel.utils.DensityUtil;
import com.amorIn.online.R;

/**
 * 可展开折叠的TextView
 */
public class CollapsingTextView extends LinearLayout {

    private int maxLines;
    private int textColor;
    private int toggleTextColor;
    /**
     * 字体大小，单位px
     */
    private float textSize, toggleTextSize;
    /**
     * IDLE means the text fits and no toggle is shown; only FOLDED and UNFOLDED react to clicks.
     */
    private STATE state = STATE.IDLE;
    private TextView contentText, toggleText;
    private OnClickListener toggleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // In IDLE the state is left as it is, and updateState changes nothing.
            if (state == STATE.FOLDED) {
                // 将要展开
                state = STATE.UNFOLDED;
            } else if (state == STATE.UNFOLDED) {
                // 将要折叠
                state = STATE.FOLDED;
            }
            updateState();
        }
    };

    public CollapsingTextView(Context context) {
        this(context, null);
    }

    public CollapsingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.Styleable.CollapsingTextView,
                defStyleAttr, 0);
        // 依次为：最大行数、文字颜色、文字大小、按钮文字颜色、按钮文字大小
        maxLines = typedArray.getInteger(StyleableIds.Styleable.CollapsingTextView_maxLines, 5);
        textColor = typedArray.getColor(StyleableIds.Styleable.CollapsingTextView_contentTextColor, Color.BLACK);
        // getDimension returns pixels, so the 16sp fallback is converted first; at a scale of 2.0
        // it becomes 32 px.
        textSize = typedArray.getDimension(StyleableIds.Styleable.CollapsingTextView_contentTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        toggleTextColor = typedArray.getColor(StyleableIds.Styleable.CollapsingTextView_btnTextColor, Color.BLACK);
        toggleTextSize = typedArray.getDimension(StyleableIds.Styleable.CollapsingTextView_btnTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        typedArray.recycle();

        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        initViews(context);
    }

    /**
     * 根据{@link #state}更新界面
     */
    private void updateState() {
        switch (state) {
            case UNFOLDED:
                toggleText.setText(getResources().getString(R.string.folded));
                // setHeight pins both the minimum and the maximum height; a 40 px line height and
                // 8 lines give 320 px when unfolded.
                contentText.setHeight(contentText.getLineHeight() * contentText.getLineCount());
                break;
            case FOLDED:
                toggleText.setText(getResources().getString(R.string.unfolded));
                // Folded with maxLines 5, the same text is pinned at 40 × 5 = 200 px, which clips
                // the lines below.
                contentText.setHeight(contentText.getLineHeight() * maxLines);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化操作
     */
    private void initViews(Context context) {
        // 内容TextView
        contentText = new TextView(context);
        contentText.setTextColor(textColor);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Index 0 keeps the content above the toggle, which is added at index 1.
        addView(contentText, 0, contentLp);

        // 展开或折叠按钮
        toggleText = new TextView(context);
        LinearLayout.LayoutParams toggleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        toggleLp.gravity = Gravity.RIGHT;
        toggleLp.setMargins(0, DensityUtil.dip2px(context, 8.0F), 0, 0);
        toggleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, toggleTextSize);
        toggleText.setTextColor(toggleTextColor);
        toggleText.setGravity(Gravity.CENTER);
        toggleText.setOnClickListener(toggleClickListener);
        addView(toggleText, 1, toggleLp);
    }

    /**
     * Text set directly on the returned view skips the fold check that setText posts.
     */
    public TextView getContentTextView() {
        return contentText;
    }

    /**
     * Only stores the limit; it takes effect at the next setText or fold, not on the text already
     * shown.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * 给{@link CollapsingTextView}设置要显示的文字，并根据内容计算可展开折叠状态
     *
     * @param text 要显示的文字
     */
    public void setText(String text) {
        contentText.setText(text);
        // getLineCount is 0 until the new text has been laid out, so the check is posted to run
        // later on the UI thread rather than inline.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // Equality counts as fitting: text of exactly maxLines lines shows no toggle.
                if (contentText.getLineCount() <= maxLines) {
                    toggleText.setVisibility(GONE);
                    state = STATE.IDLE;
                    // Drops the fixed height that an earlier fold or unfold set.
                    contentText.setMinHeight(0);
                    contentText.setMaxHeight(Integer.MAX_VALUE);
                } else {
                    toggleText.setVisibility(VISIBLE);
                    state = STATE.FOLDED;
                    // 折叠
                    updateState();
                }
            }
        });
    }

    /**
     * Colors only the content text; the toggle keeps the color set from its attribute.
     */
    public void setTextColor(int color) {
        contentText.setTextColor(color);
    }

    /**
     * 设置{@link CollapsingTextView}文字大小
     *
     * @param size 字体大小，单位sp
     */
    public void setTextSize(int size) {
        // Unlike the constructor path, which sets pixels, this takes sp.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    private enum STATE {
        IDLE, UNFOLDED, FOLDED
    }
}
