/*
 * Converts driver records between the data-layer entity, the domain object and the API response
 * entity by copying the same nine fields positionally into each constructor; the class holds no
 * state and cannot be instantiated.
 */
package com.welroto.features.adddriver.domain;

import com.welroto.api.dto.DriverResponseEntity;
import com.welroto.features.adddriver.data.dto.DriverEntity;
import com.welroto.features.adddriver.domain.dto.DriverDomain;

public final class AddDriverDomainMapper {

	private AddDriverDomainMapper() {
	}

	/**
	 * Argument order must match the DriverDomain constructor; fields are copied without checks,
	 * and a null entity throws NullPointerException on the first getter.
	 */
	public static DriverDomain mapDriverEntityToDriverDomain(final DriverEntity driverEntity) {
		return new DriverDomain(
				driverEntity.getAvatar(),
				driverEntity.getCarBrand(),
				driverEntity.getCarIcon(),
				driverEntity.getCarModel(),
				driverEntity.getId(),
				driverEntity.getManufactureYear(),
				driverEntity.getFirstName(),
				driverEntity.getLastName(),
				driverEntity.getDescription());
	}

	public static DriverEntity mapDriverDomainToDriverEntity(final DriverDomain driverDomain) {
		return new DriverEntity(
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

	/**
	 * The ninth argument comes from getCustomerNote, where the other two mappings pass a
	 * description.
	 */
	public static DriverEntity mapDriverResponseEntityToDriverEntity(final DriverResponseEntity.DriverEntity driverEntity) {
		return new DriverEntity(
				driverEntity.getAvatar(),
				driverEntity.getCarBrand(),
				driverEntity.getCarIcon(),
				driverEntity.getCarModel(),
				driverEntity.getId(),
				driverEntity.getManufactureYear(),
				driverEntity.getFirstName(),
				driverEntity.getLastName(),
				driverEntity.getCustomerNote());
	}
}
