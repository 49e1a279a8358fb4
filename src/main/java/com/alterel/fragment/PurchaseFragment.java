/*
 * Shows a purchase screen with two tab labels over a swipeable pager, where tapping a label
 * switches pages and a page change restyles the labels. initViews fills the pager through
 * RightMenuPagerAdapter with a single PayBeanFragment and sets the page-0 look; initData then
 * wires the clicks and the page listener. Tab styling is set in two places, the initial setup and
 * onPageSelected, so both must change together.
 */
package com.alterel.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alterel.adapter.RightMenuPagerAdapter;
import com.alterel.app.BaseFragment;
import com.alterel.widget.ScrollControlViewPager;
import com.amorIn.online.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment extends BaseFragment {
    @BindView(R.id.fragment_rightmenu_private_msg)
    TextView mTvBean;
    @BindView(R.id.fragment_rightmenu_watch_me)
    TextView mTvMember;
    @BindView(R.id.fragment_rightmenu_viewpager)
    ScrollControlViewPager mViewPager;

    @BindView(R.id.pay_left_bg)
    View pay_left_bg;

    @BindView(R.id.pay_right_bg)
    View pay_right_bg;
    /**
     * Built in initViews with the child fragment manager, so the pages are nested fragments owned
     * by this one.
     */
    private RightMenuPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override
    protected void initViews() {
        adapter = new RightMenuPagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PayBeanFragment());
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
        // setCanScroll(true) lets the user swipe between pages as well as tap the labels.
        mViewPager.setCanScroll(true);
        // Page 0 is shown first, so the starting tab state below must match page 0: left
        // background visible and the beans label selected.
        mViewPager.setCurrentItem(0);

        pay_left_bg.setVisibility(View.VISIBLE);
        pay_right_bg.setVisibility(View.INVISIBLE);
        mTvBean.setSelected(true);
    }

    @Override
    protected void initData() {
        // 金豆
        mTvBean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true animates the scroll; labels and backgrounds update only through
                // onPageSelected below, not in this handler.
                mViewPager.setCurrentItem(0, true);
            }
        });
        // 会员
        mTvMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1, true);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case pairs a selected label with the background on its side: 0 is left and
                // beans, 1 is right and member. Any other position leaves the current look
                // unchanged.
                switch (position) {
                    case 0:
                        mTvBean.setSelected(true);
                        mTvMember.setSelected(false);

                        pay_left_bg.setVisibility(View.VISIBLE);
                        pay_right_bg.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        mTvMember.setSelected(true);
                        mTvBean.setSelected(false);

                        pay_left_bg.setVisibility(View.INVISIBLE);
                        pay_right_bg.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
