/*
 * Binds the chat-list recycler view of the private message layout into a PrivateMsgFragment's
 * mRefreshRecyclerView field. bind builds the binder, whose constructor performs the required,
 * type-checked lookup, and unbind only releases the binder's hold on the target.
 */
package com.alterel.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alterel.widget.RefreshRecyclerView;
import com.amorIn.online.R;

public class PrivateMsgFragment$$ViewBinder<T extends PrivateMsgFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PrivateMsgFieldBinder<T>(target, finder, source);
  }

  protected static class PrivateMsgFieldBinder<T extends PrivateMsgFragment> implements Unbinder {
    protected T target;

    protected PrivateMsgFieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRefreshRecyclerView = finder.findRequiredViewAsType(source, R.id.private_fragment_RefreshRecyclerView, "field 'mRefreshRecyclerView'", RefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
