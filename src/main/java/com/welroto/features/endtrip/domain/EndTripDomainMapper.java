/*
 * Static mapper from the data-layer driver entity to the domain driver; the class cannot be
 * instantiated.
 */
package com.welroto.features.endtrip.domain;

import com.welroto.features.endtrip.data.dto.DriverEntity;
import com.welroto.features.endtrip.domain.dto.DriverDomain;

public final class EndTripDomainMapper {

    private EndTripDomainMapper() {
    }

    /**
     * Values are passed by position, so their order must match the DriverDomain constructor
     * exactly. A null entity fails with NullPointerException at the first getter.
     */
    public static DriverDomain mapDriverEntityToDriverDomain(DriverEntity driverEntity) {
        return new DriverDomain(
                driverEntity.getAvatar(),
                driverEntity.getCarBrand(),
                driverEntity.getCarIcon(),
                driverEntity.getCarModel(),
                driverEntity.getId(),
                driverEntity.getManufactureYear(),
                driverEntity.getFirstName(),
                driverEntity.getLastName(),
                driverEntity.getUserNote(),
                driverEntity.isBlackList(),
                driverEntity.isFavorite()
        );
    }
}
