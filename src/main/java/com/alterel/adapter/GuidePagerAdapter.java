/*
 * Serves fragments from a list to a ViewPager, reporting zero pages and returning null items while
 * that list is null.
 */
package com.alterel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页的ViewPager适配器
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    protected GuidePagerAdapter() {
        super(null);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount.
        return fragments == null ? null : fragments.get(position);
    }
}
