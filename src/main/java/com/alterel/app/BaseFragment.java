/*
 * Base fragment that inflates its layout once and reuses that view across view recreations. On
 * every onCreateView it binds the view with ButterKnife and reruns initViews and initData.
 * onPreCreate runs during onCreate, and onReleaseResources runs after onDestroy.
 */
package com.alterel.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected void onPreCreate() {

    }

    protected void onReleaseResources() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("TAG", "BaseFragment onCreateView    OK!!");

        // The view is inflated only on the first call; later calls return the same instance, so
        // state set on its widgets survives onDestroyView.
        if (rootView == null) {
            // A layout id of 0 or less leaves the fragment without a view, and the init hooks do
            // not run.
            if (getLayoutId() <= 0) {
                return null;
            }

            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // Binding and both init hooks repeat on every call, so initViews and initData must
        // tolerate running again on the same view.
        ButterKnife.bind(this, rootView);
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onReleaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i("TAG", " BaseFragment onResume    OK!!");
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
