/*
 * Binds the choose-driver fragment's views and click handlers through ButterKnife's Finder, and
 * undoes the binding later. bind casts the target and passes it to createUnbinder. The
 * InnerUnbinder constructor looks up the recycler, the progress bar and the two filter radio
 * buttons and stores them on the fragment. It then attaches debounced click listeners: both filter
 * buttons call onFilterChanged and the cancel button calls onCancelOrderClick. The three clicked
 * views are kept in the unbinder so unbind can detach their listeners later.
 */
package com.welroto.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ChooseDriverToGoFragment$$ViewBinder<T extends ChooseDriverToGoFragment>
        implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (T) target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {

        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChooseDriverToGoFragment>
            implements Unbinder {

        protected T target;

        private View costFilterView;
        private View distanceFilterView;
        private View cancelOrderView;


        protected InnerUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            target.vRecyclerDriversResponses = finder.findRequiredViewAsType(source, R.id.recycler_drivers_responses, "field \'vRecyclerDriversResponses\'", RecyclerView.class);
            target.vPrgBar = finder.findRequiredViewAsType(source, R.id.progress_load_list, "field \'vPrgBar\'", ProgressBar.class);

            // findRequiredView fails when the view is missing from the layout, and this
            // description, which names both the field and the method, is what the error message
            // reports.
            View costView = finder.findRequiredView(source, R.id.rbtn_filter_right, "field \'mRbtnFilterByCost\' and method \'onFilterChanged\'");
            target.mRbtnFilterByCost = finder.castView(costView, R.id.rbtn_filter_right, "field \'mRbtnFilterByCost\'");
            // Kept only so unbind can remove the listener; the fragment's own field is cleared
            // separately.
            costFilterView = costView;
            // The debouncing listener suppresses rapid repeated clicks, so a double tap on a
            // filter button reaches onFilterChanged once.
            costView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onFilterChanged();
                }
            });

            View distanseView = finder.findRequiredView(source, R.id.rbtn_filter_left, "field \'mRbtnFilterByDistance\' and method \'onFilterChanged\'");
            target.mRbtnFilterByDistance = finder.castView(distanseView, R.id.rbtn_filter_left, "field \'mRbtnFilterByDistance\'");
            distanceFilterView = distanseView;
            distanseView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onFilterChanged();
                }
            });

            // Only the click handler is bound for this view; no fragment field holds the cancel
            // button.
            View canceView = finder.findRequiredView(source, R.id.btn_choose_driver_cancel_order_item, "method \'onCancelOrderClick\'");
            cancelOrderView = canceView;
            canceView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCancelOrderClick();
                }
            });
        }

        @Override
        public void unbind() {
            // target doubles as the bound flag: it is set to null at the end of unbind, so a
            // second call throws instead of touching already-cleared views.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.vRecyclerDriversResponses = null;
            target.vPrgBar = null;
            target.mRbtnFilterByCost = null;
            target.mRbtnFilterByDistance = null;
            // Each listener is removed before its reference is dropped, so these views no longer
            // call into the fragment once its bindings are gone.
            costFilterView.setOnClickListener(null);
            costFilterView = null;
            distanceFilterView.setOnClickListener(null);
            distanceFilterView = null;
            cancelOrderView.setOnClickListener(null);
            cancelOrderView = null;
            target = null;
        }
    }
}
