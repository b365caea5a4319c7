/*
 * Static mapper that builds the core module's Driver from a DriverDomain by copying each field
 * into the constructor.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.features.endtrip.domain.dto.DriverDomain;
import com.welroto.modules.core.features.endtrip.Driver;

public final class EndTripMapper {

    private EndTripMapper() {
    }

    public static Driver mapDriverEntityToDriverDomain(DriverDomain driverDomain) {
        // Arguments are positional, so their order must match the Driver constructor's parameters
        // exactly. Swapping two same-typed fields, such as the first and last name, would compile
        // but mislabel the data.
        return new Driver(
                driverDomain.getAvatar(),
                driverDomain.getCarBrand(),
                driverDomain.getCarIcon(),
                driverDomain.getCarModel(),
                driverDomain.getId(),
                driverDomain.getManufactureYear(),
                driverDomain.getFirstName(),
                driverDomain.getLastName(),
                driverDomain.getUserNote(),
                driverDomain.isBlackList(),
                driverDomain.isFavorite());
    }
}
