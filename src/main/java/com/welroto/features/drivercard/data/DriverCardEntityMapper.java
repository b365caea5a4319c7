/*
 * Copies the editable parts of a domain profile (avatar, blacklist flag as banned, user note) onto
 * the InfoEntity of an existing entity.
 */
package com.welroto.features.drivercard.data;

import com.welroto.api.dto.DriverProfileEntity;
import com.welroto.features.drivercard.domain.dto.DriverProfileDomain;

public final class DriverCardEntityMapper{
    private DriverCardEntityMapper(){}

    public static DriverProfileEntity mapDriverProfileDomainToDriverProfileEntity(
            DriverProfileDomain domain, DriverProfileEntity entity){
        // The passed entity is changed in place and returned, so both entity and its info must be
        // non-null.
        DriverProfileEntity.InfoEntity info = entity.getInfo();
        info.setAvatar(domain.getAvatar());
        info.setBanned(domain.isBlacklist());
        info.setUserNote(domain.getUserNote());
        return entity;
    }
}
