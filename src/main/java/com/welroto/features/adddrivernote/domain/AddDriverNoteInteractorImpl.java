package com.welroto.features.adddrivernote.domain;

import com.welroto.features.adddrivernote.presentation.AddDriverNoteInteractor;

import io.reactivex.ab;

public class AddDriverNoteInteractorImpl implements AddDriverNoteInteractor {

    private final AddDriverNoteRepository mRepository;
    private final long mDriverId;

    public AddDriverNoteInteractorImpl(AddDriverNoteRepository repository, long driverId) {
        mRepository = repository;
        mDriverId = driverId;
    }

    @Override
    public ab<DriverNoteDomain> addNoteToDriver(String note) {
        return mRepository.addNoteToDriver(mDriverId, note)
                .map(ignore -> new DriverNoteDomain(mDriverId, note));
    }
}
