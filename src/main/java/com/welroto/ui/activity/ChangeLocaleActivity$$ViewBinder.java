/*
 * Binds the locale list and the toolbar of the language-selection screen onto the activity's
 * fields, looking up each view by id in the source. unbind clears both fields again.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class ChangeLocaleActivity$$ViewBinder<T extends ChangeLocaleActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ChangeLocaleActivity$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChangeLocaleActivity> implements Unbinder {
        protected T target;

        /**
         * The lookups run in the constructor, so the fields are filled as soon as bind creates the
         * unbinder.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.vRecylerLocale = (RecyclerView)finder.findRequiredViewAsType(source, R.id.recycler_locale, "field \'vRecylerLocale\'", RecyclerView.class);
            target.vToolbar = (ButtonToolbar)finder.findRequiredViewAsType(source, R.id.toolbar_locale_select, "field \'vToolbar\'", ButtonToolbar.class);
        }

        public void unbind() {
            // A null target means unbind already ran, so a repeated call throws
            // IllegalStateException.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target.vRecylerLocale = null;
                this.target.vToolbar = null;
                this.target = null;
            }
        }
    }
}
