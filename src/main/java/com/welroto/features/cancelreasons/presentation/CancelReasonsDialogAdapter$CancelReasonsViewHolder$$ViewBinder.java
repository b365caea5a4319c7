/*
 * Butter Knife view binder for one cancel-reason row. A single view lookup both fills the holder's
 * text field and receives the click listener that calls the holder's click handler. Unbind clears
 * the field and the listener, and it can succeed only once.
 */
package com.welroto.features.cancelreasons.presentation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

@SuppressWarnings("unchecked")
public class CancelReasonsDialogAdapter$CancelReasonsViewHolder$$ViewBinder<T extends CancelReasonsDialogAdapter.CancelReasonsViewHolder> implements
        ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CancelReasonsDialogAdapter.CancelReasonsViewHolder> implements
            Unbinder {
        protected T target;

        private View view2131362858;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The same required view serves both the field and the click method, so it is found
            // once and then cast to TextView for the field.
            view = finder.findRequiredView(source, R.id.tv_reason, "field 'mReasonTv' and method 'onClick'");
            target.mReasonTv = finder.castView(view, R.id.tv_reason, "field 'mReasonTv'");
            view2131362858 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mReasonTv = null;

            // Removing the listener keeps taps that arrive after unbind from reaching the holder.
            view2131362858.setOnClickListener(null);
            view2131362858 = null;

            this.target = null;
        }
    }
}
