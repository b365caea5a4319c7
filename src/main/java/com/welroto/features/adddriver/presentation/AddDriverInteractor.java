/*
 * Domain operations the presenter uses: add a driver by code, clear the cached driver, compare a
 * code with the last one answered, and read the cached driver, which may be null.
 */
package com.welroto.features.adddriver.presentation;

import com.welroto.features.adddriver.domain.dto.DriverDomain;

import io.reactivex.Completable;
import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AddDriverInteractor {

	@NotNull
	Observable<DriverDomain> addDriverToMyDrivers(String driverCode);

	@NotNull
	Completable clearCache();

	boolean isDriverCodeChanged(String promoCode);

	@Nullable
	DriverDomain getAddedDriver();
}
