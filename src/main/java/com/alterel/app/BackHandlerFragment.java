/*
 * Base fragment that inflates a subclass layout, binds it with ButterKnife, runs the subclass
 * setup hooks and tells its host activity each time it starts. The host must implement
 * BackHandlerListener. onCreate checks this and keeps the reference that onStart uses.
 */
package com.alterel.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BackHandlerFragment extends Fragment {

    private BackHandlerListener listener;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected void onPreCreate() {

    }

    protected void onReleaseResources() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();

        if (activity instanceof BackHandlerListener) {
            listener = (BackHandlerListener) activity;
        } else {
            // Failing here during onCreate lets onStart call the listener without a null check.
            throw new ClassCastException("Hosting Activity must implement " +
                    "BackHandlerListener");
        }

        onPreCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated afresh on every view creation. initViews runs before initData, so
        // data setup can use the bound views.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        initViews();
        initData();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the platform's own teardown.
        onReleaseResources();
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.onFragmentStart(this);
    }

    public interface BackHandlerListener {
        void onFragmentStart(BackHandlerFragment backHandlerFragment);
    }
}
