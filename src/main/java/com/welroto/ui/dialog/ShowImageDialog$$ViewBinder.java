/*
 * Wires a ShowImageDialog's image view from its inflated layout and clears it again. bind hands
 * off to createUnbinder, whose InnerUnbinder constructor does the lookup at once and keeps the
 * target. unbind then nulls the field and the target, so unbind may run only once per binding.
 */
package com.welroto.ui.dialog;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ShowImageDialog$$ViewBinder<T extends ShowImageDialog>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShowImageDialog>
      implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The view is required, and the quoted description names the field in ButterKnife's error if
      // the id is missing from the layout.
      target.mImageView = finder.findRequiredViewAsType(source, R.id.image_show_dialog, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of passing
      // silently.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImageView = null;

      this.target = null;
    }
  }
}
