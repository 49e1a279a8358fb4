package com.alterel.app;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's dialogs: keeps title, message, button texts and cancelable in the arguments,
 * inflates the subclass's layout and hands it to setDialogContentView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_CANCELABLE = "cancelable";

    protected static Bundle getDialogBundle(String title, String message, String positive, String negative, boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_POSITIVE, positive);
        bundle.putString(KEY_NEGATIVE, negative);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        return bundle;
    }

    protected abstract int getLayoutResId();

    protected abstract void setDialogContentView(View contentView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            setCancelable(getArguments().getBoolean(KEY_CANCELABLE, true));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutResId(), container, false);
        setDialogContentView(contentView);
        return contentView;
    }

    protected String getDialogTitle() {
        return getArgument(KEY_TITLE);
    }

    protected String getDialogMessage() {
        return getArgument(KEY_MESSAGE);
    }

    protected String getDialogPositive() {
        return getArgument(KEY_POSITIVE);
    }

    protected String getDialogNegative() {
        return getArgument(KEY_NEGATIVE);
    }

    private String getArgument(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }
}
