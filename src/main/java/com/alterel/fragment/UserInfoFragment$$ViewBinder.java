/*
 * Connects UserInfoFragment's annotated view fields to views in the inflated layout using
 * ButterKnife. bind creates a FragmentUnbinder whose constructor does every lookup at once. It
 * writes each result straight into the fragment's package-private fields, so the fragment can use
 * them as soon as bind returns.
 */
package com.alterel.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alterel.widget.CollapsingTextView;
import com.alterel.widget.FlowLayout;
import com.amorIn.online.R;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The diamond infers T from target, and all view lookups run inside this constructor call.
    return new FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends UserInfoFragment> implements Unbinder {
    protected T target;

    protected FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mViewPager = finder.findRequiredViewAsType(source, R.id.userDetail_viewpager, "field 'mViewPager'", ViewPager.class);
      target.mLlIndicator = finder.findRequiredViewAsType(source, R.id.userDetail_indicator, "field 'mLlIndicator'", LinearLayout.class);
      target.photo_fail = finder.findRequiredViewAsType(source, R.id.photo_fail, "field 'photo_fail'", ImageView.class);
      target.mTvNickname = finder.findRequiredViewAsType(source, R.id.userDetail_nickname, "field 'mTvNickname'", TextView.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.userDetail_age, "field 'mTvAge'", TextView.class);
      target.mTvConstellation = finder.findRequiredViewAsType(source, R.id.userDetail_constellation, "field 'mTvConstellation'", TextView.class);
      target.mTvJob = finder.findRequiredViewAsType(source, R.id.userDetail_job, "field 'mTvJob'", TextView.class);
      target.mTvLocation = finder.findRequiredViewAsType(source, R.id.userDetail_location, "field 'mTvLocation'", TextView.class);
      target.mTvMonologue = finder.findRequiredViewAsType(source, R.id.userDetail_monologue, "field 'mTvMonologue'", CollapsingTextView.class);
      target.mTvHobbyTitle = finder.findRequiredViewAsType(source, R.id.userDetail_tv_hobby, "field 'mTvHobbyTitle'", TextView.class);
      target.mRlHobbyContainer = finder.findRequiredViewAsType(source, R.id.userDetail_hobby_container, "field 'mRlHobbyContainer'", RelativeLayout.class);
      target.mFlHobbyList = finder.findRequiredViewAsType(source, R.id.userDetail_hobby_list, "field 'mFlHobbyList'", FlowLayout.class);
    }

    @Override
    public void unbind() {
      // This drops only this unbinder's reference; the view fields already written into the
      // fragment keep their values.
      target = null;
    }
  }
}
