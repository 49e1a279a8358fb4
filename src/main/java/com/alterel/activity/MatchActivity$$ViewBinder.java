/*
 * Wires MatchActivity's five view fields through ButterKnife: bind returns a MatchUnbinder whose
 * constructor does every lookup at once. Each lookup is required and typed, so a missing id or a
 * view of the wrong class fails at bind time, with the quoted field name in the error.
 */
package com.alterel.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amorIn.online.R;

public class MatchActivity$$ViewBinder<T extends MatchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MatchUnbinder<>(target, finder, source);
  }

  protected static class MatchUnbinder<T extends MatchActivity> implements Unbinder {
    protected T target;

    protected MatchUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvMyAvatar = finder.findRequiredViewAsType(source, R.id.match_my_avatar, "field 'mIvMyAvatar'", ImageView.class);
      target.mIvOtherAvatar = finder.findRequiredViewAsType(source, R.id.match_other_avatar, "field 'mIvOtherAvatar'", ImageView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.match_content, "field 'mTvContent'", TextView.class);
      target.mBtnChat = finder.findRequiredViewAsType(source, R.id.match_chat, "field 'mBtnChat'", Button.class);
      target.mBtnContinue = finder.findRequiredViewAsType(source, R.id.match_continue, "field 'mBtnContinue'", Button.class);
    }

    @Override
    public void unbind() {
      // Only this reference is cleared; the view fields already assigned on the activity stay set.
      target = null;
    }
  }
}
