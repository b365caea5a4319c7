/*
 * Extends the base navigation binder. Each entry point (bind, bindActivity and createUnbinder)
 * builds an InnerUnbinder, which first runs the parent binding, then finds R.id.tv_user_agreement
 * and routes its clicks to onUserAgreementClicked through a debouncing listener. unbind undoes the
 * parent bindings first, then removes that click listener and drops the view.
 */
package com.welroto.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welroto.R;

public class NavigationActivity$$ViewBinder<T extends NavigationActivity> extends NavigationBaseActivity$$ViewBinder<T> {

    public Unbinder bindActivity(Finder f, T act, Object source) {

        return createUnbinder(f, act, source);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends NavigationActivity> extends NavigationBaseActivity$$ViewBinder.InnerUnbinder<T> {

        /**
         * Kept so that unbind can detach the listener from the same view it was set on.
         */
        private View userAgreementView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            userAgreementView = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'onUserAgreementClicked'");
            userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onUserAgreementClicked();
                }
            });
        }

        @Override
        public void unbind() {

            super.unbind();
            userAgreementView.setOnClickListener(null);
            userAgreementView = null;
        }
    }
}
