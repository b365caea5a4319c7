/*
 * Converts driver data into DriverProfileDomain objects for the driver card. One method copies a
 * server InfoEntity alone. The other three merge an edited object (an end-trip Driver, a
 * DriverProfile or a DriverNote) with a fresh InfoEntity, taking the edited fields from the edit
 * and the rest from the entity. DriverInfoInteractorImpl uses these methods when loading a
 * profile, when reading it from cache, and before writing changes back to the repository. None of
 * the methods keep state.
 */
package com.welroto.features.drivercard.domain;

import com.welroto.api.dto.DriverProfileEntity;
import com.welroto.features.drivercard.domain.dto.DriverProfileDomain;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.features.drivercard.DriverProfile;
import com.welroto.modules.core.features.endtrip.Driver;

public final class DriverCardDomainMapper {
    /**
     * The private constructor blocks instantiation; the class is used only through its static
     * methods.
     */
    private DriverCardDomainMapper() {
    }

    /**
     * Fills a fresh DriverProfileDomain through setters. The dto must be non-null, because every
     * field is read from it.
     */
    static DriverProfileDomain mapEntityInfoEntityToDriverProfileDomainEntity(DriverProfileEntity.InfoEntity dto) {
        DriverProfileDomain domain = new DriverProfileDomain();

        domain.setAvatar(dto.getAvatar());
        domain.setBlacklist(dto.getBanned());
        // A missing cabstation yields an empty string here, whereas the three merge methods below
        // pass null.
        domain.setCabstationIcon(dto.getCabstation() != null ? dto.getCabstation().getLogo() : "");
        domain.setCarBrand(dto.getCarBrand());
        domain.setCarModel(dto.getCarModel());
        domain.setCarNumber(dto.getCarNumber());
        domain.setCarIcon(dto.getCarIcon());
        domain.setCarYear(dto.getManufactureYear());
        domain.setFavourite(dto.getFavorite());
        domain.setId(dto.getId());
        // The message setter is skipped when the entity has none, so the domain keeps whatever
        // default the no-arg constructor gives it.
        if (dto.getMessage() != null) {
            domain.setMessage(dto.getMessage());
        }
        domain.setName(dto.getName());
        domain.setSurname(dto.getSurname());
        domain.setPhone(dto.getPhone());
        domain.setPromocode(dto.getPromocode());
        domain.setUserNote(dto.getUserNote());

        return domain;
    }

    /**
     * Takes avatar, blacklist flag, car brand, icon, model, favourite flag, id, manufacture year
     * and first/last name from the Driver. Takes cabstation logo, car number, message, phone,
     * promocode and user note from the entity. The constructor arguments are positional: avatar,
     * blacklist, cabstation, brand, icon, model, number, favourite, id, year, message, name,
     * phone, promocode, surname, note. Swapping two same-typed values here would still compile.
     */
    static DriverProfileDomain mapDriverToDriverProfileDomain(Driver driver, DriverProfileEntity.InfoEntity entity) {
        DriverProfileDomain driverProfileDomain;
        driverProfileDomain = new DriverProfileDomain(
                driver.getAvatar(),
                driver.isBlackList(),
                entity.getCabstation() != null ? entity.getCabstation().getLogo() : null,
                driver.getCarBrand(),
                driver.getCarIcon(),
                driver.getCarModel(),
                entity.getCarNumber(),
                driver.isFavorite(),
                driver.getId(),
                driver.getManufactureYear(),
                entity.getMessage(),
                driver.getFirstName(),
                entity.getPhone(),
                entity.getPromocode(),
                driver.getLastName(),
                entity.getUserNote());

        return driverProfileDomain;
    }

    /**
     * Avatar, name and surname come from the nested driver returned by getDriver(), which must be
     * non-null. Blacklist, favourite, id and user note come from the DriverProfile. All car,
     * contact and message fields come from the entity.
     */
    static DriverProfileDomain mapDriverToDriverProfileDomain(DriverProfile driver, DriverProfileEntity.InfoEntity entity) {
        DriverProfileDomain driverProfileDomain;
        com.welroto.features.drivercard.presentation.dto.Driver changedDriver = driver.getDriver();
        driverProfileDomain = new DriverProfileDomain(
                changedDriver.getAvatar(),
                driver.isBlacklist(),
                entity.getCabstation() != null ? entity.getCabstation().getLogo() : null,
                entity.getCarBrand(),
                entity.getCarIcon(),
                entity.getCarModel(),
                entity.getCarNumber(),
                driver.isFavorite(),
                driver.getId(),
                entity.getManufactureYear(),
                entity.getMessage(),
                changedDriver.getName(),
                entity.getPhone(),
                entity.getPromocode(),
                changedDriver.getSurname(),
                driver.getUserNote());

        return driverProfileDomain;
    }

    /**
     * Every field is copied from the entity except the user note, which is replaced by the note's
     * text. This is how a saved note reaches the stored profile.
     */
    static DriverProfileDomain mapDriverNoteToDriverProfileDomain(DriverNote note, DriverProfileEntity.InfoEntity entity) {
        DriverProfileDomain driverProfileDomain;
        driverProfileDomain = new DriverProfileDomain(
                entity.getAvatar(),
                entity.getBanned(),
                entity.getCabstation() != null ? entity.getCabstation().getLogo() : null,
                entity.getCarBrand(),
                entity.getCarIcon(),
                entity.getCarModel(),
                entity.getCarNumber(),
                entity.getFavorite(),
                entity.getId(),
                entity.getManufactureYear(),
                entity.getMessage(),
                entity.getName(),
                entity.getPhone(),
                entity.getPromocode(),
                entity.getSurname(),
                note.getNote());

        return driverProfileDomain;
    }

}
