/*
 * Attaches a debounced click listener to the dialog's positive button, and the listener forwards
 * the clicked view to VersionNotSupportedDialog.onClick. No dialog fields are assigned. The
 * unbinder keeps the button itself so unbind can remove the listener, and a null target marks the
 * binding as already released.
 */
package com.welroto.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class VersionNotSupportedDialog$$ViewBinder<T extends VersionNotSupportedDialog>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VersionNotSupportedDialog>
      implements Unbinder {
    protected T target;

    private View positiveButton;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The button is required, and the description names the dialog method it drives in
      // ButterKnife's error if the id is missing.
      positiveButton = finder.findRequiredView(source, R.id.butt_positive_cancel_order, "method 'onClick'");
      this.positiveButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // The view is passed on so that the id check in onClick matches this button and acts.
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      // With no dialog fields bound, unbinding only checks the flag, removes the listener and
      // drops both references.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.positiveButton.setOnClickListener(null);
      this.positiveButton = null;

      this.target = null;
    }
  }
}
