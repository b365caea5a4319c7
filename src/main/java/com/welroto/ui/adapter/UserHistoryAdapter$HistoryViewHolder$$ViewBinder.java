/*
 * Connects a HistoryViewHolder's nine view fields and its container click to views in the source
 * layout, and undoes this on unbind. bind returns an InnerUnbinder that performs every lookup in
 * its constructor. The unbinder keeps the holder and the clickable container so unbind can clear
 * both; a second unbind throws.
 */
package com.welroto.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class UserHistoryAdapter$HistoryViewHolder$$ViewBinder<T extends UserHistoryAdapter.HistoryViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserHistoryAdapter.HistoryViewHolder> implements Unbinder {
    protected T holder;

    private View contentView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.holder = target;

      // Text and image views are fetched with a type check, and a missing id or a wrong type
      // raises an error naming the quoted field.
      target.vTripDateTimeStart = finder.findRequiredViewAsType(source, R.id.edittxt_history_time_origin, "field 'vTripDateTimeStart'", TextView.class);
      target.vTripDateTimeFinish = finder.findRequiredViewAsType(source, R.id.edittxt_history_time_dest, "field 'vTripDateTimeFinish'", TextView.class);
      target.vTripAddressOrigin = finder.findRequiredViewAsType(source, R.id.edittxt_history_address, "field 'vTripAddressOrigin'", TextView.class);
      target.vTripAddressDestination = finder.findRequiredViewAsType(source, R.id.edittxt_history_finish_address, "field 'vTripAddressDestination'", TextView.class);
      target.vTxtPaymentInProgress = finder.findRequiredViewAsType(source, R.id.textview_payment_is_in_progress, "field 'vTxtPaymentInProgress'", TextView.class);
      // These three fields are declared as plain View, so they are fetched without a type check.
      target.vImgOriginAddress = finder.findRequiredView(source, R.id.imgview_address_origin_history, "field 'vImgOriginAddress'");
      target.vImgDestAddress = finder.findRequiredView(source, R.id.imgview_address_dest_history, "field 'vImgDestAddress'");
      target.vDivider = finder.findRequiredView(source, R.id.divider_dest_and_origin, "field 'vDivider'");
      target.vImgTransferredOrder = finder.findRequiredViewAsType(source, R.id.iv_transferred_order, "field 'vImgTransferredOrder'", ImageView.class);
      // The container is kept so that unbind can remove its listener. Its clicks are debounced and
      // forwarded to the holder's onItemClick.
      View view = finder.findRequiredView(source, R.id.container_history_item, "method 'onItemClick'");
      contentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onItemClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.holder;
      // A null holder here means an earlier unbind already cleared the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vTripDateTimeStart = null;
      target.vTripDateTimeFinish = null;
      target.vTripAddressOrigin = null;
      target.vTripAddressDestination = null;
      target.vTxtPaymentInProgress = null;
      target.vImgOriginAddress = null;
      target.vImgDestAddress = null;
      target.vDivider = null;
      target.vImgTransferredOrder = null;

      // Detaching the listener stops the view from calling back into a holder whose fields are now
      // null.
      contentView.setOnClickListener(null);
      contentView = null;
      this.holder = null;
    }
  }
}
