/*
 * Binds the map fragment's map view and location button fields from a view source, and clears them
 * again on unbind. bind goes through createUnbinder, whose InnerUnbinder constructor looks up both
 * views through the Finder. The map view must be present, while the button may be absent and left
 * null. unbind sets both fields to null.
 */
package com.welroto.ui.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.maps.MapView;
import com.welroto.R;

public class MapGoogleBaseFragment$$ViewBinder<T extends MapGoogleBaseFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MapGoogleBaseFragment> implements Unbinder {
    protected T fragment;

    protected InnerUnbinder(T fragment, Finder finder, Object source) {
      this.fragment = fragment;
      fragment.mapViewMain = finder.findRequiredViewAsType(source, R.id.mapview, "field 'mapViewMain'", MapView.class);
      fragment.vImgBtnLocation = finder.findOptionalViewAsType(source, R.id.imagebutton_move_to_user_location, "field 'vImgBtnLocation'", ImageView.class);
    }

    @Override public void unbind() {
      T fragment = this.fragment;
      // A second unbind finds the fragment reference already null, so it throws instead of
      // clearing again.
      if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

      fragment.mapViewMain = null;
      fragment.vImgBtnLocation = null;

      this.fragment = null;
    }
  }
}
