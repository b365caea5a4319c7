/*
 * Binds the payment-types RecyclerView field of a PaymentTypeBottomDialog and routes taps on the
 * add-card container to onClickAddCard. InnerUnbinder keeps that container view so that unbind can
 * remove its listener, then clears the field and its own target. A second unbind throws.
 */
package com.welroto.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class PaymentTypeBottomDialog$$ViewBinder<T extends PaymentTypeBottomDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PaymentTypeBottomDialog> implements Unbinder {
    protected T target;

    private View addCardView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Fails, naming the quoted field, if the layout lacks this id or the view there is not a
      // RecyclerView.
      target.vRecyclerPaymentsTypes = finder.findRequiredViewAsType(source, R.id.recyclerview_payment_types,
          "field 'vRecyclerPaymentsTypes'", RecyclerView.class);
      addCardView = finder.findRequiredView(source, R.id.container_add_card, "method 'onClickAddCard'");
      addCardView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickAddCard();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vRecyclerPaymentsTypes = null;

      // The listener is removed before the reference is dropped, so the container no longer calls
      // back into the dialog.
      addCardView.setOnClickListener(null);
      addCardView = null;

      this.target = null;
    }
  }
}
