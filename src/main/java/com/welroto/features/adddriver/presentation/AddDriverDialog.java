/*
 * Dialog fragment that shows a driver-code form and, after a successful add, a driver card; it
 * implements the view interface the presenter drives. onCreate injects the presenter through the
 * feature component, and onViewCreated subscribes to text edits and attaches the view to the
 * presenter. Each edit passes through the presenter, which may rewrite the text in place, and
 * button clicks forward to the presenter. A Handler clears the code-format error one second after
 * it is shown.
 */
package com.welroto.features.adddriver.presentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.features.adddriver.di.AddDriverComponent;
import com.welroto.modules.base.BaseDialog;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.adddriver.Driver;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.util.UiUtils;
import com.welroto.util.image.transformation.CircleTransformation;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class AddDriverDialog extends BaseDialog implements AddDriverView {

	/**
	 * Fields are package-private because the generated binder assigns them directly.
	 */
	@BindView(R.id.btnAddDriver)
	Button mBtnAddDriver;

	@BindView(R.id.etDriverCode)
	EditText mEtDriverCode;

	@BindView(R.id.tilDriverCode)
	TextInputLayout mTilDriverCode;

	@BindView(R.id.clAddDriverForm)
	ConstraintLayout mClAddDriverForm;

	@BindView(R.id.clDriverCard)
	ConstraintLayout mClDriverCard;

	@BindView(R.id.ivAvatar)
	ImageView mIvAvatar;

	@BindView(R.id.tvName)
	TextView mTvName;

	@BindView(R.id.pbAddDriver)
	ProgressBar mPbAddDriver;

	@Inject
	AddDriverPresenter mPresenter;

	private static final long TIME_SHOW_DRIVER_CODE_ERROR_IN_MILLIS = TimeUnit.SECONDS.toMillis(1L);

	/**
	 * Handler() binds to the Looper of the thread that constructs the fragment.
	 */
	private Handler mErrorCodeHandler = new Handler();
	/**
	 * A single instance is reused so removeCallbacks can cancel a pending clear before a new one
	 * is posted.
	 */
	private DriverCodeErrorRunnable mPromoCodeErrorRunnable = new DriverCodeErrorRunnable();

	public static Fragment newInstance() {
		return new AddDriverDialog();
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back press and outside touches cannot cancel the dialog; the cancel and close buttons go
		// through the presenter, which clears the cache before dismissing.
		setCancelable(false);
		AddDriverComponent.build(NabiApplication.getInstance().getAppComponent()).inject(this);
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Empty text is skipped, so clearing the field never reaches the presenter. throttleLast
		// keeps the latest edit in each 300 ms window and emits on a computation thread, which is
		// why the map is moved back to the main thread.
		disposeOnDestroy(
				RxTextView.afterTextChangeEvents(mEtDriverCode)
						.filter(event -> !TextUtils.isEmpty(event.editable().toString()))
						.throttleLast(300L, TimeUnit.MILLISECONDS)
						.observeOn(AndroidSchedulers.mainThread())
						.map(textViewAfterTextChangeEvent -> {
							Editable promoCode = textViewAfterTextChangeEvent.editable();
							String promoCodeString = promoCode.toString();
							// For example, 'AB-1' comes back as 'AB1'; replacing the Editable
							// fires another change event, and that text then passes through
							// unchanged.
							CharSequence changedCode = mPresenter.onDriverCodeChanged(promoCodeString);
							if (!TextUtils.equals(promoCodeString, changedCode)) {
								promoCode.replace(0, promoCodeString.length(), changedCode);
							}
							return promoCode;
						})
						.subscribeOn(AndroidSchedulers.mainThread())
						.subscribe(this::handleDriverCodeValidateSuccess, this::handleDriverCodeValidateError));

		mPresenter.attachView(this);
		// Input filters apply only to later edits, so text already in the field is not upper-cased
		// by this.
		mEtDriverCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
	}

	private void handleDriverCodeValidateError(final Throwable throwable) {
		Timber.e(throwable);
	}

	private void handleDriverCodeValidateSuccess(final Editable editable) {
		// Logs every accepted edit at error level; success has no other effect.
		Timber.e("promoCode set %s", editable.toString());
	}

	@Override
	public void close() {
		dismiss();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.dialog_add_driver;
	}

	@Override
	public void onDestroyView() {
		// Cancels a pending clear so it cannot touch the text input layout after the view is gone.
		mErrorCodeHandler.removeCallbacks(mPromoCodeErrorRunnable);
		super.onDestroyView();
	}

	@Override
	public void hideAddDriverForm() {
		mClAddDriverForm.setVisibility(View.GONE);
	}

	@Override
	public void hideAddDriverLoadingProgress() {
		mPbAddDriver.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideDriverCard() {
		mClDriverCard.setVisibility(View.GONE);
	}

	@Override
	public void hideDriverForm() {
		mClAddDriverForm.setVisibility(View.GONE);
	}

	@Override
	public void hideKeyboard() {
		UiUtils.hideKeyboard(requireContext(), mEtDriverCode);
	}

	@Override
	public void setDriverCodeInputFocused(final boolean focused) {
		mEtDriverCode.requestFocus();
	}

	@Override
	public void showAddDriverError(@NonNull final String errorMessage) {
		mTilDriverCode.setError(errorMessage);
	}

	@Override
	public void showAddDriverForm() {
		mClAddDriverForm.setVisibility(View.VISIBLE);
	}

	@Override
	public void showKeyboard() {
		// Clearing these flags lets the dialog window take input focus, and the soft input mode
		// keeps the keyboard visible.
		Window window = getDialog().getWindow();
		if (window != null) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
		UiUtils.showKeyboard(mEtDriverCode);
	}

	@Override
	public void setDriverCodeCheckedFeatureEnabled(final boolean enabled) {
		mBtnAddDriver.setEnabled(enabled);
	}

	@Override
	public void setEditDriverCodeFeatureEnabled(final boolean enabled) {
		mEtDriverCode.setEnabled(enabled);
	}

	@Override
	public void showAddDriverLoadingProgress() {
		mPbAddDriver.setVisibility(View.VISIBLE);
	}

	@Override
	public void showDriverCard(@NonNull final Driver driver) {
		mClDriverCard.setVisibility(View.VISIBLE);
		mTvName.setText(driver.getFirstName());

		final Context context = requireContext();
		// The avatar path is turned into a URI by RequestUrlBuilder and cropped to a circle, with
		// the default icon shown while it loads; DiskCacheStrategy.SOURCE caches the downloaded
		// original.
		Glide.with(context)
				.load(RequestUrlBuilder.buildImageUri(driver.getAvatar()))
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.transform(new CircleTransformation(context))
				.placeholder(R.drawable.ic_driver_default)
				.into(mIvAvatar);
	}

	@Override
	public void showDriverCodeValidateError() {
		// Restarting the timer on each call keeps the error visible until one second after the
		// last invalid edit.
		mTilDriverCode.setError(getString(R.string.error_input_promocode));
		mErrorCodeHandler.removeCallbacks(mPromoCodeErrorRunnable);
		mErrorCodeHandler.postDelayed(mPromoCodeErrorRunnable, TIME_SHOW_DRIVER_CODE_ERROR_IN_MILLIS);
	}

	@Override
	public void hideAddDriverError() {
		// The pending clear is cancelled too, so it cannot erase an error that showAddDriverError
		// sets afterwards.
		mErrorCodeHandler.removeCallbacks(mPromoCodeErrorRunnable);
		mTilDriverCode.setError(null);
	}

	@Override
	@NonNull
	protected BasePresenter getPresenter() {
		return mPresenter;
	}

	@Override
	public void showNetworkError() {
		Toast.makeText(requireContext(), R.string.error_load_page, Toast.LENGTH_LONG).show();
	}

	@SuppressWarnings("unused")
	@OnClick
	public void onAddDriverClicked() {
		// Sends the text as it is currently displayed, which has already been upper-cased and
		// stripped unless a throttled edit is still pending.
		mPresenter.onAddDriverClicked(mEtDriverCode.getText().toString());
	}

	@SuppressWarnings("unused")
	@OnClick
	public void onCancelClicked() {
		mPresenter.onCloseClicked();
	}

	@SuppressWarnings("unused")
	@OnClick
	public void onCloseCLicked() {
		mPresenter.onCloseClicked();
	}

	private class DriverCodeErrorRunnable implements Runnable {

		@Override
		public void run() {
			mTilDriverCode.setError(null);
		}
	}
}
