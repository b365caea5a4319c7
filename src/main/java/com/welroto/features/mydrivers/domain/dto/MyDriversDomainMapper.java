/*
 * Converts types into the domain layer with static methods: API driver entities and presentation
 * MyDriver objects become MyDriverDomain, and stored selection entities become
 * MyDriverSelectedDomain. The list methods convert element by element and keep the order.
 */
package com.welroto.features.mydrivers.domain.dto;

import com.welroto.api.dto.MyDriversResponseEntity;
import com.welroto.features.mydrivers.data.dto.MyDriverSelectedEntity;
import com.welroto.features.mydrivers.presentation.dto.MyDriver;

import java.util.ArrayList;
import java.util.List;

public final class MyDriversDomainMapper {
    /**
     * The private constructor stops instantiation, since the class only holds static methods.
     */
    private MyDriversDomainMapper() {
    }

    /**
     * The API entity's customer note fills the note slot that the presentation mapper fills from
     * the user note; every other field goes across in the same constructor order.
     */
    public static MyDriverDomain mapMyDriverEntityToMyDriverDomain(MyDriversResponseEntity.MyDriverEntity driver) {
        return new MyDriverDomain(
                driver.getAvatar(),
                driver.getCarBrand(),
                driver.getCarIcon(),
                driver.getCarModel(),
                driver.getId(),
                driver.getManufactureYear(),
                driver.getFirstName(),
                driver.getLastName(),
                driver.getCustomerNote()
        );
    }

    public static MyDriverDomain mapMyDriverToMyDriverDomain(MyDriver driver) {
        return new MyDriverDomain(
                driver.getAvatar(),
                driver.getCarBrand(),
                driver.getCarIcon(),
                driver.getCarModel(),
                driver.getId(),
                driver.getManufactureYear(),
                driver.getFirstName(),
                driver.getLastName(),
                driver.getUserNote()
        );
    }

    /**
     * Returns a new list of the same size and order; an empty input gives an empty list, and a
     * null input throws NullPointerException in the loop.
     */
    public static List<MyDriverDomain> mapMyDriverEntityListToMyDriverDomainList(List<MyDriversResponseEntity.MyDriverEntity> drivers) {
        List<MyDriverDomain> driversDomain = new ArrayList<>();

        for (MyDriversResponseEntity.MyDriverEntity driver : drivers) {
            driversDomain.add(mapMyDriverEntityToMyDriverDomain(driver));
        }

        return driversDomain;
    }

    public static MyDriverSelectedDomain mapMyDriverSelectedEntityToMyDriverSelectedDomain(MyDriverSelectedEntity selected) {
        return new MyDriverSelectedDomain(selected.getId());
    }

    /**
     * This overload is chosen by argument type and hands each element to the single-entity version
     * above, so entities with ids [4, 9] give domain objects with ids [4, 9].
     */
    public static List<MyDriverSelectedDomain> mapMyDriverSelectedEntityToMyDriverSelectedDomain(List<MyDriverSelectedEntity> selectedDrivers) {
        List<MyDriverSelectedDomain> driversSelectedDomain = new ArrayList<>();

        for (MyDriverSelectedEntity selectedDriverDomain : selectedDrivers) {
            driversSelectedDomain.add(mapMyDriverSelectedEntityToMyDriverSelectedDomain(selectedDriverDomain));
        }

        return driversSelectedDomain;
    }
}
