/*
 * Wires the three buttons of the photo-or-file dialog layout to the dialog's cancel, camera and
 * gallery handlers, and later detaches them. bind casts the target and hands off to
 * createUnbinder. The InnerUnbinder constructor looks up each view by id and installs a debouncing
 * click listener that forwards to the matching dialog method. It also keeps each view so that
 * unbind can remove the listeners. unbind works once; a second call finds target null and throws.
 */
package com.welroto.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ChoosePhotoOrFileDialog$$ViewBinder<T extends ChoosePhotoOrFileDialog> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast to T is checked at run time against ChoosePhotoOrFileDialog, the bound of T, so any
    // other target object fails here with ClassCastException.
    return createUnbinder(finder, (T) target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChoosePhotoOrFileDialog> implements Unbinder {
    protected T target;

    /**
     * These view references exist only so unbind can remove the listeners; the dialog itself has
     * no fields for these buttons.
     */
    private View viewCancel;

    private View viewCamera;

    private View viewGallery;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws, naming the method in its message, if the layout has no view with
      // this id, so removing a button from the layout breaks binding instead of leaving a handler
      // silently unwired.
      view = finder.findRequiredView(source, R.id.button_cancel_operation_load_photo_dialog, "method 'onCancelClick'");
      viewCancel = view;
      // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
      // not run the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener calls the captured constructor parameter, not the field, so nulling the
          // field in unbind would not stop it; that is why unbind also clears each listener.
          target.onCancelClick();
        }
      });
      view = finder.findRequiredView(source, R.id.button_make_photo_license_dialog, "method 'onStartCameraClick'");
      viewCamera = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onStartCameraClick();
        }
      });
      view = finder.findRequiredView(source, R.id.button_get_image_from_file_license_dialog, "method 'onStartGalleryClick'");
      viewGallery = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onStartGalleryClick();
        }
      });
    }

    @Override public void unbind() {
      // Guards against a second unbind, because the first one leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      viewCancel.setOnClickListener(null);
      viewCancel = null;
      viewCamera.setOnClickListener(null);
      viewCamera = null;
      viewGallery.setOnClickListener(null);
      viewGallery = null;

      // target is cleared last, after all listeners are gone; this marks the binding as released.
      target = null;
    }
  }
}
