/*
 * ButterKnife binder for the guide screen. bind finds the two guide panels by id in the source and
 * assigns them to the activity's fields; unbind only drops the binder's own reference to the
 * activity.
 */
package com.alterel.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amorIn.online.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GuideUnbinder<>(target, finder, source);
  }

  protected static class GuideUnbinder<T extends GuideActivity> implements Unbinder {
    protected T target;

    protected GuideUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws, naming the quoted field, if the id is missing or the view is not a
      // LinearLayout.
      target.mLlGuideLeft = finder.findRequiredViewAsType(source, R.id.guide_left, "field 'mLlGuideLeft'", LinearLayout.class);
      target.mLlGuideRight = finder.findRequiredViewAsType(source, R.id.guide_right, "field 'mLlGuideRight'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
