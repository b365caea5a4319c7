/*
 * Binds the list and container fields of a SelectCabstationFragment and connects clicks on the
 * skip button to its onSkipButtonClick. The fragment has no field for the button, so the
 * InnerUnbinder keeps that view itself. This lets unbind remove the listener, null both fragment
 * fields and drop the target; a second unbind call throws.
 */
package com.welroto.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class SelectCabstationFragment$$ViewBinder<T extends SelectCabstationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCabstationFragment> implements Unbinder {
    protected T target;

    private View skipButton;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.vRecyclerTaxiparks = finder.findRequiredViewAsType(source, R.id.recyclerview_taxipark_list, "field 'vRecyclerTaxiparks'", RecyclerView.class);
      target.root = finder.findRequiredView(source, R.id.container_select_cabstation, "field 'root'");
      skipButton = finder.findRequiredView(source, R.id.button_skip_taxipark, "method 'onSkipButtonClick'");
      // DebouncingOnClickListener drops clicks that arrive before the current one has been
      // dispatched, so rapid taps reach onSkipButtonClick once.
      skipButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onSkipButtonClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vRecyclerTaxiparks = null;
      target.root = null;

      // Clearing the listener releases the anonymous class, which holds the fragment, from the
      // button.
      skipButton.setOnClickListener(null);
      skipButton = null;

      this.target = null;
    }
  }
}
