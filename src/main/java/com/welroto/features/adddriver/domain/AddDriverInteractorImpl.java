/*
 * Wraps the repository call that adds a driver by code, caches the emitted driver through the
 * repository, and remembers the last code the server answered so the presenter can tell whether a
 * typed code differs from it. getAddedDriver reads the cached driver back, and clearCache drops
 * it.
 */
package com.welroto.features.adddriver.domain;

import com.welroto.api.ApiError;
import com.welroto.features.adddriver.data.dto.DriverEntity;
import com.welroto.features.adddriver.domain.dto.DriverDomain;
import com.welroto.features.adddriver.presentation.AddDriverInteractor;
import com.welroto.features.errors.AppErrors;
import com.welroto.modules.base.errors.InteractorError;

import io.reactivex.Completable;
import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddDriverInteractorImpl implements AddDriverInteractor {

	private final AddDriverRepository mRepository;
	/**
	 * Last code that got a driver back or an API error; it is null until then, so
	 * isDriverCodeChanged returns true for any non-null code at first.
	 */
	private String mLastVerifyDriverCode;

	public AddDriverInteractorImpl(final AddDriverRepository addDriverRepository) {
		mRepository = addDriverRepository;
	}

	@NotNull
	@Override
	public Observable<DriverDomain> addDriverToMyDrivers(final String driverCode) {
		return mRepository.addDriverToMyDrivers(driverCode)
				.map(AddDriverDomainMapper::mapDriverEntityToDriverDomain)
				.doOnNext(driverDomain -> {
					// Set only after a driver is emitted, so submitting the same code again counts
					// as unchanged.
					mLastVerifyDriverCode = driverCode;
					mRepository.setDriver(driverDomain);
				})
				.doOnError(throwable -> {
					InteractorError interactorError = new InteractorError(AppErrors.ADD_DRIVER_TO_MY_DRIVERS);
					// Если сервер вернул ошибку API, код считается проверенным, чтобы не отправлять его повторно.
					if (ApiError.Companion.hasApiError(throwable)) {
						mLastVerifyDriverCode = driverCode;
					}
					throw interactorError;
				});
	}

	@NotNull
	@Override
	public Completable clearCache() {
		// fromCallable discards the returned value, so completion only signals that the
		// repository's clearCache returned without throwing.
		return Completable.fromCallable(() -> {
			mRepository.clearCache();
			return Completable.complete();
		});
	}

	@Override
	public boolean isDriverCodeChanged(final String driverCode) {
		return !driverCode.equals(mLastVerifyDriverCode);
	}

	@Nullable
	@Override
	public DriverDomain getAddedDriver() {
		DriverEntity driverEntity = mRepository.getDriver();
		return driverEntity != null ? AddDriverDomainMapper.mapDriverEntityToDriverDomain(driverEntity) : null;
	}
}
