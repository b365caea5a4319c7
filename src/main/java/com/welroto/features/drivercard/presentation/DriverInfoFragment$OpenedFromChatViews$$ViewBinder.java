/*
 * Connects the chat-mode views of DriverInfoFragment.OpenedFromChatViews with ButterKnife. bind
 * creates an InnerUnbinder whose constructor fills the three TextView fields and vgMain from
 * source. unbind nulls those fields again. vgMain is read from the view with id vgFromChat, so a
 * field name and its id differ.
 */
package com.welroto.features.drivercard.presentation;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class DriverInfoFragment$OpenedFromChatViews$$ViewBinder<T extends DriverInfoFragment.OpenedFromChatViews> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DriverInfoFragment.OpenedFromChatViews> implements Unbinder {
        protected T target;
        /**
         * The lookups run in this order, and each one throws if its view is missing or has the
         * wrong type. Any fields assigned before the failing lookup keep their views.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.tvFavouriteFromChat = finder.findRequiredViewAsType(source, R.id.tvFavouriteFromChat, "field 'tvFavouriteFromChat'", TextView.class);
            target.tvBlacklist = finder.findRequiredViewAsType(source, R.id.tvBlacklist, "field 'tvBlacklist'", TextView.class);
            target.tvCallToDriverFromChat = finder.findRequiredViewAsType(source, R.id.tvCallToDriverFromChat, "field 'tvCallToDriverFromChat'", TextView.class);
            target.vgMain = finder.findRequiredViewAsType(source, R.id.vgFromChat, "field 'vgMain'", ViewGroup.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag: once it is null, any further unbind call throws
            // instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tvFavouriteFromChat = null;
            target.tvBlacklist = null;
            target.tvCallToDriverFromChat = null;
            target.vgMain = null;

            this.target = null;
        }
    }
}
