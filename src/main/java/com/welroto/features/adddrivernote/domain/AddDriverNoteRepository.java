package com.welroto.features.adddrivernote.domain;

import io.reactivex.ab;

public interface AddDriverNoteRepository {

    ab<Object> addNoteToDriver(long driverId, String note);

}
