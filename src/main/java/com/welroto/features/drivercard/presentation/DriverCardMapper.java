/*
 * Converts a DriverProfileDomain into one of two core drivercard shapes. One is a full
 * DriverProfile assembled from separate Driver, Car and Cabstation parts. The other is a slim core
 * Driver carrying only the id, favourite, blacklist and note. Both methods are static and keep no
 * state.
 */
package com.welroto.features.drivercard.presentation;

import com.welroto.features.drivercard.domain.dto.DriverProfileDomain;
import com.welroto.features.drivercard.presentation.dto.Cabstation;
import com.welroto.features.drivercard.presentation.dto.Car;
import com.welroto.features.drivercard.presentation.dto.Driver;
import com.welroto.modules.core.features.drivercard.DriverProfile;

final class DriverCardMapper {

    private DriverCardMapper() {
    }

    static DriverProfile mapDriverProfileDomainToDriverProfile(DriverProfileDomain driverProfileDomain) {
        Driver driver = new Driver(
                driverProfileDomain.getAvatar(),
                driverProfileDomain.getMessage(),
                driverProfileDomain.getPromocode(),
                driverProfileDomain.getName(),
                driverProfileDomain.getSurname(),
                driverProfileDomain.getPromocode());
        Car car = new Car(
                driverProfileDomain.getCarIcon(),
                driverProfileDomain.getCarNumber(),
                driverProfileDomain.getCarBrand() + " " + driverProfileDomain.getCarModel(),
                driverProfileDomain.getCarYear());
        Cabstation cabstation = new Cabstation(driverProfileDomain.getCabstationIcon());
        // Here blacklist comes before favourite, while the core Driver constructor below takes
        // favourite first, so keep each argument order matched to its constructor.
        return new DriverProfile(
                driverProfileDomain.getId(),
                car,
                cabstation,
                driver,
                driverProfileDomain.isBlacklist(),
                driverProfileDomain.isFavourite(),
                driverProfileDomain.getUserNote());
    }

    /**
     * The core Driver is written with its full package name because the presentation Driver
     * imported above has the same simple name.
     */
    static com.welroto.modules.core.features.drivercard.Driver mapDriverProfileDomainToDriver(DriverProfileDomain driverProfileDomain) {
        return new com.welroto.modules.core.features.drivercard.Driver(
                driverProfileDomain.getId(),
                driverProfileDomain.isFavourite(),
                driverProfileDomain.isBlacklist(),
                driverProfileDomain.getUserNote());
    }
}
