/*
 * Handles data access for adding a driver. It makes a network call that redeems an invitation code
 * using the stored user token. It also keeps a one-slot cache for the current driver: setDriver
 * converts a domain driver to an entity and stores it, getDriver reads it back, and clearCache
 * removes it.
 */
package com.welroto.features.adddriver.data;

import com.welroto.api.ApiError;
import com.welroto.api.UserApi;
import com.welroto.api.dto.DriverResponseEntity;
import com.welroto.features.adddriver.data.dto.DriverEntity;
import com.welroto.features.adddriver.domain.AddDriverDomainMapper;
import com.welroto.features.adddriver.domain.AddDriverRepository;
import com.welroto.features.adddriver.domain.dto.DriverDomain;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import io.reactivex.Observable;

import java.util.UUID;

public class AddDriverRepositoryImpl implements AddDriverRepository {

    private final UserApi mUserApi;
    private final PreferenceManager mPreferenceManager;
    private final Cache mCache;

    /**
     * The random suffix is picked once, when the class loads, so entries written under a key from
     * an earlier load are not found under the new one.
     */
    private static final String KEY_DRIVER = "KEY_DRIVER" + UUID.randomUUID();

    public AddDriverRepositoryImpl(PreferenceManager preferenceManager, UserApi userApi, Cache cache) {
        mUserApi = userApi;
        mCache = cache;
        mPreferenceManager = preferenceManager;
    }

    @Override
    public Observable<DriverEntity> addDriverToMyDrivers(String invitationCode) {
        return mUserApi.addDriverToMyDrivers(mPreferenceManager.getUserToken(), invitationCode)
                .onErrorResumeNext((Throwable e) -> {
                    return Observable.error(new ApiError(e));
                })
                .map(DriverResponseEntity::getDriver)
                .map(AddDriverDomainMapper::mapDriverResponseEntityToDriverEntity);
    }

    @Override
    public void setDriver(DriverDomain driver) {
        mCache.putObject(KEY_DRIVER, AddDriverDomainMapper.mapDriverDomainToDriverEntity(driver));
    }

    @Override
    public DriverEntity getDriver() {
        // The cast assumes that only setDriver writes under this key.
        return (DriverEntity) mCache.get(KEY_DRIVER);
    }

    @Override
    public void clearCache() {
        mCache.remove(KEY_DRIVER);
    }

}
