/*
 * Copies the nine domain fields into the core Driver model that the view and the inner feature
 * event receive; argument order must match the Driver constructor, and the class cannot be
 * instantiated.
 */
package com.welroto.features.adddriver.presentation;

import com.welroto.features.adddriver.domain.dto.DriverDomain;
import com.welroto.modules.core.features.adddriver.Driver;

public final class AddDriverMapper {

	private AddDriverMapper() {
	}

	public static Driver mapDriverDomainToDriver(final DriverDomain driverDomain) {
		return new Driver(
				driverDomain.getAvatar(),
				driverDomain.getCarBrand(),
				driverDomain.getCarIcon(),
				driverDomain.getCarModel(),
				driverDomain.getId(),
				driverDomain.getManufactureYear(),
				driverDomain.getFirstName(),
				driverDomain.getLastName(),
				driverDomain.getDescription());
	}
}
