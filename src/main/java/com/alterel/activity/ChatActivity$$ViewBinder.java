/*
 * Fills the chat screen's view fields from its inflated layout. bind hands the target activity and
 * a Finder to ViewUnbinder, whose constructor looks up each layout id and assigns the cast view to
 * the matching field on the target. The Unbinder it returns is what later drops the binder's hold
 * on the activity.
 */
package com.alterel.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alterel.widget.AutoSwipeRefreshLayout;
import com.alterel.widget.ClearableEditText;
import com.amorIn.online.R;

public class ChatActivity$$ViewBinder<T extends com.alterel.activity.ChatActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // A new ViewUnbinder is built on every call, so each bind runs every lookup again against the
    // given source.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.alterel.activity.ChatActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup uses findRequiredViewAsType, so binding fails with an exception if the layout
     * lacks one of these ids or holds a view of another type; no field is left null. The quoted
     * string with each id names the field in that failure message.
     */
    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvBack = finder.findRequiredViewAsType(source, R.id.chat_iv_back, "field 'mIvBack'", ImageView.class);
      target.mIvUserAvatar = finder.findRequiredViewAsType(source, R.id.chat_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
      target.mTvNickname = finder.findRequiredViewAsType(source, R.id.chat_tv_title, "field 'mTvNickname'", TextView.class);
      target.mTvLastTime = finder.findRequiredViewAsType(source, R.id.chat_tv_lasttime, "field 'mTvLastTime'", TextView.class);
      target.mIvMore = finder.findRequiredViewAsType(source, R.id.chat_iv_right, "field 'mIvMore'", ImageView.class);
      target.mRlTitleContainer = finder.findRequiredViewAsType(source, R.id.chat_title_container, "field 'mRlTitleContainer'", RelativeLayout.class);
      target.mIvBackground = finder.findRequiredViewAsType(source, R.id.chat_whole_bg, "field 'mIvBackground'", ImageView.class);
      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.chat_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
      target.mMsgRecyclerView = finder.findRequiredViewAsType(source, R.id.chat_RecyclerView, "field 'mMsgRecyclerView'", RecyclerView.class);
      target.mEtMsg = finder.findRequiredViewAsType(source, R.id.chat_msg_input, "field 'mEtMsg'", ClearableEditText.class);
      target.mBtnSend = finder.findRequiredViewAsType(source, R.id.chat_send, "field 'mBtnSend'", Button.class);
      target.mIvVoiceKeyboard = finder.findRequiredViewAsType(source, R.id.chat_msg_voice_keyboard, "field 'mIvVoiceKeyboard'", ImageView.class);
      target.mBtnSendVoice = finder.findRequiredViewAsType(source, R.id.chat_send_voice, "field 'mBtnSendVoice'", Button.class);
      target.mTvIntercept = finder.findRequiredViewAsType(source, R.id.chat_intercept, "field 'mTvIntercept'", TextView.class);
      target.mTvPraise = finder.findRequiredViewAsType(source, R.id.chat_praise, "field 'mTvPraise'", TextView.class);
      target.mRlBottomBar = finder.findRequiredViewAsType(source, R.id.chat_bottom, "field 'mRlBottomBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // This only clears the unbinder's own reference to the activity; the view fields already
      // assigned on the activity keep their views.
      target = null;
    }
  }
}
