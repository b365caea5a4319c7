package com.welroto.features.adddrivernote.presentation;

import com.welroto.features.adddrivernote.domain.DriverNoteDomain;

import io.reactivex.ab;

public interface AddDriverNoteInteractor {

    ab<DriverNoteDomain> addNoteToDriver(String note);

}
