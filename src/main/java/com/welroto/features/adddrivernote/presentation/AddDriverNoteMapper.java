/*
 * Converts the domain note into the note type sent to the rest of the app, copying the driver id
 * and text. It has no instances.
 */
package com.welroto.features.adddrivernote.presentation;

import com.welroto.features.adddrivernote.domain.DriverNoteDomain;
import com.welroto.modules.core.features.adddrivernote.DriverNote;

public final class AddDriverNoteMapper {

    private AddDriverNoteMapper() {
    }


    public static DriverNote mapDriverNoteDomainToDriverNote(DriverNoteDomain driverNoteDomain) {
        return new DriverNote(driverNoteDomain.getDriverId(), driverNoteDomain.getNote());
    }

}
