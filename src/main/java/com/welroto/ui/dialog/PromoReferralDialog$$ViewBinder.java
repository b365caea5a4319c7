/*
 * Binds the promo-code input and title fields of a PromoReferralDialog, and routes the accept and
 * skip buttons to onAcceptClick and onSkipClick. All lookups happen in the constructor, and each
 * fails if its id is missing or the view has the wrong type. unbind clears both fields, detaches
 * both listeners and then clears target, so a second unbind throws.
 */
package com.welroto.ui.dialog;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class PromoReferralDialog$$ViewBinder<T extends PromoReferralDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PromoReferralDialog> implements Unbinder {
    protected T target;

    private View acceptPromoView;

    private View skipPromoView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.vEditTxtPromoCode = finder.findRequiredViewAsType(source, R.id.edittext_dialog_promo_code,
          "field 'vEditTxtPromoCode'", AppCompatEditText.class);
      target.vTxtTitle = finder.findRequiredViewAsType(source, R.id.tetxview_title_dialog_input_promo,
          "field 'vTxtTitle'", TextView.class);
      // The button views are kept here only for unbind; the dialog has no fields of its own for
      // them.
      acceptPromoView = finder.findRequiredView(source, R.id.button_accept_promo, "method 'onAcceptClick'");
      acceptPromoView.setOnClickListener(new DebouncingOnClickListener() {
        // Accept must go through this listener, because onAcceptClick sets the flag that decides
        // what dismiss reports.
        @Override public void doClick(View v) {
          target.onAcceptClick();
        }
      });
      skipPromoView = finder.findRequiredView(source, R.id.button_skip_promo, "method 'onSkipClick'");
      skipPromoView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onSkipClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means this binding was already cleared, so unbind throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vEditTxtPromoCode = null;
      target.vTxtTitle = null;

      acceptPromoView.setOnClickListener(null);
      acceptPromoView = null;
      skipPromoView.setOnClickListener(null);
      skipPromoView = null;

      this.target = null;
    }
  }
}
