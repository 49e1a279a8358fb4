/*
 * Forwards each onTextChanged event of the field to one optional callback; the before and after
 * events are ignored.
 */
package com.alterel.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框，输入内容变化时通知TextWatcherCallback
 */
public class ClearableEditText extends EditText {

    private TextWatcherCallback textWatcherCallback;

    public interface TextWatcherCallback {
        void handleTextChanged(CharSequence s, int start, int before, int count);
    }

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        // Chaining with editTextStyle keeps the platform's default field look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The watcher is added after super has applied any XML text, so that text is never
        // reported, and changes before setTextWatcherCallback are skipped as well.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcherCallback != null) {
                    textWatcherCallback.handleTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Replaces any earlier callback; null turns forwarding off.
     */
    public void setTextWatcherCallback(TextWatcherCallback callback) {
        this.textWatcherCallback = callback;
    }
}
