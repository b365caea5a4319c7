/*
 * Binds the preview activity's progress bar, zoomable image, back button and loading text into its
 * fields by id, and clears them again on unbind. bind hands off to createUnbinder, whose
 * InnerUnbinder does all the lookups in its constructor and keeps the activity so unbind can null
 * the same fields later.
 */
package com.welroto.ui.activity;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PreviewDriverPhotoActivity$$ViewBinder<T extends PreviewDriverPhotoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PreviewDriverPhotoActivity> implements Unbinder {
    protected T activity;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.activity = target;

      // The quoted field name is only the description used in the lookup's failure message; each
      // of these four ids must exist in the layout with the given view type.
      target.vPrBarProgress = finder.findRequiredViewAsType(source, R.id.progressbar_circular_loadphoto, "field 'vPrBarProgress'", ProgressBar.class);
      target.vImgAvatar = finder.findRequiredViewAsType(source, R.id.imageview_preview, "field 'vImgAvatar'", ImageViewTouch.class);
      target.vImgBtnPreviewBack = finder.findRequiredViewAsType(source, R.id.imagebutton_preview_back, "field 'vImgBtnPreviewBack'", ImageButton.class);
      target.vTxtLoading = finder.findRequiredViewAsType(source, R.id.textview_preview_driver_loading, "field 'vTxtLoading'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.activity;
      // The activity reference is cleared at the end of the first unbind, so a second call throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vPrBarProgress = null;
      target.vImgAvatar = null;
      target.vImgBtnPreviewBack = null;
      target.vTxtLoading = null;

      this.activity = null;
    }
  }
}
