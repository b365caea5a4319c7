/*
 * Wires the confirm and cancel buttons of a LocationGetterDialog to onPermissionConfirmClick and
 * onPermissionCancelClick, and removes those listeners on unbind. No view fields are set on the
 * target. InnerUnbinder keeps the two button views only so that it can detach them later.
 */
package com.welroto.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class LocationGetterDialog$$ViewBinder<T extends LocationGetterDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LocationGetterDialog> implements Unbinder {
    protected T target;

    private View permissionConfirmView;

    private View permissionCancelView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView fails if the layout lacks this id. The quoted text names the handler in
      // that failure message.
      permissionConfirmView = finder.findRequiredView(source, R.id.button_permission_confirm,
          "method 'onPermissionConfirmClick'");
      // The debouncing listener ignores rapid repeat taps, so a burst of taps triggers a single
      // permission request.
      permissionConfirmView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onPermissionConfirmClick();
        }
      });
      permissionCancelView = finder.findRequiredView(source, R.id.button_permission_cancel,
          "method 'onPermissionCancelClick'");
      permissionCancelView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onPermissionCancelClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // unbind works once per binding. A repeat call throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      permissionConfirmView.setOnClickListener(null);
      permissionConfirmView = null;
      permissionCancelView.setOnClickListener(null);
      permissionCancelView = null;

      this.target = null;
    }
  }
}
