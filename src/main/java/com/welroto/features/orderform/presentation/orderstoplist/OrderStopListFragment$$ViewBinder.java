/*
 * Wires the stop-list fragment's views and click handlers when Butter Knife binds it, and undoes
 * that on unbind. bind creates an InnerUnbinder whose constructor looks up each required view in
 * source by resource id and assigns it to the fragment's package-visible fields. It also installs
 * debounced click listeners on the add-stop text and the back icon, and these call the fragment's
 * handlers. unbind nulls those fields, detaches both listeners and clears target, and a second
 * unbind throws.
 */
package com.welroto.features.orderform.presentation.orderstoplist;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

@SuppressWarnings("ALL")
public class OrderStopListFragment$$ViewBinder<T extends OrderStopListFragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderStopListFragment> implements Unbinder {
        protected T target;

        /**
         * The views that carry listeners are kept here so unbind can detach them; ivBack has no
         * field in the fragment, so this is the only reference to it.
         */
        private View tvAddStopView;
        private View ivBackView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails with an error naming the description string if source
            // has no view with this id or the view is of another type.
            target.mTvHeaderTitle = finder.findRequiredViewAsType(
                    source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
            target.mRvPoints = finder.findRequiredViewAsType(
                    source, R.id.rvPoints, "field 'mRvPoints'", RecyclerView.class);
            View view;
            view = finder.findRequiredView(
                    source, R.id.tvAddStop, "field 'mTvAddStop' and method 'onAddStopClicked'");
            target.mTvAddStop = (TextView) finder.castView(view, R.id.tvAddStop, "field 'mTvAddStop'");
            tvAddStopView = view;
            // The debouncing listener collapses rapid repeated taps into one call, so a double tap
            // does not start the add-stop flow twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onAddStopClicked();
                }
            });
            target.mVgHeader = finder.findRequiredViewAsType(
                    source, R.id.vgHeader, "field 'mVgHeader'", ConstraintLayout.class);
            view = finder.findRequiredView(
                source, R.id.ivBack, "method 'onBackClicked'");
            ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onBackClicked();
                }
            });

        }

        @Override
        public void unbind() {
            // target doubles as the bound flag: null means unbind already ran, so a repeated call
            // throws instead of touching cleared views.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.mTvHeaderTitle = null;
            target.mRvPoints = null;
            target.mTvAddStop = null;
            target.mVgHeader = null;

            // The anonymous listeners capture target, so removing them drops the views' references
            // to the fragment.
            tvAddStopView.setOnClickListener(null);
            tvAddStopView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            this.target = null;
        }
    }
}
