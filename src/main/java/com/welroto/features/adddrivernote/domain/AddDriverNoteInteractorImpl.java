/*
 * Saves a note for one fixed driver through the repository. Each value the repository emits
 * becomes a domain note built from that driver id and the submitted text.
 */
package com.welroto.features.adddrivernote.domain;

import com.welroto.features.adddrivernote.presentation.AddDriverNoteInteractor;

import io.reactivex.Observable;

public class AddDriverNoteInteractorImpl implements AddDriverNoteInteractor {

    private final AddDriverNoteRepository mRepository;
    private final long mDriverId;

    public AddDriverNoteInteractorImpl(AddDriverNoteRepository repository, long driverId) {
        mRepository = repository;
        mDriverId = driverId;
    }

    @Override
    public Observable<DriverNoteDomain> addNoteToDriver(String note) {
        // The repository's emitted value is ignored. The result is rebuilt from mDriverId and the
        // input, so a repository stream that completes without emitting yields no note.
        return mRepository.addNoteToDriver(mDriverId, note)
                .map(ignore -> new DriverNoteDomain(mDriverId, note));
    }
}
