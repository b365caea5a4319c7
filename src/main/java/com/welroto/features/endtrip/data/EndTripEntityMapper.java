/*
 * Flattens a cached trip's nested driver, car, brand and model data into the flat DriverEntity
 * that the end-trip repositories return, and fills in defaults where parts are missing.
 */
package com.welroto.features.endtrip.data;

import com.welroto.features.endtrip.data.dto.DriverEntity;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;

public final class EndTripEntityMapper {

    /**
     * Private constructor
     */
    private EndTripEntityMapper() {
    }

    public static DriverEntity mapEndTripInfoToDriverEntity(TripInfoEntity tripInfoEntity) {
        TripInfoEntity.RequestEntity.DriverEntity driverFullEntity = tripInfoEntity.getRequest().getDriver();
        TripInfoEntity.RequestEntity.DriverEntity.CarEntity carEntity = driverFullEntity.getCar();
        // Each missing level yields defaults. With no car, the brand name, icon and model name are
        // empty strings and the year is -1. A car without a brand still keeps its icon, model name
        // and year.
        TripInfoEntity.RequestEntity.DriverEntity.CarEntity.ModelEntity model = (carEntity != null) ? carEntity.getModel() : null;
        TripInfoEntity.RequestEntity.DriverEntity.CarEntity.BrandEntity brand = (carEntity != null) ? carEntity.getBrand() : null;

        // A null first name becomes an empty string, while the surname and customer note are
        // passed through as they are and may be null.
        return new DriverEntity(driverFullEntity.getAvatar(),
                (brand != null) ? brand.getName() : "",
                (carEntity != null) ? carEntity.getIcon() : "",
                (model != null) ? model.getName() : "",
                driverFullEntity.getId(),
                (carEntity != null) ? carEntity.getManufactureYear() : -1,
                (driverFullEntity.getName() != null) ? (driverFullEntity.getName()) : "",
                (driverFullEntity.getSurname()),
                driverFullEntity.getCustomerNote(),
                driverFullEntity.isBlacklist(),
                driverFullEntity.isFavorite()
        );
    }
}
