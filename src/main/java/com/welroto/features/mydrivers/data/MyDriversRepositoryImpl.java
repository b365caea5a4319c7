/*
 * Loads the user's drivers, removes favourites and shares a selection over HTTP, and keeps the
 * list mode and the selected drivers in a FeatureCache under process-local keys. Every network
 * call sends the user token from the PreferenceManager. The Observable and Completable methods
 * read that token when they are called. shareDrivers reads it only when the returned Single is
 * subscribed. The cache getters fall back to defaults, so they work before any setter has run.
 */
package com.welroto.features.mydrivers.data;

import android.os.Parcelable;

import com.welroto.api.ShareHttpApi;
import com.welroto.api.UserApi;
import com.welroto.api.dto.MyDriversResponseEntity;
import com.welroto.api.dto.ShareResponseEntity;
import com.welroto.features.mydrivers.data.dto.MyDriverSelectedEntity;
import com.welroto.features.mydrivers.domain.MyDriversRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import okhttp3.MultipartBody;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MyDriversRepositoryImpl implements MyDriversRepository {

    private final UserApi mUserApi;
    private final ShareHttpApi mShareApi;
    private final PreferenceManager mPreferenceManager;
    private final FeatureCache mFeatureCache;

    // Prefixed with a random UUID, so the keys change with every class load.
    private static final String KEY_DRIVERS_LIST_MODE = UUID.randomUUID() + "KEY_DRIVERS_LIST_MODE";
    private static final String KEY_SELECTED_DRIVERS = UUID.randomUUID() + "KEY_SELECTED_DRIVERS";

    public MyDriversRepositoryImpl(final PreferenceManager preferenceManager, final UserApi userApi, final ShareHttpApi shareApi, final FeatureCache featureCache) {
        mUserApi = userApi;
        mShareApi = shareApi;
        mPreferenceManager = preferenceManager;
        mFeatureCache = featureCache;
    }

    @Override
    public Observable<MyDriversResponseEntity> getMyDrivers() {
        return mUserApi.getMyDrivers(mPreferenceManager.getUserToken());
    }

    @Override
    public int getMyDriversListMode() {
        // Returns 0 when no mode has been stored under this key, including after the class is
        // loaded again with a new key.
        return mFeatureCache.getOrDefault(KEY_DRIVERS_LIST_MODE, 0);
    }

    @Override
    public void setMyDriversListMode(int mode) {
        mFeatureCache.putInt(KEY_DRIVERS_LIST_MODE, mode);
    }

    @Override
    public List<MyDriverSelectedEntity> getDriversSelected() {
        // Returns a new empty list when nothing is cached, so callers can iterate without a null
        // check.
        return mFeatureCache.getOrDefault(KEY_SELECTED_DRIVERS, new ArrayList<>());
    }

    @Override
    public Completable removeDriverFromFavorite(final long driverId) {
        // Only the first emission of the API stream is used, and its value is dropped. The
        // Completable finishes on that item, and it also finishes if the stream ends empty. An
        // error from the API still reaches the subscriber.
        return mUserApi.removeFromFavourite(mPreferenceManager.getUserToken(), driverId)
                .firstElement()
                .ignoreElement();
    }

    @Override
    public void setDriversSelected(final List<MyDriverSelectedEntity> driversList) {
        // The list is copied into an ArrayList<Parcelable> because putParcelableList takes that
        // type, so later changes to the caller's list do not reach the stored list.
        mFeatureCache.putParcelableList(KEY_SELECTED_DRIVERS, new ArrayList<Parcelable>(driversList));
    }

    @Override
    public Single<ShareResponseEntity> shareDrivers(final List<MyDriverSelectedEntity> driversList) {
        // fromCallable builds the id string only at subscription, and the token is read inside
        // flatMap. Each subscription therefore sends the list contents and token as they are at
        // that moment.
        return Single.fromCallable(() -> generateShareDriversValue(driversList))
                .map(idDriver -> MultipartBody.Part.createFormData("share.id_driver", idDriver))
                .flatMap(data -> mShareApi.shareDrivers(mPreferenceManager.getUserToken(), data));
    }

    /**
     * Joins the driver ids with commas. For ids 3, 7 and 12 it returns "3,7,12". An empty list
     * gives an empty string, which is then sent as the form field value.
     */
    private String generateShareDriversValue(final List<MyDriverSelectedEntity> driversList) {
        final StringBuilder builder = new StringBuilder();
        for (final MyDriverSelectedEntity entity : driversList) {
            // The separator goes only before the second and later ids, so there is no leading or
            // trailing comma.
            if (builder.length() != 0) {
                builder.append(",");
            }
            builder.append(entity.getId());
        }
        return builder.toString();
    }
}
