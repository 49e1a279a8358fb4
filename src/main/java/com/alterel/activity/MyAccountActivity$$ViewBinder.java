/*
 * Assigns MyAccountActivity's seven view fields through ButterKnife when bind is called. The
 * MyAccountUnbinder constructor looks up each id as a required view of the declared class, so a
 * missing id or a mismatched class fails at bind time, with the quoted field name in the error.
 * The unbinder keeps the activity only so that unbind can drop that reference; the activity's
 * fields stay assigned.
 */
package com.alterel.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amorIn.online.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MyAccountUnbinder<>(target, finder, source);
  }

  protected static class MyAccountUnbinder<T extends MyAccountActivity> implements Unbinder {
    protected T target;

    protected MyAccountUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_gender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
      target.ll_nick = finder.findRequiredViewAsType(source, R.id.ll_nick, "field 'll_nick'", LinearLayout.class);
      target.tv_nick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
      target.ll_birthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
      target.tv_birthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
      target.ll_changepwd = finder.findRequiredViewAsType(source, R.id.ll_changepwd, "field 'll_changepwd'", LinearLayout.class);
      // main_left_menu is bound as a plain ImageView; MyAccountActivity gives it the click that
      // submits pending edits.
      target.main_left_menu = finder.findRequiredViewAsType(source, R.id.main_left_menu, "field 'main_left_menu'", ImageView.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
