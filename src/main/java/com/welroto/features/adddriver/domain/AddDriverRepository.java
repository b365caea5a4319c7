/*
 * Data-side contract the interactor depends on: a network call that adds a driver by code, plus a
 * cached driver that can be set, read and cleared.
 */
package com.welroto.features.adddriver.domain;

import com.welroto.features.adddriver.data.dto.DriverEntity;
import com.welroto.features.adddriver.domain.dto.DriverDomain;

import io.reactivex.Observable;

public interface AddDriverRepository {

	Observable<DriverEntity> addDriverToMyDrivers(String driverCode);

	void clearCache();

	void setDriver(DriverDomain driverDomain);

	DriverEntity getDriver();
}
