/*
 * Serves main-page fragments to a ViewPager through the given FragmentManager. setFragments
 * installs a list only when it is non-empty, and until then getCount reports zero pages.
 */
package com.alterel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alterel.utils.Utils;

import java.util.List;

/**
 * 主页ViewPager的Fragment适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 设置Fragment集合，空集合时不替换
     * @param fragments Fragment集合
     */
    public void setFragments(List<Fragment> fragments) {
        // A list that Utils.isListEmpty reports as empty is ignored, so the previous list stays in
        // place.
        if (!Utils.isListEmpty(fragments)) {
            this.fragments = fragments;
        }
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
