/*
 * Connects an EditPriceTripDialog to its layout. bind casts the target and builds an
 * InnerUnbinder, whose constructor looks up the price field, the title view and both buttons by
 * id. It sends button clicks to the dialog's onPositiveClick and onNegativeClick. The unbinder
 * keeps the target and the two button views so that unbind can later detach the listeners and
 * clear the dialog's fields in one step.
 */
package com.welroto.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class EditPriceTripDialog$$ViewBinder<T extends EditPriceTripDialog> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createInnerUnbinder(finder, (T) target, source);
  }

  public Unbinder createInnerUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditPriceTripDialog> implements Unbinder {
    protected T target;

    private View positiveButtonView;

    private View negativeButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.vEditTxtChangePrice = finder.findRequiredViewAsType(source, R.id.edittext_change_price_content, "field 'vEditTxtChangePrice'", EditText.class);
      target.vEditTxtTitle = finder.findRequiredViewAsType(source, R.id.textview_change_price_title, "field 'vEditTxtTitle'", TextView.class);
      positiveButtonView = finder.findRequiredView(source, R.id.button_positive_change_price, "method 'onPositiveClick'");
      // Clicks go through a debouncing listener, so a quick repeat tap does not call the handler
      // twice.
      positiveButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onPositiveClick();
        }
      });
      negativeButtonView = finder.findRequiredView(source, R.id.button_negative_change_price, "method 'onNegativeClick'");
      negativeButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onNegativeClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vEditTxtChangePrice = null;
      target.vEditTxtTitle = null;

      // Listeners are removed before the view references are dropped, because the anonymous
      // listeners hold the dialog and would otherwise keep it reachable from the views.
      positiveButtonView.setOnClickListener(null);
      positiveButtonView = null;
      negativeButtonView.setOnClickListener(null);
      negativeButtonView = null;

      this.target = null;
    }
  }
}
