/*
 * Persistence contract for attaching a note to a driver id; the interactor ignores the emitted
 * value.
 */
package com.welroto.features.adddrivernote.domain;

import io.reactivex.Observable;

public interface AddDriverNoteRepository {

    Observable<Object> addNoteToDriver(long driverId, String note);

}
