/*
 * Binds the order detail layout's views onto an OrderDetailFragment's fields and routes taps on
 * them to the fragment's handler methods, using ButterKnife. bind only constructs an
 * InnerUnbinder, whose constructor performs every lookup, cast and listener registration against
 * the given source through the Finder. The unbinder keeps each view that received a listener so
 * that unbind can later detach those listeners and null the fragment's fields. unbind is meant to
 * run once per bind; a second call finds the target already cleared and throws
 * IllegalStateException.
 */
package com.welroto.features.orderform.presentation.orderdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

/**
 * The type parameter lets the binder accept OrderDetailFragment or any subclass; bind keeps no
 * state of its own and returns a new unbinder per call, so each binding must be undone through the
 * Unbinder that call returned.
 */
public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound fragment plus one reference per view that got a click listener; views that
     * are only assigned to fragment fields are not kept, because undoing them needs nothing but
     * nulling the field.
     */
    protected static class InnerUnbinder<T extends OrderDetailFragment> implements Unbinder {
        /**
         * Stays non-null from construction until unbind, and its null value is the only signal
         * that the bindings were already cleared.
         */
        protected T target;
        /**
         * Each of these view references is set once in the constructor and read only by unbind,
         * which clears its listener and then drops it.
         */
        private View tvPlaceDepartureView;
        private View tvPlaceDestinationView;
        private View tvFutureTripTimeView;
        private View tvFutureTripLabelView;
        private View ivFutureTripTimeClearView;
        private View vgEmptyOptionsView;
        private View vgSetupOptionsView;
        private View ivClearPromoCodeView;
        private View btnFindDriversView;
        private View ivAddStopView;
        private View ivArrowView;
        private View vgPromoCodeView;
        private View vgPaymentTypeView;

        /**
         * Every lookup is required: if an id is missing from source, or castView finds a view of
         * another type, the Finder throws with an error that includes the description string, and
         * the constructor stops partway with some fields already set. Clickable views follow the
         * same four steps in order: find, cast into the fragment field, remember here, attach a
         * listener.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description names both the field and the handler because this one view serves
            // both; the string only affects the error text.
            view = finder.findRequiredView(source, R.id.tvPlaceDeparture, "field 'mTvPlaceDeparture' and method 'onEditDepartureClicked'");
            target.mTvPlaceDeparture = (TextView) finder.castView(view, R.id.tvPlaceDeparture, "field 'mTvPlaceDeparture'");
            this.tvPlaceDepartureView = view;
            // DebouncingOnClickListener suppresses rapid repeat taps before calling doClick; the
            // clicked view argument is ignored and the handler is called on the captured target
            // directly.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onEditDepartureClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.tvPlaceDestination, "field 'mTvPlaceDestination' and method 'onEditDestinationClicked'");
            target.mTvPlaceDestination = (TextView) finder.castView(view, R.id.tvPlaceDestination, "field 'mTvPlaceDestination'");
            this.tvPlaceDestinationView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onEditDestinationClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.tvFutureTripTime, "field 'mTvFutureTripTime' and method 'onSetupFutureTripTimeClicked'");
            target.mTvFutureTripTime = (TextView) finder.castView(view, R.id.tvFutureTripTime, "field 'mTvFutureTripTime'");
            this.tvFutureTripTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSetupFutureTripTimeClicked();
                }
            });
            // The label and the time text both call onSetupFutureTripTimeClicked, so tapping
            // either reaches the same handler; they are still separate views with separate
            // listeners to clear in unbind.
            view = finder.findRequiredView(source, R.id.tvFutureTripLabel, "field 'mTvFutureTripLabel' and method 'onSetupFutureTripTimeClicked'");
            target.mTvFutureTripLabel = (TextView) finder.castView(view, R.id.tvFutureTripLabel, "field 'mTvFutureTripLabel'");
            this.tvFutureTripLabelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSetupFutureTripTimeClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.ivFutureTripTimeClear, "field 'mIvFutureTripTimeClear' and method 'onClearFutureTripTimeClicked'");
            target.mIvFutureTripTimeClear = (ImageView) finder.castView(view, R.id.ivFutureTripTimeClear, "field 'mIvFutureTripTimeClear'");
            this.ivFutureTripTimeClearView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClearFutureTripTimeClicked();
                }
            });
            // Views with no click handler use findRequiredViewAsType, which does the lookup and
            // cast in one call, and are not recorded in the unbinder.
            target.mIvCardType = finder.findRequiredViewAsType(source, R.id.ivCardType, "field 'mIvCardType'", ImageView.class);
            target.mTvPaymentTypeDetail = finder.findRequiredViewAsType(source, R.id.tvPaymentTypeDetail, "field 'mTvPaymentTypeDetail'", TextView.class);
            // vgEmptyOptions and vgSetupOptions both route to onOptionsClicked, so a tap on either
            // layout reaches the same handler.
            view = finder.findRequiredView(source, R.id.vgEmptyOptions, "field 'mVgEmptyOptions' and method 'onOptionsClicked'");
            target.mVgEmptyOptions = (LinearLayout) finder.castView(view, R.id.vgEmptyOptions, "field 'mVgEmptyOptions'");
            this.vgEmptyOptionsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onOptionsClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.vgSetupOptions, "field 'mVgSetupOptions' and method 'onOptionsClicked'");
            target.mVgSetupOptions = (LinearLayout) finder.castView(view, R.id.vgSetupOptions, "field 'mVgSetupOptions'");
            this.vgSetupOptionsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onOptionsClicked();
                }
            });
            target.mTvOptionsCounter = finder.findRequiredViewAsType(source, R.id.tvOptionsCounter, "field 'mTvOptionsCounter'", TextView.class);
            target.mTvOptionsDescription = finder.findRequiredViewAsType(source, R.id.tvOptionsDescription, "field 'mTvOptionsDescription'", TextView.class);
            target.mTvEnterPromoCode = finder.findRequiredViewAsType(source, R.id.tvEnterPromoCode, "field 'mTvEnterPromoCode'", TextView.class);
            target.mTvPromoCodeName = finder.findRequiredViewAsType(source, R.id.tvPromoCodeName, "field 'mTvPromoCodeName'", TextView.class);
            target.mTvPromoCodeDiscount = finder.findRequiredViewAsType(source, R.id.tvPromoCodeDiscount, "field 'mTvPromoCodeDiscount'", TextView.class);
            view = finder.findRequiredView(source, R.id.ivClearPromoCode, "field 'mIvClearPromoCode' and method 'onClearPromoCodeClicked'");
            target.mIvClearPromoCode = (ImageView) finder.castView(view, R.id.ivClearPromoCode, "field 'mIvClearPromoCode'");
            this.ivClearPromoCodeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClearPromoCodeClicked();
                }
            });
            target.mLlPanel = finder.findRequiredViewAsType(source, R.id.llPanel, "field 'mLlPanel'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.btnFindDrivers, "field 'mBtnFindDrivers' and method 'onFindDriversClicked'");
            target.mBtnFindDrivers = (Button) finder.castView(view, R.id.btnFindDrivers, "field 'mBtnFindDrivers'");
            this.btnFindDriversView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onFindDriversClicked();
                }
            });
            target.mVgFormContent = finder.findRequiredViewAsType(source, R.id.vgFormContent, "field 'mVgFormContent'", LinearLayout.class);
            target.mVgHeader = finder.findRequiredViewAsType(source, R.id.vgHeader, "field 'mVgHeader'", LinearLayout.class);
            target.mIvPromoCodeArrow = finder.findRequiredViewAsType(source, R.id.ivPromoCodeArrow, "field 'mIvPromoCodeArrow'", ImageView.class);
            view = finder.findRequiredView(source, R.id.ivAddStop, "field 'mIvAddStop' and method 'onAddStopClicked'");
            target.mIvAddStop = (ImageView) finder.castView(view, R.id.ivAddStop, "field 'mIvAddStop'");
            this.ivAddStopView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onAddStopClicked();
                }
            });
            // The arrow image is the view here that calls onHeaderFormClicked; vgHeader is bound
            // above only as a field and gets no listener from this binder.
            view = finder.findRequiredView(source, R.id.ivArrow, "field 'mIvArrow' and method 'onHeaderFormClicked'");
            target.mIvArrow = (ImageView) finder.castView(view, R.id.ivArrow, "field 'mIvArrow'");
            this.ivArrowView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onHeaderFormClicked();
                }
            });
            // vgPromoCode and vgPaymentType get a listener but no fragment field, so the
            // description mentions only the method; they are still retained so unbind can remove
            // the listener.
            view = finder.findRequiredView(source, R.id.vgPromoCode, "method 'onPromoCodeChangeClicked'");
            this.vgPromoCodeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onPromoCodeChangeClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.vgPaymentType, "method 'onPaymentTypeClicked'");
            this.vgPaymentTypeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onPaymentTypeClicked();
                }
            });
        }

        /**
         * Clears in a fixed order: fragment fields first, then each retained view's listener and
         * reference, then target last. Example: after one unbind, this.target is null, so a second
         * call throws before touching any field.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.mTvPlaceDeparture = null;
            target.mTvPlaceDestination = null;
            target.mTvFutureTripTime = null;
            target.mTvFutureTripLabel = null;
            target.mIvFutureTripTimeClear = null;
            target.mIvCardType = null;
            target.mTvPaymentTypeDetail = null;
            target.mVgEmptyOptions = null;
            target.mVgSetupOptions = null;
            target.mTvOptionsCounter = null;
            target.mTvOptionsDescription = null;
            target.mTvEnterPromoCode = null;
            target.mTvPromoCodeName = null;
            target.mTvPromoCodeDiscount = null;
            target.mIvClearPromoCode = null;
            target.mLlPanel = null;
            target.mBtnFindDrivers = null;
            target.mVgFormContent = null;
            target.mVgHeader = null;
            target.mIvPromoCodeArrow = null;
            target.mIvAddStop = null;
            target.mIvArrow = null;
            // Removing the listener matters because each anonymous listener captures the fragment;
            // a view kept after this point would otherwise still call the fragment's handlers when
            // tapped.
            this.tvPlaceDepartureView.setOnClickListener(null);
            this.tvPlaceDepartureView = null;
            this.tvPlaceDestinationView.setOnClickListener(null);
            this.tvPlaceDestinationView = null;
            this.tvFutureTripTimeView.setOnClickListener(null);
            this.tvFutureTripTimeView = null;
            this.tvFutureTripLabelView.setOnClickListener(null);
            this.tvFutureTripLabelView = null;
            this.ivFutureTripTimeClearView.setOnClickListener(null);
            this.ivFutureTripTimeClearView = null;
            this.vgEmptyOptionsView.setOnClickListener(null);
            this.vgEmptyOptionsView = null;
            this.vgSetupOptionsView.setOnClickListener(null);
            this.vgSetupOptionsView = null;
            this.ivClearPromoCodeView.setOnClickListener(null);
            this.ivClearPromoCodeView = null;
            this.btnFindDriversView.setOnClickListener(null);
            this.btnFindDriversView = null;
            this.ivAddStopView.setOnClickListener(null);
            this.ivAddStopView = null;
            this.ivArrowView.setOnClickListener(null);
            this.ivArrowView = null;
            this.vgPromoCodeView.setOnClickListener(null);
            this.vgPromoCodeView = null;
            this.vgPaymentTypeView.setOnClickListener(null);
            this.vgPaymentTypeView = null;
            // Set last, so target only becomes null once every field and listener above has been
            // cleared.
            this.target = null;
        }
    }
}
