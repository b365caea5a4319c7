/*
 * Binds the trip path view and header title of a StopsBottomSheetFragment and routes clicks on the
 * close icon to onCloseClicked. The constructor looks up each required view and fails if one is
 * absent. It also keeps the close view, so unbind can detach that view's listener, null both
 * fragment fields and drop the target.
 */
package com.welroto.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.modules.coreui.TripPathView;

public class StopsBottomSheetFragment$$ViewBinder<T extends StopsBottomSheetFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StopsBottomSheetFragment> implements Unbinder {
    protected T target;

    private View closeButton;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTripPathView = finder.findRequiredViewAsType(source, R.id.tripPathView, "field 'mTripPathView'", TripPathView.class);
      target.mTvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
      closeButton = finder.findRequiredView(source, R.id.ivClose, "method 'onCloseClicked'");
      // Debouncing drops repeated taps until the first is dispatched, so onCloseClicked, and with
      // it dismiss, runs once per burst.
      closeButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onCloseClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binding, so repeating it is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTripPathView = null;
      target.mTvHeaderTitle = null;

      closeButton.setOnClickListener(null);
      // Detaching the listener releases the anonymous class that holds the fragment.
      closeButton = null;

      this.target = null;
    }
  }
}
