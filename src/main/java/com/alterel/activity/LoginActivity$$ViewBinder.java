/*
 * ButterKnife binder for the login screen. bind looks up six views by id: two text inputs, the
 * login and register buttons, the forgot-password text and the back image. It assigns them to the
 * activity's fields. The returned Unbinder clears only its own target reference and leaves the
 * activity's view fields set.
 */
package com.alterel.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amorIn.online.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LoginUnbinder<>(target, finder, source);
  }

  protected static class LoginUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    protected LoginUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType throws, citing the quoted field name, when the id is absent
      // from the source or the view has a different type.
      target.mEtUsername = finder.findRequiredViewAsType(source, R.id.login_et_username, "field 'mEtUsername'", EditText.class);
      target.mEtPassword = finder.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'mEtPassword'", EditText.class);
      target.mBtnLogin = finder.findRequiredViewAsType(source, R.id.login_btn_login, "field 'mBtnLogin'", Button.class);
      target.mBtnRegister = finder.findRequiredViewAsType(source, R.id.login_btn_register, "field 'mBtnRegister'", Button.class);
      target.mTvForgetPwd = finder.findRequiredViewAsType(source, R.id.login_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
      target.login_back = finder.findRequiredViewAsType(source, R.id.login_back, "field 'login_back'", ImageView.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
