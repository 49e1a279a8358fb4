/*
 * Binds the views of the purchase layout into the matching fields of a PayMonthFragment target.
 * bind creates a field binder whose constructor looks up each view by resource id and casts it to
 * the field's type, and unbind drops the binder's reference to the target.
 */
package com.alterel.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alterel.widget.AutoSwipeRefreshLayout;
import com.amorIn.online.R;

public class PayMonthFragment$$ViewBinder<T extends PayMonthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PayMonthFieldBinder<T>(target, finder, source);
  }

  protected static class PayMonthFieldBinder<T extends PayMonthFragment> implements Unbinder {
    protected T target;

    protected PayMonthFieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType fails rather than returning null when the
      // id is absent or the view has another type, so every bound field is non-null once the
      // constructor returns.
      target.pay_ll_day90 = finder.findRequiredViewAsType(source, R.id.pay_ll_day90, "field 'pay_ll_day90'", LinearLayout.class);
      target.pay_ll_day30 = finder.findRequiredViewAsType(source, R.id.pay_ll_day30, "field 'pay_ll_day30'", LinearLayout.class);
      target.pay_ll_day7 = finder.findRequiredViewAsType(source, R.id.pay_ll_day7, "field 'pay_ll_day7'", LinearLayout.class);
      target.tv_dingyue = finder.findRequiredViewAsType(source, R.id.tv_dingyue, "field 'tv_dingyue'", TextView.class);
      target.pay_ll_bean800 = finder.findRequiredViewAsType(source, R.id.pay_ll_bean800, "field 'pay_ll_bean800'", LinearLayout.class);
      target.pay_ll_bean300 = finder.findRequiredViewAsType(source, R.id.pay_ll_bean300, "field 'pay_ll_bean300'", LinearLayout.class);
      target.main_left_menu = finder.findRequiredViewAsType(source, R.id.main_left_menu, "field 'main_left_menu'", ImageView.class);
      target.main_title = finder.findRequiredViewAsType(source, R.id.main_title, "field 'main_title'", TextView.class);
      // The field name refreshLayout and the id pay_refresh_layout differ, so renaming either side
      // must keep this pairing.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.pay_refresh_layout, "field 'refreshLayout'", AutoSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      // Only the binder's own reference is cleared; the view fields already assigned on the target
      // stay set.
      target = null;
    }
  }
}
