/*
 * Butter Knife view binder for the cancel-reasons dialog. Binding looks up the reasons list into
 * the dialog's field and wires the cancel button to the dialog's cancel handler. Unbind undoes
 * both. The returned unbinder keeps the target and the button until unbind, which can succeed only
 * once.
 */
package com.welroto.features.cancelreasons.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

@SuppressWarnings("unchecked")
public class CancelReasonsDialog$$ViewBinder<T extends CancelReasonsDialog> implements
        ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CancelReasonsDialog> implements
            Unbinder {
        protected T target;

        private View view2131361877;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_cancel_reasons, "field 'mRecyclerView'", RecyclerView.class);
            // The button is kept so unbind can detach its listener, and the debouncing listener
            // filters rapid repeat taps.
            view2131361877 = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
            view2131361877.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onCancelClicked();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, because the fields were
            // cleared the first time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRecyclerView = null;

            view2131361877.setOnClickListener(null);
            view2131361877 = null;

            this.target = null;
        }
    }
}
