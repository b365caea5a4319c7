/*
 * Connects a ShowTripReceiptDialog to its layout. The email field is assigned to the dialog, and
 * the two buttons get debounced listeners that call onNegativeClick and onPositiveClick. The
 * InnerUnbinder holds the button views itself so unbind can detach the listeners before dropping
 * the references. Its target field serves as the flag for whether the binding is still live.
 */
package com.welroto.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ShowTripReceiptDialog$$ViewBinder<T extends ShowTripReceiptDialog>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShowTripReceiptDialog>
      implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener; the dialog has no field for either button.
     */
    private View negativeButton;

    private View positiveButton;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.vEditTextEmail = finder.findRequiredViewAsType(source, R.id.edittext_email_trip_receipt, "field 'vEditTextEmail'", EditText.class);
      negativeButton = finder.findRequiredView(source, R.id.button_negative_trip_receipt, "method 'onNegativeClick'");
      // After a debounced click is handled, further debounced clicks are ignored until a re-enable
      // posted to the main thread runs. A fast double tap therefore calls the handler once.
      this.negativeButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // The captured final target parameter keeps this listener calling the dialog even after
          // this.target is nulled, which is why unbind must remove it.
          target.onNegativeClick();
        }
      });
      positiveButton = finder.findRequiredView(source, R.id.button_positive_trip_receipt, "method 'onPositiveClick'");
      this.positiveButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onPositiveClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vEditTextEmail = null;

      // The listeners are removed before the references are dropped; otherwise the buttons would
      // keep listeners that still point at the dialog.
      this.negativeButton.setOnClickListener(null);
      this.negativeButton = null;
      this.positiveButton.setOnClickListener(null);
      this.positiveButton = null;

      this.target = null;
    }
  }
}
