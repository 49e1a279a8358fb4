/*
 * Keeps emoji out of the field with an input filter that strips those characters from each edit
 * before it is applied.
 */
package com.alterel.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that takes no emoji: emoji (characters outside the basic plane and other symbols)
 * typed or pasted are dropped.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setFilters replaces the whole array, so a filter set earlier, such as one from
        // android:maxLength, no longer applies.
        setFilters(new InputFilter[]{new EmojiFilter()});
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // Both halves of a surrogate pair are dropped, along with the zero width joiner
                // and variation selector 16 that join emoji sequences.
                if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL || c == '\u200d' || c == '\ufe0f') {
                    dropped = true;
                } else {
                    kept.append(c);
                }
            }
            // Null tells the framework to take the edit as it is; otherwise only the kept text
            // goes in, so typing a, a smiley and b inserts ab.
            return dropped ? kept.toString() : null;
        }
    }
}
