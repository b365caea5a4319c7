/*
 * Butter Knife binder for the payment list screen. Its constructor looks up the toolbar and card
 * list by ID and assigns them to the target, and unbind sets both fields back to null.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class PaymentListActivity$$ViewBinder<T extends PaymentListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PaymentListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing view or a wrong view type throws at once, and the error names the field in
      // quotes.
      target.vToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_payment_list, "field 'vToolbar'", ButtonToolbar.class);
      target.vRecyclerCardsList = finder.findRequiredViewAsType(source, R.id.recyclerview_show_payment_list, "field 'vRecyclerCardsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because target is already null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vToolbar = null;
      target.vRecyclerCardsList = null;

      this.target = null;
    }
  }
}
