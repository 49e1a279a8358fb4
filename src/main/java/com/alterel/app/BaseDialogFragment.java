/*
 * A static factory packs a dialog's texts, cancelable flag and optional rows into the arguments
 * Bundle. onCreate then applies the no-title style and the flag. onCreateView inflates the
 * subclass's layout and hands it to setDialogContentView. The protected getters read the texts
 * back from the arguments, so a subclass fills its widgets from them while it sets up its content
 * view.
 */
package com.alterel.app;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialogs: keeps title, message, button texts, cancelable and the rows of a
 * list dialog in the arguments,
 * inflates the subclass's layout and hands it to setDialogContentView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * The bundle builders and the getters must use the same keys, or a value that was stored reads
     * back as null.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_CANCELABLE = "cancelable";
    private static final String KEY_LIST = "list";

    protected static Bundle getDialogBundle(String title, String message, String positive, String negative, boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_POSITIVE, positive);
        bundle.putString(KEY_NEGATIVE, negative);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        return bundle;
    }

    /**
     * The same, with a list dialog's rows, so that a dialog the system recreates still has them.
     */
    protected static Bundle getDialogBundle(String title, String message, String positive, String negative, boolean cancelable, List<String> list) {
        Bundle bundle = getDialogBundle(title, message, positive, negative, cancelable);
        // Copies the rows into an ArrayList, which putStringArrayList needs; a null list throws
        // here.
        bundle.putStringArrayList(KEY_LIST, new ArrayList<>(list));
        return bundle;
    }

    protected abstract int getLayoutResId();

    protected abstract void setDialogContentView(View contentView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, so only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            // When the key is absent the dialog stays cancelable.
            setCancelable(getArguments().getBoolean(KEY_CANCELABLE, true));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutResId(), container, false);
        // Runs before the view is returned, so the subclass binds its widgets before the dialog
        // shows them.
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

    protected List<String> getDialogList() {
        return getArguments().getStringArrayList(KEY_LIST);
    }

    private String getArgument(String key) {
        // When there are no arguments, every text getter gives null.
        return getArguments() == null ? null : getArguments().getString(key);
    }
}
