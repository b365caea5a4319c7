/*
 * Binds the three views of the black-list screen onto the activity's fields and clears them again.
 * bind creates an InnerUnbinder whose constructor looks up each view by id in the given source and
 * assigns it to the matching field. unbind nulls those fields and drops the target, so each
 * binding can be undone only once.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BlackListActivity$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BlackListActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup passes the expected view class and the name of the field being filled,
            // and the result is cast to the field's type.
            target.vToolbar = (ButtonToolbar)finder.findRequiredViewAsType(source, R.id.toolbar_blacklist_drivers, "field \'vToolbar\'", ButtonToolbar.class);
            target.vRecyclerFavourites = (RecyclerView)finder.findRequiredViewAsType(source, R.id.recycler_blacklist, "field \'vRecyclerFavourites\'", RecyclerView.class);
            target.vTxtErrorList = (TextView)finder.findRequiredViewAsType(source, R.id.textview_error_blacklist, "field \'vTxtErrorList\'", TextView.class);
        }

        public void unbind() {
            // A null target marks a binding that was already undone, so a second unbind throws
            // IllegalStateException instead of doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target.vToolbar = null;
                this.target.vRecyclerFavourites = null;
                this.target.vTxtErrorList = null;
                this.target = null;
            }
        }
    }
}
