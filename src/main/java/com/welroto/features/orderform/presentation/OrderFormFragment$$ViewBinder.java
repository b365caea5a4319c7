/*
 * Binds the fragment's content container. bind returns an unbinder whose constructor finds the
 * flContent view in the source and assigns it to the fragment; its unbind clears that field again.
 */
package com.welroto.features.orderform.presentation;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class OrderFormFragment$$ViewBinder<T extends OrderFormFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderFormFragment> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Butter Knife's required lookup throws if the layout has no flContent view or if that
            // view is not a FrameLayout.
            target.mFlContent = finder.findRequiredViewAsType(source, R.id.flContent, "field 'mFlContent'", FrameLayout.class);
        }

        @Override
        public void unbind() {
            // A second unbind throws, because target is set to null by the first one.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.mFlContent = null;
            target = null;
        }

    }
}
