/*
 * Connects the three view fields of an OrderAddressPlacesAdapter.PlaceViewHolder to views found in
 * a source object, and clears them again later. bind hands off to createUnbinder. The
 * InnerUnbinder that createUnbinder returns does the lookups in its constructor and keeps the
 * holder, so unbind can null the same fields.
 */
package com.welroto.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class OrderAddressPlacesAdapter$PlaceViewHolder$$ViewBinder<T extends OrderAddressPlacesAdapter.PlaceViewHolder>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderAddressPlacesAdapter.PlaceViewHolder>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each view is required, looked up by its id in source and cast to the listed type.
            // The quoted string names the field it fills.
            target.vTextViewMain = finder.findRequiredViewAsType(source, R.id.tvPlaceName,
                "field 'vTextViewMain'", TextView.class);
            target.vTextViewSub = finder.findRequiredViewAsType(source, R.id.tvPlaceSubName,
                "field 'vTextViewSub'", TextView.class);
            target.ivFavouritePlace = finder.findRequiredViewAsType(source, R.id.ivFavorite,
                    "field 'ivFavouritePlace'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each unbinder can be
            // cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.vTextViewMain = null;
            target.vTextViewSub = null;
            target.ivFavouritePlace = null;

            // Dropping the reference is what marks these bindings as cleared for the check above.
            this.target = null;
        }
    }
}
