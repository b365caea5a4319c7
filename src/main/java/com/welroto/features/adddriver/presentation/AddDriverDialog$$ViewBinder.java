/*
 * Binds the dialog's views and click handlers in ButterKnife's binder form. bind creates an
 * InnerUnbinder whose constructor looks up each required view, assigns it to the dialog's
 * package-visible fields and attaches debounced click listeners for the add, cancel and close
 * buttons. unbind reverses this by nulling the fields and detaching the listeners, and it can run
 * only once per binding.
 */
package com.welroto.features.adddriver.presentation;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

@SuppressWarnings("ALL")
public class AddDriverDialog$$ViewBinder<T extends com.welroto.features.adddriver.presentation.AddDriverDialog>
		implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, final Object source) {
		return new AddDriverDialog$$ViewBinder.InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends com.welroto.features.adddriver.presentation.AddDriverDialog>
			implements Unbinder {

		/**
		 * Becomes null after unbind and serves as the already-unbound marker.
		 */
		protected T target;

		/**
		 * The button views are kept here so unbind can detach their listeners; the cancel and
		 * close buttons have no field on the target.
		 */
		private View addDriverButtonView;
		private View cancelButtonView;
		private View closeButtonView;

		protected InnerUnbinder(final T target, final Finder finder, final Object source) {
			this.target = target;

			// findRequired* throws when the id is absent from source, quoting the description
			// string in the error.
			target.mEtDriverCode = finder.findRequiredViewAsType(source, R.id.etDriverCode, "field 'mEtDriverCode'", android.widget.EditText.class);
			View view;
			view = finder.findRequiredView(source, R.id.btnAddDriver, "field 'mBtnAddDriver' and method 'onAddDriverClicked'");
			target.mBtnAddDriver = finder.castView(view, R.id.btnAddDriver, "field 'mBtnAddDriver'");
			addDriverButtonView = view;
			// DebouncingOnClickListener suppresses repeat clicks in the same main-loop pass, so a
			// fast double tap calls onAddDriverClicked once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(final View clickedView) {
					target.onAddDriverClicked();
				}
			});

			target.mTilDriverCode = finder.findRequiredViewAsType(source, R.id.tilDriverCode, "field 'mTilDriverCode'", TextInputLayout.class);
			target.mClAddDriverForm = finder.findRequiredViewAsType(source, R.id.clAddDriverForm, "field 'mClAddDriverForm'", ConstraintLayout.class);
			target.mClDriverCard = finder.findRequiredViewAsType(source, R.id.clDriverCard, "field 'mClDriverCard'", ConstraintLayout.class);
			target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", android.widget.ImageView.class);
			target.mTvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", android.widget.TextView.class);
			target.mPbAddDriver = finder.findRequiredViewAsType(source, R.id.pbAddDriver, "field 'mPbAddDriver'", android.widget.ProgressBar.class);
			view = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancelClicked'");
			cancelButtonView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(final View clickedView) {
					target.onCancelClicked();
				}
			});

			// The method name onCloseCLicked is called exactly as written, so renaming it in the
			// dialog requires the same change here.
			view = finder.findRequiredView(source, R.id.btnClose, "method 'onCloseCLicked'");
			closeButtonView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(final View clickedView) {
					target.onCloseCLicked();
				}
			});

		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind fails fast with IllegalStateException.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}

			target.mEtDriverCode = null;
			target.mBtnAddDriver = null;
			target.mTilDriverCode = null;
			target.mClAddDriverForm = null;
			target.mClDriverCard = null;
			target.mIvAvatar = null;
			target.mTvName = null;
			target.mPbAddDriver = null;

			// Each listener is detached before its view reference is dropped, so the button no
			// longer holds the dialog.
			addDriverButtonView.setOnClickListener(null);
			addDriverButtonView = null;

			cancelButtonView.setOnClickListener(null);
			cancelButtonView = null;

			closeButtonView.setOnClickListener(null);
			closeButtonView = null;

			this.target = null;
		}
	}
}
