/*
 * Connects the preorder detail screen's annotated fields to views in its layout and routes two
 * clicks to that screen's handlers. bind passes the work to InnerUnbinder. Its constructor looks
 * up each view by id from the given source through the Finder, casts it and stores it in the
 * matching target field. The driver avatar and cancel views are also kept so that unbind can
 * detach their click listeners. unbind then nulls every field it set and may run only once per
 * binding.
 */
package com.welroto.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.modules.coreui.TripPathView;
import com.welroto.ui.view.ButtonToolbar;

public class PreOrderConfirmedDetailActivity$$ViewBinder<T extends PreOrderConfirmedDetailActivity>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// Every view is looked up at once, and the returned Unbinder is the only handle for
		// undoing this binding.
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends PreOrderConfirmedDetailActivity>
			implements Unbinder {
		/**
		 * Held until unbind and null afterwards, which is how a second unbind call is detected.
		 */
		protected T target;

		/**
		 * Kept only so unbind can remove the click listener set on the avatar view.
		 */
		private View driverAvatarView;

		private View cancelView;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// A required lookup fails at bind time when the layout lacks the id, and the quoted
			// text names the field in that error.
			target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'",
					ProgressBar.class);
			target.tvOrderDate = finder.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'",
					TextView.class);
			target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
					ButtonToolbar.class);
			target.preorderAddressItem = finder.findRequiredViewAsType(source, R.id.preorderAddressItem,
					"field 'preorderAddressItem'", ViewGroup.class);
			target.exclusiveLayout = finder.findRequiredViewAsType(source, R.id.layoutExclusiveDetail,
					"field 'exclusiveLayout'", ViewGroup.class);
			target.tvTripCost = finder.findRequiredViewAsType(source, R.id.tvTripCost, "field 'tvTripCost'",
					TextView.class);
			target.tvPaymentType = finder.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'",
					TextView.class);
			target.tvDescription = finder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'",
					TextView.class);
			target.tvDescriptionTitle = finder.findRequiredViewAsType(source, R.id.tvDescriptionTitle,
					"field 'tvDescriptionTitle'", TextView.class);
			target.tvDriverName = finder.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'",
					TextView.class);
			// Found as a plain View first because the same view feeds both a field and a click
			// handler, and the description names both.
			view = finder.findRequiredView(source, R.id.ivDriverAvatar, "field 'ivDriverAvatar'"
					+ " and method 'onDriverAvatarClick'");
			target.ivDriverAvatar = (ImageView) finder.castView(view, R.id.ivDriverAvatar,
					"field 'ivDriverAvatar'");
			driverAvatarView = view;
			// The debouncing listener drops a click that follows another too closely, so a quick
			// double tap reaches onDriverAvatarClick once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onDriverAvatarClick();
				}
			});
			target.tvCarName = finder.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'",
					TextView.class);
			target.tvCarNumber = finder.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'",
					TextView.class);
			target.ivCarImage = finder.findRequiredViewAsType(source, R.id.ivCarImage, "field 'ivCarImage'",
					ImageView.class);
			view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'"
					+ " and method 'onCancelClicked'");
			target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel,
					"field 'tvCancel'");
			cancelView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onCancelClicked();
				}
			});
			target.tvCarYear = finder.findRequiredViewAsType(source, R.id.tvCarYear, "field 'tvCarYear'",
					TextView.class);
			target.mTpvPreOrderConfirmed = finder.findRequiredViewAsType(source, R.id.tripPathView,
					"field 'mTpvPreOrderConfirmed'", TripPathView.class);
		}

		@Override
		public void unbind() {
			// A second call fails loudly, since target is cleared at the end of the first.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}

			target.mProgressBar = null;
			target.tvOrderDate = null;
			target.mToolbar = null;
			target.preorderAddressItem = null;
			target.exclusiveLayout = null;
			target.tvTripCost = null;
			target.tvPaymentType = null;
			target.tvDescription = null;
			target.tvDescriptionTitle = null;
			target.tvDriverName = null;
			target.ivDriverAvatar = null;
			target.tvCarName = null;
			target.tvCarNumber = null;
			target.ivCarImage = null;
			target.tvCancel = null;
			target.tvCarYear = null;
			target.mTpvPreOrderConfirmed = null;

			// Listeners are removed so the views no longer reach the target through the anonymous
			// listeners, which capture it.
			driverAvatarView.setOnClickListener(null);
			driverAvatarView = null;
			cancelView.setOnClickListener(null);
			cancelView = null;

			target = null;
		}
	}
}
