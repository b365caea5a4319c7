/*
 * Binds SelectCurrencyDialog to its layout: the InnerUnbinder constructor finds the currency
 * RecyclerView and the progress bar and assigns them to the dialog, then attaches debouncing
 * listeners that forward the OK and Cancel buttons to the dialog's handlers. unbind clears those
 * fields, detaches both listeners and drops the target, and it works only once.
 */
package com.welroto.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class SelectCurrencyDialog$$ViewBinder<T extends SelectCurrencyDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }
    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SelectCurrencyDialog> implements Unbinder {
        protected T target;

        /**
         * Button views are kept only so unbind can remove their listeners; the dialog holds no
         * reference to them.
         */
        private View viewOkButton;
        private View viewCancelButton;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Both lookups throw if the id is missing or the view has the wrong type, naming the
            // field in the message.
            target.vRecyclerCurrencyList = finder.findRequiredViewAsType(source, R.id.recycler_currency_values, "field 'vRecyclerCurrencyList'", RecyclerView.class);
            target.vPrBar = finder.findRequiredViewAsType(source, R.id.progress_circular_currency_list, "field 'vPrBar'", ProgressBar.class);
            viewOkButton = finder.findRequiredView(source, R.id.button_ok_currency, "method 'onButtonOkClick'");
            // Clicks arriving in the same frame as a handled one are dropped, so OK cannot deliver
            // the currency twice from a double tap.
            viewOkButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onButtonOkClick();
                }
            });
            viewCancelButton = finder.findRequiredView(source, R.id.button_cancel_currency, "method 'onButtonCancelClick'");
            viewCancelButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onButtonCancelClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a repeated unbind because the first one cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.vRecyclerCurrencyList = null;
            target.vPrBar = null;

            // Detaching the listeners breaks the link from the buttons back to the dialog held by
            // the anonymous classes.
            viewOkButton.setOnClickListener(null);
            viewOkButton = null;
            viewCancelButton.setOnClickListener(null);
            viewCancelButton = null;

            this.target = null;
        }
    }
}
