/*
 * ButterKnife binder for the password screen. When bind is called, it finds three views by id in
 * the given source, stores them in the activity's fields and returns an Unbinder.
 */
package com.alterel.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amorIn.online.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ChangePwdUnbinder<>(target, finder, source);
  }

  protected static class ChangePwdUnbinder<T extends ChangePwdActivity> implements Unbinder {
    protected T target;

    protected ChangePwdUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view
      // has another type, so the layout must contain all three ids.
      target.changePwdOld = finder.findRequiredViewAsType(source, R.id.change_pwd_old, "field 'changePwdOld'", TextView.class);
      target.changePwdNew = finder.findRequiredViewAsType(source, R.id.change_pwd_new, "field 'changePwdNew'", EditText.class);
      target.changePwdSure = finder.findRequiredViewAsType(source, R.id.change_pwd_sure, "field 'changePwdSure'", Button.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
