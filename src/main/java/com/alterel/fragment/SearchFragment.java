/*
 * Supplies the fragment_search layout to BaseFragment and adds no views, listeners or data loading
 * of its own.
 */
package com.alterel.fragment;

import com.alterel.app.BaseFragment;
import com.amorIn.online.R;

public class SearchFragment extends BaseFragment{
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
