/*
 * Binds LoginClientActivity's toolbar: bind hands off to bindActivity, which builds an
 * InnerUnbinder whose constructor looks up R.id.toolbar_input_phone as a ButtonToolbar and stores
 * it in the activity's vToolbar field. The unbinder holds the activity until unbind nulls vToolbar
 * and its own reference, so a second unbind throws IllegalStateException.
 */
package com.welroto.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class LoginClientActivity$$ViewBinder<T extends LoginClientActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoginClientActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.vToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_input_phone, "field 'vToolbar'", ButtonToolbar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.vToolbar = null;

            this.target = null;
        }
    }
}
