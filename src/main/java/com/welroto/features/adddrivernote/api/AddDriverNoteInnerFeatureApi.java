/*
 * Lets code inside the note feature publish a changed driver note.
 */
package com.welroto.features.adddrivernote.api;

import com.welroto.modules.core.features.adddrivernote.DriverNote;

public interface AddDriverNoteInnerFeatureApi {
    void sendDriverNoteChangeEvent(DriverNote driverNote);
}
