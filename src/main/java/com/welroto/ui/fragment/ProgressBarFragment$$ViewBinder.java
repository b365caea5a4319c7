/*
 * Wires a ProgressBarFragment's progress bar and loading text fields to views in the inflated
 * layout, then clears them again on unbind. bind returns an InnerUnbinder whose constructor does
 * both lookups; unbind nulls the two fields and then its own target reference, so calling unbind a
 * second time throws.
 */
package com.welroto.ui.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ProgressBarFragment$$ViewBinder<T extends ProgressBarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProgressBarFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is the description a failed lookup reports when the id is missing or
      // the view has a different type.
      target.vPrBar = finder.findRequiredViewAsType(source, R.id.progress_data, "field 'vPrBar'", ProgressBar.class);
      target.vTxtLoading = finder.findRequiredViewAsType(source, R.id.textview_data_loading, "field 'vTxtLoading'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vPrBar = null;
      target.vTxtLoading = null;

      this.target = null;
    }
  }
}
