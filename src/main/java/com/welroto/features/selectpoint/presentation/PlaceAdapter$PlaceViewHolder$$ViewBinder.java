/*
 * Connects a place row holder to its favorite icon, place name and sub-name views. `bind` creates
 * an unbinder whose constructor performs required, typed lookups by id and assigns the results to
 * the holder. Calling `unbind` nulls the same three fields and the stored target.
 */
package com.welroto.features.selectpoint.presentation;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class PlaceAdapter$PlaceViewHolder$$ViewBinder<T extends PlaceAdapter.PlaceViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlaceAdapter.PlaceViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // If any of these ids is missing from the row layout, or belongs to a view of another class,
      // binding fails. The quoted field name identifies which lookup failed.
      target.mIvFavorite = finder.findRequiredViewAsType(source, R.id.ivFavorite, "field 'mIvFavorite'", ImageView.class);
      target.mTvPlaceName = finder.findRequiredViewAsType(source, R.id.tvPlaceName, "field 'mTvPlaceName'", TextView.class);
      target.mTvPlaceSubName = finder.findRequiredViewAsType(source, R.id.tvPlaceSubName, "field 'mTvPlaceSubName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a repeated call is rejected with
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvFavorite = null;
      target.mTvPlaceName = null;
      target.mTvPlaceSubName = null;

      this.target = null;
    }
  }
}
