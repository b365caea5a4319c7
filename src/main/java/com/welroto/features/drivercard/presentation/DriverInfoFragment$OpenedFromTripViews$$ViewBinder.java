/*
 * Connects the two trip-mode views of DriverInfoFragment.OpenedFromTripViews, the favourite
 * TextView and the vgFromTrip container, through ButterKnife. unbind sets both fields back to null
 * once.
 */
package com.welroto.features.drivercard.presentation;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class DriverInfoFragment$OpenedFromTripViews$$ViewBinder<T extends DriverInfoFragment.OpenedFromTripViews> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DriverInfoFragment.OpenedFromTripViews> implements Unbinder {
        protected T target;
        /**
         * Both lookups are required: a missing view or a wrong type makes the constructor throw.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.tvFavouriteFromTrip = finder.findRequiredViewAsType(source, R.id.tvFavouriteFromTrip, "field 'tvFavouriteFromTrip'", TextView.class);
            target.vgMain = finder.findRequiredViewAsType(source, R.id.vgFromTrip, "field 'vgMain'", ViewGroup.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind a second time throws, because target was nulled on the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tvFavouriteFromTrip = null;
            target.vgMain = null;

            this.target = null;
        }
    }
}
