/*
 * Connects an InputPromoDialog's views to its fields and click handlers. The InnerUnbinder
 * constructor looks up the promo text field, the title and the skip button in the source. It
 * attaches debounced listeners that call the dialog's skip and accept methods. It keeps both views
 * that carry listeners, so unbind can detach them, clear the target's fields and refuse a second
 * call.
 */
package com.welroto.ui.dialog;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class InputPromoDialog$$ViewBinder<T extends InputPromoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InputPromoDialog> implements Unbinder {
    protected T target;

    /**
     * Kept only for unbind; the same view also fills vBtnSkip.
     */
    private View viewSkip;

    private View viewAccept;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.vEditTxtPromoCode = finder.findRequiredViewAsType(source, R.id.edittext_dialog_promo_code, "field 'vEditTxtPromoCode'", AppCompatEditText.class);
      target.vTxtTitle = finder.findRequiredViewAsType(source, R.id.tetxview_title_dialog_input_promo, "field 'vTxtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.button_skip_promo, "field 'vBtnSkip' and method 'onSkipPromoClick'");
      target.vBtnSkip = (Button) finder.castView(view, R.id.button_skip_promo, "field 'vBtnSkip'");
      viewSkip = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSkipPromoClick();
        }
      });
      // The accept button has no field on the target, so this reference is the only one unbind can
      // use to remove its listener.
      view = finder.findRequiredView(source, R.id.button_accept_promo, "method 'onAcceptPromoClick'");
      viewAccept = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAcceptPromoClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeat call fails instead of using
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vEditTxtPromoCode = null;
      target.vTxtTitle = null;
      target.vBtnSkip = null;

      viewSkip.setOnClickListener(null);
      viewSkip = null;
      viewAccept.setOnClickListener(null);
      viewAccept = null;

      this.target = null;
    }
  }
}
