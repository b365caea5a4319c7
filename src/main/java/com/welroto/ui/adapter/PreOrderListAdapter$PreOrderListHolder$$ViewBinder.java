/*
 * Wires a PreOrderListHolder's six text fields and its card click to views found in the source
 * layout, and clears them again on unbind. bind returns an InnerUnbinder whose constructor does
 * every lookup at once. The same object later undoes them, and unbind may run only once per bind.
 */
package com.welroto.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class PreOrderListAdapter$PreOrderListHolder$$ViewBinder<T extends PreOrderListAdapter.PreOrderListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call makes a fresh unbinder, so each bind has its own state to clear.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PreOrderListAdapter.PreOrderListHolder> implements Unbinder {
    protected T holder;

    private View contentView;

    /**
     * findRequiredViewAsType fails if the id is missing or the view has another type, and the
     * quoted text names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.holder = target;

      target.mTvOrderDate = finder.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'mTvOrderDate'", TextView.class);
      target.mTvOrderResponderCount = finder.findRequiredViewAsType(source, R.id.tvOrderRespondCounter, "field 'mTvOrderResponderCount'", TextView.class);
      target.mTvOriginAddress = finder.findRequiredViewAsType(source, R.id.tvFromWhere, "field 'mTvOriginAddress'", TextView.class);
      target.mTvDestinationAddress = finder.findRequiredViewAsType(source, R.id.tvWhere, "field 'mTvDestinationAddress'", TextView.class);
      target.mTvUnConfirmedLabel = finder.findRequiredViewAsType(source, R.id.tvUnConfirmedLabel, "field 'mTvUnConfirmedLabel'", TextView.class);
      target.mTvConfirmedLabel = finder.findRequiredViewAsType(source, R.id.tvConfirmedLabel, "field 'mTvConfirmedLabel'", TextView.class);
      // The card is kept in contentView so that unbind can detach the listener later.
      View view = finder.findRequiredView(source, R.id.cardPreOrdersMainContent, "method 'onItemClick'");
      contentView = view;
      // The debouncing listener drops repeat clicks that arrive before the previous one is
      // handled, so one tap gives one onItemClick.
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
      // holder is null only after an earlier unbind, so a second call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvOrderDate = null;
      target.mTvOrderResponderCount = null;
      target.mTvOriginAddress = null;
      target.mTvDestinationAddress = null;
      target.mTvUnConfirmedLabel = null;
      target.mTvConfirmedLabel = null;

      contentView.setOnClickListener(null);
      contentView = null;
      this.holder = null;
    }
  }
}
