/*
 * Converts three kinds of driver record into the presentation MyDriver. Each mapper fills the
 * constructor in one order: avatar, car brand, car icon, car model, id, manufacture year, first
 * name, last name, user note. MyDriverDomain, the adddriver Driver and the endtrip Driver carry
 * the same fields and map one to one. A DriverProfile splits them over a nested driver and car and
 * has no brand or model. The list method reuses the single-item mapping.
 */
package com.welroto.features.mydrivers.presentation.dto;

import com.welroto.features.drivercard.presentation.dto.Car;
import com.welroto.features.mydrivers.domain.dto.MyDriverDomain;
import com.welroto.modules.core.features.adddriver.Driver;
import com.welroto.modules.core.features.drivercard.DriverProfile;

import java.util.ArrayList;
import java.util.List;

public final class MyDriversMapper {

    private MyDriversMapper() {
    }

    /**
     * Despite its name, this reads a MyDriverDomain and builds a MyDriver; each getter feeds the
     * constructor slot of the same meaning.
     */
    public static MyDriver mapMyDriverEntityToMyDriverDomain(MyDriverDomain myDriverDomain) {
        return new MyDriver(
                myDriverDomain.getAvatar(),
                myDriverDomain.getCarBrand(),
                myDriverDomain.getCarIcon(),
                myDriverDomain.getCarModel(),
                myDriverDomain.getId(),
                myDriverDomain.getManufactureYear(),
                myDriverDomain.getFirstName(),
                myDriverDomain.getLastName(),
                myDriverDomain.getUserNote());
    }

    /**
     * Builds a new list in input order, so an empty list gives an empty list, while a null list
     * throws NullPointerException at the loop.
     */
    public static List<MyDriver> mapMyDriverEntityListToMyDriverDomainList(List<MyDriverDomain> driverDomains) {
        List<MyDriver> drivers = new ArrayList<>();
        for (MyDriverDomain myDriverDomain : driverDomains) {
            drivers.add(mapMyDriverEntityToMyDriverDomain(myDriverDomain));
        }
        return drivers;
    }

    public static MyDriver mapDriverToMyDriver(Driver driver) {
        return new MyDriver(
                driver.getAvatar(),
                driver.getCarBrand(),
                driver.getCarIcon(),
                driver.getCarModel(),
                driver.getId(),
                driver.getManufactureYear(),
                driver.getFirstName(),
                driver.getLastName(),
                driver.getUserNote());
    }

    /**
     * Name and surname become first and last name and the year comes from the car; brand and model
     * are set to empty strings because the profile carries neither.
     */
    public static MyDriver mapDriverProfileToMyDriver(DriverProfile driverProfile) {
        com.welroto.features.drivercard.presentation.dto.Driver driver = driverProfile.getDriver();
        Car car = driverProfile.getCar();

        return new MyDriver(
                driver.getAvatar(),
                "",
                car.getIcon(),
                "",
                driverProfile.getId(),
                car.getYear(),
                driver.getName(),
                driver.getSurname(),
                driverProfile.getUserNote());
    }

    /**
     * Same field-for-field copy as the other Driver overload; which overload runs is chosen by the
     * argument's static type.
     */
    public static MyDriver mapDriverToMyDriver(com.welroto.modules.core.features.endtrip.Driver driver) {
        return new MyDriver(
                driver.getAvatar(),
                driver.getCarBrand(),
                driver.getCarIcon(),
                driver.getCarModel(),
                driver.getId(),
                driver.getManufactureYear(),
                driver.getFirstName(),
                driver.getLastName(),
                driver.getUserNote());
    }
}
