/*
 * Binds the phone-confirmation dialog. It assigns the dialog's title TextView field and routes the
 * confirm and cancel buttons to onPhoneConfirmClick and onPhoneCancelClick through debouncing
 * listeners. unbind nulls the title field, detaches both listeners and clears target. It can run
 * only once; a second call throws IllegalStateException.
 */
package com.welroto.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ConfirmPhoneDialog$$ViewBinder<T extends ConfirmPhoneDialog> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (T) target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConfirmPhoneDialog> implements Unbinder {
    protected T target;

    private View viewConfirm;

    private View viewCancel;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType both finds the view and checks its type, throwing if the id is
      // missing or the view is not a TextView.
      target.vTxtTitle = finder.findRequiredViewAsType(source, R.id.textview_add_card_title, "field 'vTxtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.button_input_phone_confirm, "method 'onPhoneConfirmClick'");
      viewConfirm = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The handlers and vTxtTitle are package-private on the dialog, so this class can reach
          // them only because it is in the same package.
          target.onPhoneConfirmClick();
        }
      });
      view = finder.findRequiredView(source, R.id.button_input_phone_cancel, "method 'onPhoneCancelClick'");
      viewCancel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPhoneCancelClick();
        }
      });
    }

    @Override public void unbind() {
      // The local copy is the one the checks and field clearing below use; the field itself is
      // nulled at the end.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the dialog's vTxtTitle is null, so any code touching it after unbind would
      // throw NullPointerException.
      target.vTxtTitle = null;

      viewConfirm.setOnClickListener(null);
      viewConfirm = null;
      viewCancel.setOnClickListener(null);
      viewCancel = null;

      this.target = null;
    }
  }
}
