/*
 * Connects the My Drivers views of DriverInfoFragment.OpenedFromMyDriversViews through
 * ButterKnife. bind returns an InnerUnbinder that fills the fields when it is built and clears
 * them on unbind. Two fields use ids with other names: tvSendMessageToDriver reads
 * tvSendMessageToDriverFromMydrivers, and vgMain reads vgFromMyDrivers. Renaming an id in the
 * layout therefore means changing the id here, not the field.
 */
package com.welroto.features.drivercard.presentation;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class DriverInfoFragment$OpenedFromMyDriversViews$$ViewBinder<T extends DriverInfoFragment.OpenedFromMyDriversViews> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DriverInfoFragment.OpenedFromMyDriversViews> implements Unbinder {
        protected T target;
        /**
         * A required lookup throws if its view is absent or of another type, so the layout must
         * contain all four ids.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.tvFavouriteFromMydrivers = finder.findRequiredViewAsType(source, R.id.tvFavouriteFromMydrivers, "field 'tvFavouriteFromMydrivers'", TextView.class);
            target.tvCallToDriverFromMydrivers = finder.findRequiredViewAsType(source, R.id.tvCallToDriverFromMydrivers, "field 'tvCallToDriverFromMydrivers'", TextView.class);
            target.tvSendMessageToDriver = finder.findRequiredViewAsType(source, R.id.tvSendMessageToDriverFromMydrivers, "field 'tvSendMessageToDriver'", TextView.class);
            target.vgMain = finder.findRequiredViewAsType(source, R.id.vgFromMyDrivers, "field 'vgMain'", ViewGroup.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Only one unbind is allowed; the nulled target marks the bindings as already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tvFavouriteFromMydrivers = null;
            target.tvCallToDriverFromMydrivers = null;
            target.tvSendMessageToDriver = null;
            target.vgMain = null;

            this.target = null;
        }
    }
}
