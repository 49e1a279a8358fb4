/*
 * Wires the profile-edit activity's view fields to its inflated layout for ButterKnife. bind hands
 * the work to an ActivityUnbinder, whose constructor looks up every view by resource id through
 * the Finder and assigns it straight onto the target's fields, so binding is complete by the time
 * bind returns. unbind only drops the unbinder's own reference, and the fields already written on
 * the target stay set.
 */
package com.alterel.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alterel.widget.FlowLayout;
import com.amorIn.online.R;

public class UploadUserInfoActivity$$ViewBinder<T extends UploadUserInfoActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle the caller keeps. The source object is passed through
   * unchanged to every lookup.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends UploadUserInfoActivity>
      implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call fails with an exception that names the quoted field when
     * the id is absent from the layout or the view is not of the given class. A layout edit that
     * drops or retypes any of these ids therefore breaks binding at startup instead of leaving a
     * null field.
     */
    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Assignment is direct, so the target's bound fields must stay non-private.
      target.headIcon = finder.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", ImageView.class);
      target.image1 = finder.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
      target.image2 = finder.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
      target.image3 = finder.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
      target.image4 = finder.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
      target.image5 = finder.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
      target.headIcon_fail = finder.findRequiredViewAsType(source, R.id.headIcon_fail, "field 'headIcon_fail'", ImageView.class);
      target.image1_fail = finder.findRequiredViewAsType(source, R.id.image1_fail, "field 'image1_fail'", ImageView.class);
      target.image2_fail = finder.findRequiredViewAsType(source, R.id.image2_fail, "field 'image2_fail'", ImageView.class);
      target.image3_fail = finder.findRequiredViewAsType(source, R.id.image3_fail, "field 'image3_fail'", ImageView.class);
      target.image4_fail = finder.findRequiredViewAsType(source, R.id.image4_fail, "field 'image4_fail'", ImageView.class);
      target.image5_fail = finder.findRequiredViewAsType(source, R.id.image5_fail, "field 'image5_fail'", ImageView.class);
      target.ll_add_age_nick = finder.findRequiredViewAsType(source, R.id.ll_add_age_nick, "field 'll_add_age_nick'", LinearLayout.class);
      target.tv_nick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
      target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
      target.tv_add_work = finder.findRequiredViewAsType(source, R.id.tv_add_work, "field 'tv_add_work'", TextView.class);
      target.ll_add_work = finder.findRequiredViewAsType(source, R.id.ll_add_work, "field 'll_add_work'", LinearLayout.class);
      target.tv_add_area = finder.findRequiredViewAsType(source, R.id.tv_add_area, "field 'tv_add_area'", TextView.class);
      target.ll_add_area = finder.findRequiredViewAsType(source, R.id.ll_add_area, "field 'll_add_area'", LinearLayout.class);
      target.tv_add_heart = finder.findRequiredViewAsType(source, R.id.tv_add_heart, "field 'tv_add_heart'", TextView.class);
      target.ll_add_heart = finder.findRequiredViewAsType(source, R.id.ll_add_heart, "field 'll_add_heart'", LinearLayout.class);
      target.tv_interest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
      target.ll_interest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'll_interest'", LinearLayout.class);
      target.main_left_menu = finder.findRequiredViewAsType(source, R.id.main_left_menu, "field 'main_left_menu'", ImageView.class);
      // Here the field name differs from the layout id; the quoted text names the field, not the
      // id.
      target.mFlHobbyList = finder.findRequiredViewAsType(source, R.id.userDetail_hobby_list, "field 'mFlHobbyList'", FlowLayout.class);
    }

    @Override
    public void unbind() {
      // Only the reference held here is cleared; views assigned on the target are not reset.
      target = null;
    }
  }
}
