/*
 * Attaches the left menu's avatar, name, status and row views to a MenuLeftFragment through
 * ButterKnife. bind creates an unbinder whose constructor looks up each view by id in the source
 * and assigns it to the matching fragment field, casting it to the expected ImageView, TextView or
 * LinearLayout type. The fragment's setup code uses these fields directly, so every lookup must
 * succeed before it runs.
 */
package com.alterel.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amorIn.online.R;

public class MenuLeftFragment$$ViewBinder<T extends MenuLeftFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MenuLeftFragmentUnbinder<>(target, finder, source);
    }

    protected static class MenuLeftFragmentUnbinder<T extends MenuLeftFragment> implements Unbinder {

        protected T target;

        /**
         * Lookups run in declaration order; the first id that is missing from the source, or whose
         * view has a different type, stops binding with an error naming that field, so the layout
         * must contain all of these views.
         */
        protected MenuLeftFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mIvBgAvatar = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_bg_avatar, "field 'mIvBgAvatar'", ImageView.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_avatar, "field 'mIvAvatar'", ImageView.class);
            target.left_photo_fail = finder.findRequiredViewAsType(source, R.id.left_photo_fail, "field 'left_photo_fail'", ImageView.class);
            target.mTvUsername = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_username, "field 'mTvUsername'", TextView.class);
            target.mIvEdit = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_edit, "field 'mIvEdit'", ImageView.class);
            target.mTvService = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_service, "field 'mTvService'", TextView.class);
            target.mTvBean = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_bean, "field 'mTvBean'", TextView.class);
            target.mLlFragmentMain = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_main, "field 'mLlFragmentMain'", LinearLayout.class);
            target.mLlFragmentInfo = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_info, "field 'mLlFragmentInfo'", LinearLayout.class);
            target.mLlFragmentSearch = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_search, "field 'mLlFragmentSearch'", LinearLayout.class);
            target.mLlFragmentPurchase = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_purchase, "field 'mLlFragmentPurchase'", LinearLayout.class);
            target.mLlFragmentSetting = finder.findRequiredViewAsType(source, R.id.fragment_leftmenu_setting, "field 'mLlFragmentSetting'", LinearLayout.class);
        }

        /**
         * Drops only the unbinder's reference to the fragment; the view fields assigned above stay
         * set on it.
         */
        @Override
        public void unbind() {
            target = null;
        }
    }
}
