/*
 * Contract for saving a note for the driver the implementation is bound to.
 */
package com.welroto.features.adddrivernote.presentation;

import com.welroto.features.adddrivernote.domain.DriverNoteDomain;

import io.reactivex.Observable;

public interface AddDriverNoteInteractor {

    Observable<DriverNoteDomain> addNoteToDriver(String note);

}
