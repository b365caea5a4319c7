/*
 * Binds a ShowImageFullScreenDialog's full-screen image view and its download progress bar by id,
 * and clears both on unbind. bind delegates to createUnbinder. The InnerUnbinder constructor
 * performs both required lookups immediately and keeps the target. unbind nulls both fields and
 * then the target, so a repeated unbind throws.
 */
package com.welroto.ui.dialog;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ShowImageFullScreenDialog$$ViewBinder<T extends ShowImageFullScreenDialog>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShowImageFullScreenDialog>
      implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so the layout given as source must hold both ids with
      // matching view classes.
      target.vImgFullScreen = finder.findRequiredViewAsType(source, R.id.imageview_fullscreen, "field 'vImgFullScreen'", ImageView.class);
      target.vPrBarDownloadImage = finder.findRequiredViewAsType(source, R.id.progressbar_img_fullscreen, "field 'vPrBarDownloadImage'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, dialog code that touches either view field sees null.
      target.vImgFullScreen = null;
      target.vPrBarDownloadImage = null;

      this.target = null;
    }
  }
}
