/*
 * Binds the three view fields of a PlacesAdapter.PlaceViewHolder to views found by id in a source
 * object, and clears them again on request. bind delegates to createUnbinder. The InnerUnbinder it
 * returns does the lookups in its constructor and keeps the holder for unbind.
 */
package com.welroto.ui.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class PlacesAdapter$PlaceViewHolder$$ViewBinder<T extends PlacesAdapter.PlaceViewHolder>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PlacesAdapter.PlaceViewHolder>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Every view is required: each is found by id and cast, and the quoted name identifies
            // the field it fills.
            target.vTextViewMain = finder.findRequiredViewAsType(source, R.id.tvPlaceName,
                "field 'vTextViewMain'", TextView.class);
            target.vTextViewSub = finder.findRequiredViewAsType(source, R.id.tvPlaceSubName,
                "field 'vTextViewSub'", TextView.class);
            target.vCheckboxFavouritePlace = finder.findRequiredViewAsType(source, R.id.checkbox_favourite_place,
                "field 'vCheckboxFavouritePlace'", CheckBox.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, since the first one sets target to null below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.vTextViewMain = null;
            target.vTextViewSub = null;
            // Nulling the fields drops the holder's references to the row's views.
            target.vCheckboxFavouritePlace = null;

            this.target = null;
        }
    }
}
