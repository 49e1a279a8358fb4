/*
 * Supplies a ViewPager with pages taken from a list of fragments, using FragmentStatePagerAdapter,
 * which may destroy and rebuild off-screen fragments.
 */
package com.alterel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alterel.utils.Utils;

import java.util.List;

public class RightMenuPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public RightMenuPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A null or empty list is ignored and the previous list is kept. Until a non-empty list is
     * set, the pager has zero pages.
     */
    public void setFragments(List<Fragment> fragments) {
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
        return fragments == null ? null : fragments.get(position);
    }
}
