/*
 * Holds the state of a point-selection screen and the user's stored place history. Screen state
 * (the edited point, search text, selected place, selection counter, screen state object) lives in
 * FeatureCache, with mPointEntity as the fallback point. Place lookups go to GeoApi with the
 * stored user token, and any failure is wrapped in ApiError. Favourite and recent places are Realm
 * PlaceEntity rows found by placeId, ordered by getHistoryPlaces for display and for trimming to
 * the history cap.
 */
package com.welroto.features.selectpoint.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.ApiError;
import com.welroto.api.GeoApi;
import com.welroto.api.dto.AddressResponseEntity;
import com.welroto.features.selectpoint.data.dto.PointEntity;
import com.welroto.features.selectpoint.data.dto.SelectPointEntityMapper;
import com.welroto.features.selectpoint.domain.SelectPointRepository;
import com.welroto.features.selectpoint.domain.dto.PlaceDomain;
import com.welroto.features.selectpoint.presentation.states.BaseSelectPointState;
import com.welroto.features.selectpoint.presentation.states.SelectPointQueryState;
import com.welroto.model.entity.PlaceEntity;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.util.ConfigurationUtils;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SelectPointRepositoryImpl implements SelectPointRepository {
    /**
     * History cap used by savePlaceSelected: entries past this index are deleted unless they are
     * favourites, so favourites can push the list beyond 15.
     */
    private static final int MAX_HISTORY_PLACES_COUNT = 15;
    /**
     * The random prefix is fixed while the class stays loaded and changes when it is loaded again,
     * so each cache key differs between loads.
     */
    private static final String KEY_POINT = UUID.randomUUID() + ".KEY_POINT";
    private static final String KEY_SEARCH_TEXT = UUID.randomUUID() + ".KEY_SEARCH_TEXT";
    private static final String KEY_SELECT_PLACE = UUID.randomUUID() + ".KEY_SELECT_PLACE";
    private static final String KEY_SELECT_COUNT = UUID.randomUUID() + ".KEY_SELECT_COUNT";
    private static final String KEY_STATE = UUID.randomUUID() + ".KEY_STATE";

    private final FeatureCache mCache;
    private final GeoApi mGeoApi;
    private final PreferenceManager mPreferenceManager;
    /**
     * Fallback point used whenever KEY_POINT has no cached value; it is also the only source for
     * getPointType.
     */
    private final PointEntity mPointEntity;

    public SelectPointRepositoryImpl(FeatureCache cache, GeoApi geoApi, PreferenceManager preferences, PointEntity pointEntity) {
        mCache = cache;
        mGeoApi = geoApi;
        mPreferenceManager = preferences;
        mPointEntity = pointEntity;
    }

    @Override
    public Completable addPlaceToFavorite(PlaceDomain place) {
        // The Realm work is deferred until subscription, and the Realm instance is opened and
        // closed inside the callable.
        return Completable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            PlaceEntity placeEntity = realm.where(PlaceEntity.class).equalTo("placeId", place.getPlaceId()).findFirst();
            realm.beginTransaction();
            if (placeEntity == null) {
                placeEntity = SelectPointEntityMapper.mapPlaceDomainToPlaceEntityLocal(place);
            }
            // Both timestamps are set, because getHistoryPlaces lists only rows with a non-null
            // recent time, so a favourite without one would never appear.
            placeEntity.setAdditionToRecentTime(new Date());
            placeEntity.setAdditionToFavouriteTime(new Date());
            realm.insertOrUpdate(placeEntity);
            realm.commitTransaction();
            realm.close();
            // Completable.fromCallable ignores the returned value, and the Completable completes
            // when the callable returns.
            return Completable.complete();
        });
    }

    @Override
    public void clearPlace() {
        // Only the place is cleared: the rest of the point, such as options and type, is kept and
        // written back, while search text, selected place and counter are dropped.
        PointEntity point = mCache.getOrDefault(KEY_POINT, mPointEntity);
        point.setPlace(null);
        mCache.putParcelable(KEY_POINT, point);
        mCache.remove(KEY_SEARCH_TEXT);
        mCache.remove(KEY_SELECT_PLACE);
        mCache.remove(KEY_SELECT_COUNT);
    }

    @Override
    public PointEntity getCompletedData() {
        PointEntity point = mCache.getOrDefault(KEY_POINT, mPointEntity);
        // This PlaceEntity is the data dto type, not the Realm model imported under the same
        // simple name.
        com.welroto.features.selectpoint.data.dto.PlaceEntity placeEntity = mCache.get(KEY_SELECT_PLACE);
        // A selected place with a location replaces the point's place under a fresh random id, so
        // the selected place's own placeId is not kept.
        if (placeEntity != null && placeEntity.getLocation() != null) {
            Location location = placeEntity.getLocation();
            point.setPlace(new PointEntity.PlaceInfoEntity(UUID.randomUUID().toString(), placeEntity.getPlaceName(),
                    new LatLng(location.getLatitude(), location.getLongitude())));
        }
        return point;
    }

    @Override
    public PointEntity.OptionsEntity getOptions() {
        PointEntity point = mCache.getOrDefault(KEY_POINT, mPointEntity);
        return point.getOptions();
    }

    @Override
    public Observable<com.welroto.features.selectpoint.data.dto.PlaceEntity> getPlaceById(String placeId, String language, String region) {
        // Any network error is wrapped in ApiError, and the response's address is then mapped to
        // the dto type.
        return mGeoApi.getPlaceById(mPreferenceManager.getUserToken(), placeId, language, region, ConfigurationUtils.getGeoApiConfiguration())
                .onErrorResumeNext((Throwable throwable) -> {
                    return Observable.error(new ApiError(throwable));
                })
                .map(AddressResponseEntity::getAddress)
                .map(SelectPointEntityMapper::mapAddressEntityToPlaceEntity);
    }

    @Override
    public Location getPlaceLocation() {
        // Order of precedence: the cached selected place's location, then the point's stored place
        // converted from LatLng, otherwise null.
        Location selectPlaceLocation = null;
        com.welroto.features.selectpoint.data.dto.PlaceEntity placeEntity = mCache.get(KEY_SELECT_PLACE);
        if (placeEntity != null) {
            selectPlaceLocation = placeEntity.getLocation();
        }
        if (selectPlaceLocation != null) {
            return selectPlaceLocation;
        }
        PointEntity point = mCache.getOrDefault(KEY_POINT, mPointEntity);
        PointEntity.PlaceInfoEntity place = point.getPlace();
        if (place != null) {
            Location placeLocation = new Location("");
            LatLng latLng = place.getLocation();
            placeLocation.setLatitude(latLng.latitude);
            placeLocation.setLongitude(latLng.longitude);
            return placeLocation;
        } else {
            return null;
        }
    }

    @Override
    public int getPlaceSelectCount() {
        // Starts at 0, is raised by one in each setPlace call, and is reset by clearPlace.
        return mCache.getOrDefault(KEY_SELECT_COUNT, 0);
    }

    @Override
    public com.welroto.features.selectpoint.data.dto.PlaceEntity getPlaceSelected() {
        return mCache.get(KEY_SELECT_PLACE);
    }

    @Override
    public Maybe<List<com.welroto.features.selectpoint.data.dto.PlaceEntity>> getPlacesByLocation(Location location) {
        // firstElement keeps only the first emitted list, and an observable that completes without
        // items gives an empty Maybe.
        return mGeoApi.getPlacesByLocation(mPreferenceManager.getUserToken(), location.getLatitude(), location.getLongitude(), ConfigurationUtils.getGeoApiConfiguration())
                .onErrorResumeNext((Throwable throwable) -> {
                    return Observable.error(new ApiError(throwable));
                })
                .map(SelectPointEntityMapper::mapAddressListEntityToPlaceListEntity)
                .firstElement();
    }

    @Override
    public Maybe<List<com.welroto.features.selectpoint.data.dto.PlaceEntity>> getPlacesFromHistory() {
        return Maybe.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // copyFromRealm detaches the rows, so they stay readable after realm.close().
            List<PlaceEntity> historyPlaces = realm.copyFromRealm(getHistoryPlaces(realm));
            realm.close();
            return historyPlaces;
        }).map(SelectPointEntityMapper::mapPlaceEntityLocalToPlaceEntity);
    }

    @Override
    public Maybe<List<com.welroto.features.selectpoint.data.dto.PlaceEntity>> getPlacesFromQuery(String query) {
        return mGeoApi.getPlacesByQuery(mPreferenceManager.getUserToken(), query, ConfigurationUtils.getGeoApiConfiguration())
                .onErrorResumeNext((Throwable throwable) -> {
                    return Observable.error(new ApiError(throwable));
                })
                .map(SelectPointEntityMapper::mapAddressListEntityToPlaceListEntity)
                .firstElement();
    }

    @Override
    public PointEntity.PointTypeEntity getPointType() {
        // Read from the constructor's point, not from the cache.
        return mPointEntity.getPointType();
    }

    @Override
    public String getSearchText() {
        // Example: with no cached text and a point place named Airport, this returns Airport;
        // after setSearchText("Air") it returns Air; with neither a place nor text it returns an
        // empty string.
        String placeName = "";
        PointEntity pointEntity = mCache.getOrDefault(KEY_POINT, mPointEntity);
        if (pointEntity.getPlace() != null) {
            placeName = pointEntity.getPlace().getName();
        }
        return mCache.getOrDefault(KEY_SEARCH_TEXT, placeName);
    }

    @Override
    public void setSearchText(String text) {
        mCache.putString(KEY_SEARCH_TEXT, text);
    }

    @Override
    public BaseSelectPointState getState() {
        // When nothing is cached, each call returns a new SelectPointQueryState.
        return mCache.getOrDefault(KEY_STATE, new SelectPointQueryState());
    }

    @Override
    public Completable removePlaceFromFavorite(PlaceDomain place) {
        return Completable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            PlaceEntity placeEntity = realm.where(PlaceEntity.class).equalTo("placeId", place.getPlaceId()).findFirst();
            // An unknown placeId changes nothing and still completes. A place that is also recent
            // only loses its favourite time and stays in history, while a favourite-only row is
            // deleted.
            if (placeEntity != null) {
                realm.beginTransaction();
                if (placeEntity.getAdditionToRecentTime() != null) {
                    placeEntity.setAdditionToFavouriteTime(null);
                    realm.insertOrUpdate(placeEntity);
                } else {
                    placeEntity.deleteFromRealm();
                }
                realm.commitTransaction();
            }
            realm.close();
            return Completable.complete();
        });
    }

    @Override
    public void savePlaceSelected() {
        com.welroto.features.selectpoint.data.dto.PlaceEntity placeSelect = mCache.get(KEY_SELECT_PLACE);
        // Returns without touching Realm when no place is selected or the selected place has no
        // location.
        if (placeSelect == null || placeSelect.getLocation() == null) {
            return;
        }
        // Unlike the favourite methods, this runs at once on the calling thread.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        PlaceEntity placeEntity = realm.where(PlaceEntity.class).equalTo("placeId", placeSelect.getPlaceId()).findFirst();
        if (placeEntity == null) {
            placeEntity = SelectPointEntityMapper.mapPlaceEntityToPlaceEntityLocal(placeSelect);
        }
        // Refreshing the recent time makes this place the newest recent entry.
        placeEntity.setAdditionToRecentTime(new Date());
        realm.insertOrUpdate(placeEntity);
        // Read inside the same transaction, so the list includes the row just written. Example: 3
        // favourites and 14 recents give 17 entries; indices 15 and 16 are the two oldest recents,
        // and both are deleted.
        List<PlaceEntity> historyPlaces = getHistoryPlaces(realm);
        if (historyPlaces.size() > MAX_HISTORY_PLACES_COUNT) {
            for (int i = MAX_HISTORY_PLACES_COUNT; i < historyPlaces.size(); i++) {
                PlaceEntity removePlace = historyPlaces.get(i);
                if (removePlace.getAdditionToFavouriteTime() == null) {
                    removePlace.deleteFromRealm();
                }
            }
        }
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void setPlace(com.welroto.features.selectpoint.data.dto.PlaceEntity place) {
        // The counter counts selections made since the last clearPlace.
        mCache.putParcelable(KEY_SELECT_PLACE, place);
        int selectCount = getPlaceSelectCount();
        mCache.putInt(KEY_SELECT_COUNT, selectCount + 1);
    }

    // Favourite places first, then the remaining recent places, each newest first
    private List<PlaceEntity> getHistoryPlaces(Realm realm) {
        // An unmanaged RealmList serves as a plain list for joining the two query results; rows
        // with no recent time appear in neither.
        RealmList<PlaceEntity> historyPlaces = new RealmList<>();
        RealmResults<PlaceEntity> placesWithFavourite = realm.where(PlaceEntity.class)
                .isNotNull("additionToRecentTime")
                .isNotNull("additionToFavouriteTime")
                .findAllSorted("additionToFavouriteTime", Sort.DESCENDING);
        RealmResults<PlaceEntity> placesWithoutFavourite = realm.where(PlaceEntity.class)
                .isNotNull("additionToRecentTime")
                .isNull("additionToFavouriteTime")
                .findAllSorted("additionToRecentTime", Sort.DESCENDING);
        historyPlaces.addAll(placesWithFavourite);
        historyPlaces.addAll(placesWithoutFavourite);
        return historyPlaces;
    }
}
