/*
 * Binds each of the registration screen's annotated view fields on its target activity by resource
 * id, and returns an unbinder that holds the target. bind builds RegisterUnbinder, whose
 * constructor does every lookup, so all fields are filled before bind returns; unbind only drops
 * the held reference.
 */
package com.alterel.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alterel.widget.ContainsEmojiEditText;
import com.amorIn.online.R;

@SuppressWarnings("unchecked")
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The Finder decides how ids are resolved against source, so the same binder works for
        // whatever source the caller passes.
        return new RegisterUnbinder<>(target, finder, source);
    }

    // Unbinder whose constructor does the actual view binding.
    protected static class RegisterUnbinder<T extends RegisterActivity> implements Unbinder {

        protected T target;

        protected RegisterUnbinder(final T target, Finder finder, final Object source) {
            this.target = target;

            // Each lookup is required: a missing id or a view of another type makes the finder
            // throw, and the quoted field name appears in that failure message.
            target.mBtnRegister = finder.findRequiredViewAsType(source, R.id.register_btn, "field 'mBtnRegister'", Button.class);
            target.mLlAgreement = finder.findRequiredViewAsType(source, R.id.login_tv_tip, "field 'mLlAgreement'", LinearLayout.class);
            target.mIvBack = finder.findRequiredViewAsType(source, R.id.regist_iv_back, "field 'mIvBack'", ImageView.class);
            target.mIvhead = finder.findRequiredViewAsType(source, R.id.regist_headIcon, "field 'mIvhead'", ImageView.class);
            target.mTvNickName = finder.findRequiredViewAsType(source, R.id.regist_nickName, "field 'mTvNickName'", ContainsEmojiEditText.class);
            target.mRG = finder.findRequiredViewAsType(source, R.id.sex, "field 'mRG'", RadioGroup.class);
            target.mRBMale = finder.findRequiredViewAsType(source, R.id.male, "field 'mRBMale'", RadioButton.class);
            target.mRBFeMale = finder.findRequiredViewAsType(source, R.id.female, "field 'mRBFeMale'", RadioButton.class);
            target.mTvBirthday = finder.findRequiredViewAsType(source, R.id.regist_birthday, "field 'mTvBirthday'", TextView.class);
            target.mTvPassword = finder.findRequiredViewAsType(source, R.id.regist_password, "field 'mTvPassword'", TextView.class);

        }


        @Override
        public void unbind() {
            // The activity's bound fields keep pointing at their views; calling this twice is
            // harmless since it only nulls a field.
            target = null;
        }
    }
}
