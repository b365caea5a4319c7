/*
 * Binds the chat fragment's RecyclerView field to the chat list view inside the given source and
 * returns an unbinder that clears the field again. bind casts the target to the fragment type and
 * hands off to createUnbinder, whose constructor does the lookup at once.
 */
package com.welroto.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ChatDriverToGoFragment$$ViewBinder<T extends ChatDriverToGoFragment> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (T) target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChatDriverToGoFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
          target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_chat_view, "field 'recyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call finds target already null and throws, so each unbinder can be
            // released only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
          target.recyclerView = null;
          this.target = null;
        }
    }
}
