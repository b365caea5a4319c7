/*
 * ButterKnife view binder for a place row: the InnerUnbinder constructor fills the holder's name,
 * sub-name and favorite views from their ids. Calling unbind sets those fields back to null.
 */
package com.welroto.features.chooseaddress.presentation;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class PlaceAdapter$PlaceViewHolder$$ViewBinder<T extends PlaceAdapter.PlaceViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new PlaceAdapter$PlaceViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PlaceAdapter.PlaceViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // These lookups are required, and the quoted field name appears in the error raised
            // when a view is absent or of another type.
            target.mTvPlaceName = finder.findRequiredViewAsType(source, R.id.tvPlaceName, "field 'mTvPlaceName'", TextView.class);
            target.mTvPlaceSubName = finder.findRequiredViewAsType(source, R.id.tvPlaceSubName, "field 'mTvPlaceSubName'", TextView.class);
            target.mIvFavorite = finder.findRequiredViewAsType(source, R.id.ivFavorite, "field 'mIvFavorite'", ImageView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Guards against clearing twice: after the first unbind the target is null, so a
            // repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvPlaceName = null;
            target.mTvPlaceSubName = null;
            target.mIvFavorite = null;

            this.target = null;
        }
    }
}
