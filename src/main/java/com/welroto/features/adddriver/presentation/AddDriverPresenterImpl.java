/*
 * Drives the add-driver dialog: it submits a code through the interactor, renders the result or a
 * mapped error message, validates each edit of the code, and on close clears the cached driver
 * before dismissing. Network work runs on the io scheduler, results come back on the main thread,
 * and each subscription is registered with addToDispose. On attach it shows either the input form
 * or the card of an already-added driver.
 */
package com.welroto.features.adddriver.presentation;

import android.text.TextUtils;

import com.welroto.R;
import com.welroto.api.ApiError;
import com.welroto.features.adddriver.api.AddDriverInnerFeatureApi;
import com.welroto.features.adddriver.domain.dto.DriverDomain;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.features.adddriver.Driver;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public class AddDriverPresenterImpl extends BasePresenterImpl<AddDriverView> implements AddDriverPresenter {

	private final AddDriverInteractor mInteractor;
	private final AddDriverInnerFeatureApi mAddDriverInnerFeatureApi;
	private final BaseResourceManager mResourceManager;

	public AddDriverPresenterImpl(final AddDriverView addDriverDialog, final AddDriverInteractor appInteractor, final AddDriverInnerFeatureApi addDriverInnerFeatureApi, final BaseResourceManager resourceManager) {
		super(addDriverDialog);

		mInteractor = appInteractor;
		mAddDriverInnerFeatureApi = addDriverInnerFeatureApi;
		mResourceManager = resourceManager;
	}

	@Override
	public void onAddDriverClicked(final String driverCode) {
		// Progress is shown and both inputs are disabled on subscription, before the request
		// starts; a 20-second timeout turns a slow answer into a TimeoutException.
		addToDispose(
				mInteractor.addDriverToMyDrivers(driverCode)
						.subscribeOn(Schedulers.io())
						.timeout(20L, TimeUnit.SECONDS)
						.map(AddDriverMapper::mapDriverDomainToDriver)
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSubscribe(disposable -> {
							AddDriverView view = getView();
							view.showAddDriverLoadingProgress();
							view.setEditDriverCodeFeatureEnabled(false);
							view.setDriverCodeCheckedFeatureEnabled(false);
						})
						.doFinally(() -> {
							AddDriverView view = getView();
							view.setEditDriverCodeFeatureEnabled(true);
							view.hideAddDriverLoadingProgress();
						})
						.subscribe(this::handleAddDriverToMyDriversSuccess, this::handleAddDriverToMyDriversError));
	}

	@Override
	public void onCloseClicked() {
		addToDispose(
				mInteractor.clearCache()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::handleClearCacheSuccess, this::handleClearCacheError));
	}

	private void handleClearCacheSuccess() {
		getView().close();
	}

	private void handleClearCacheError(final Throwable throwable) {
		Timber.e(throwable);
	}

	/**
	 * Known API codes map to fixed strings, a timeout shows the network error, and anything else
	 * shows the server's user message only when it is non-empty; in every case focus and the
	 * keyboard return to the input.
	 */
	private void handleAddDriverToMyDriversError(final Throwable throwable) {
		Timber.e(throwable);
		UserError userError = new UserError(throwable);
		AddDriverView view = getView();
		if (userError.hasErrorCode(ApiError.ApiErrorCode.DRIVER_ALREADY_ADDED_IN_MY_DRIVERS)) {
			view.showAddDriverError(mResourceManager.getString(R.string.error_promocode_already_exists));
		} else if (userError.hasErrorCode(ApiError.ApiErrorCode.WRONG_PROMO)) {
			view.showAddDriverError(mResourceManager.getString(R.string.error_promocode_invalid));
		} else if (userError.hasErrorCode(ApiError.ApiErrorCode.DRIVER_BLOCKED)) {
			view.showAddDriverError(mResourceManager.getString(R.string.error_black_list));
		} else if (throwable instanceof TimeoutException) {
			view.showNetworkError();
		} else {
			String userErrorMessage = userError.getUserMessage();
			if (!TextUtils.isEmpty(userErrorMessage)) {
				view.showAddDriverError(userErrorMessage);
			}
		}
		view.setDriverCodeInputFocused(true);
		view.showKeyboard();
	}

	private void handleAddDriverToMyDriversSuccess(final Driver driver) {
		AddDriverView view = getView();
		view.hideAddDriverForm();
		view.hideKeyboard();
		view.showDriverCard(driver);

		// Tells the inner feature API about the added driver after the card is shown.
		mAddDriverInnerFeatureApi.sendAddDriverToMyDriversEvent(driver);
	}

	@Override
	public String onDriverCodeChanged(final String driverCode) {
		AddDriverView view = getView();
		// When the code differs from the last one answered, the error from that attempt is hidden.
		boolean changed = mInteractor.isDriverCodeChanged(driverCode);
		if (changed) {
			view.hideAddDriverError();
		}
		// For example, 'AB12' matches, so the button is enabled only if it differs from the last
		// answered code; 'AB-12' fails, shows the format error and returns 'AB12'. An empty string
		// fails the pattern without an error and returns empty.
		if (driverCode.matches("[A-Z0-9]+")) {
			view.setDriverCodeCheckedFeatureEnabled(changed);
			return driverCode;
		} else {
			if (!TextUtils.isEmpty(driverCode)) {
				view.showDriverCodeValidateError();
			}
			return driverCode.replaceAll("[^A-Z0-9]", "");
		}
	}

	@Override
	protected void onViewAttached() {
		super.onViewAttached();

		// A non-null driver cached by an earlier successful add that has not been cleared shows
		// the card instead of the form.
		DriverDomain driverDomain = mInteractor.getAddedDriver();
		AddDriverView view = getView();
		if (driverDomain == null) {
			view.showAddDriverForm();
			view.hideDriverCard();

			view.showKeyboard();
			view.setDriverCodeInputFocused(true);
		} else {
			view.hideAddDriverForm();
			view.showDriverCard(AddDriverMapper.mapDriverDomainToDriver(driverDomain));
		}
	}
}
