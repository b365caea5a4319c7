/*
 * Sends a note for a driver through the user API with the stored user token, and turns any failure
 * into an ApiError.
 */
package com.welroto.features.adddrivernote.data;

import com.welroto.api.ApiError;
import com.welroto.api.UserApi;
import com.welroto.features.adddrivernote.domain.AddDriverNoteRepository;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import io.reactivex.Observable;

public class AddDriverNoteRepositoryImpl implements AddDriverNoteRepository {

    private final UserApi mUserApi;
    private final PreferenceManager mPreferenceManager;

    public AddDriverNoteRepositoryImpl(UserApi userApi, PreferenceManager preferenceManager) {
        mUserApi = userApi;
        mPreferenceManager = preferenceManager;
    }

    @Override
    public Observable<Object> addNoteToDriver(long driverId, String noteText) {
        // The token is read from preferences when addNoteToDriver builds the observable, not when
        // it is subscribed to.
        return mUserApi
                .addNoteToDriver(mPreferenceManager.getUserToken(), driverId, noteText)
                .onErrorResumeNext((Throwable error) -> {
                    return Observable.error(new ApiError(error));
                });
    }
}
