/*
 * Binds PurchaseFragment's tab labels, pager and two tab backgrounds from a layout source through
 * ButterKnife's Finder. bind creates a PurchaseUnbinder whose constructor does every lookup at
 * once and writes straight into the fragment's package-visible fields. unbind later drops only the
 * unbinder's own reference.
 */
package com.alterel.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alterel.widget.ScrollControlViewPager;
import com.amorIn.online.R;

public class PurchaseFragment$$ViewBinder<T extends PurchaseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PurchaseUnbinder<>(target, finder, source);
    }

    protected static class PurchaseUnbinder<T extends PurchaseFragment> implements Unbinder {
        protected T target;

        protected PurchaseUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each required lookup fails with the quoted field name if the id is absent or has
            // another view type; the two backgrounds are taken as plain Views, with no cast.
            target.mTvBean = finder.findRequiredViewAsType(source, R.id.fragment_rightmenu_private_msg, "field 'mTvBean'", TextView.class);
            target.mTvMember = finder.findRequiredViewAsType(source, R.id.fragment_rightmenu_watch_me, "field 'mTvMember'", TextView.class);
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.fragment_rightmenu_viewpager, "field 'mViewPager'", ScrollControlViewPager.class);
            target.pay_left_bg = finder.findRequiredView(source, R.id.pay_left_bg, "field 'pay_left_bg'");
            target.pay_right_bg = finder.findRequiredView(source, R.id.pay_right_bg, "field 'pay_right_bg'");
        }

        @Override
        public void unbind() {
            // Clears only this holder's reference; the views stay assigned on the fragment.
            target = null;
        }
    }
}
