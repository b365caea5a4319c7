/*
 * Keeps the in-progress departure and destination choice of an address-picking screen in a
 * key-value feature cache, loads place suggestions from a geo web service, and keeps a local Realm
 * history of recent and favourite places. Most reads start from one ChooseAddressEntity stored
 * under KEY_ADDRESS_INFO, falling back to the injected entity when nothing is stored yet; the
 * setters read that entity, change one field and write it back. Places picked by the user are kept
 * under separate select keys and take precedence over the entity's own places when names,
 * locations or domain data are read. saveSelectPlaces copies those picks into the Realm history,
 * which getPlacesFromHistory reads back with favourites first.
 */
package com.welroto.features.chooseaddress.data;

import android.location.Location;

import com.welroto.api.ApiError;
import com.welroto.api.GeoApi;
import com.welroto.api.dto.AddressResponseEntity;
import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntity;
import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntityMapper;
import com.welroto.features.chooseaddress.data.dto.PlaceEntity;
import com.welroto.features.chooseaddress.domain.ChooseAddressDomainMapper;
import com.welroto.features.chooseaddress.domain.ChooseAddressRepository;
import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.chooseaddress.domain.dto.PlaceDomain;
import com.welroto.features.chooseaddress.presentation.states.BaseChooseAddressState;
import com.welroto.features.chooseaddress.presentation.states.ChooseDepartureFromMapState;
import com.welroto.features.chooseaddress.presentation.states.ChooseDepartureFromQueryState;
import com.welroto.features.chooseaddress.presentation.states.ChooseDestinationFromMapState;
import com.welroto.features.chooseaddress.presentation.states.ChooseDestinationFromQueryState;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ChooseAddressRepositoryImpl implements ChooseAddressRepository {

    /**
     * Upper bound on history rows after saveSelectPlaces trims; rows past this position are
     * deleted only when they are not favourites, so the history can stay longer than this.
     */
    private static final int MAX_HISTORY_PLACES_COUNT = 15;

    /**
     * Each key gets a random UUID suffix once, when the class is loaded, so keys stay fixed for
     * the life of the process but differ between runs, and entries written under an earlier run's
     * keys are not found again.
     */
    private static final String KEY_ADDRESS_INFO = "KEY_ADDRESS_INFO_" + UUID.randomUUID().toString();
    private static final String KEY_DEPARTURE_SEARCH_TEXT = "KEY_DEPARTURE_SEARCH_TEXT_" + UUID.randomUUID().toString();
    private static final String KEY_DESTINATION_SEARCH_TEXT = "KEY_DESTINATION_SEARCH_TEXT_" + UUID.randomUUID().toString();
    private static final String KEY_DEPARTURE_SELECT_PLACE = "KEY_DEPARTURE_SELECT_PLACE_" + UUID.randomUUID().toString();
    private static final String KEY_DESTINATION_SELECT_PLACE = "KEY_DESTINATION_SELECT_PLACE_" + UUID.randomUUID().toString();
    private static final String KEY_DEPARTURE_SELECT_COUNT = "KEY_DEPARTURE_SELECT_COUNT" + UUID.randomUUID().toString();
    private static final String KEY_DESTINATION_SELECT_COUNT = "KEY_DEPARTURE_SELECT_COUNT" + UUID.randomUUID().toString();
    private static final String KEY_CHANGE_DEPARTURE_PLACE_FROM_MAP = "KEY_CHANGE_DEPARTURE_PLACE_FROM_MAP" + UUID.randomUUID().toString();
    private static final String KEY_CHANGE_DEPARTURE_PLACE_FROM_QUERY = "KEY_CHANGE_DEPARTURE_PLACE_FROM_QUERY" + UUID.randomUUID().toString();

    private final FeatureCache mCache;
    private final GeoApi mGeoApi;
    private final PreferenceManager mPreferenceManager;
    /**
     * Fallback entity returned by every getOrDefault on KEY_ADDRESS_INFO; a setter that runs
     * before anything is stored changes this instance and then stores it under the key.
     */
    private final ChooseAddressEntity mAddressInfoEntity;

    public ChooseAddressRepositoryImpl(FeatureCache cache,
                                       GeoApi geoApi,
                                       PreferenceManager preferenceManager,
                                       ChooseAddressEntity addressInfoEntity) {
        mCache = cache;
        mGeoApi = geoApi;
        mAddressInfoEntity = addressInfoEntity;
        mPreferenceManager = preferenceManager;
    }

    /**
     * Removes the stored entity, both picks and both search texts, so later reads fall back to the
     * injected entity and the search-text getters fall back to place names.
     */
    @Override
    public void clearCache() {
        mCache.remove(KEY_ADDRESS_INFO);
        mCache.remove(KEY_DEPARTURE_SELECT_PLACE);
        mCache.remove(KEY_DEPARTURE_SEARCH_TEXT);
        mCache.remove(KEY_DESTINATION_SELECT_PLACE);
        mCache.remove(KEY_DESTINATION_SEARCH_TEXT);
    }

    /**
     * Runs on subscription, not on call. Maps the cached or fallback entity to the domain type,
     * then replaces each end with the user's cached pick when there is one; for example, with only
     * a destination picked, the destination comes from the pick and the departure from the entity.
     */
    @Override
    public Observable<ChooseAddressDomain> getChooseAddressData() {
        return Observable.fromCallable(() -> {
            ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);
            ChooseAddressDomain chooseAddressDomain = ChooseAddressEntityMapper
                    .mapChooseAddressEntityToChooseAddressDomain(chooseAddressEntity);

            PlaceEntity selectedDestinationEntity = (PlaceEntity) mCache.get(KEY_DESTINATION_SELECT_PLACE);
            PlaceEntity selectedDepartureEntity = (PlaceEntity) mCache.get(KEY_DEPARTURE_SELECT_PLACE);

            ChooseAddressDomain.PlaceInfoDomain destinationPlace = selectedDestinationEntity != null
                    ?
                    new ChooseAddressDomain.PlaceInfoDomain(selectedDestinationEntity.getPlaceName(),
                            selectedDestinationEntity.getLocation()) :
                    chooseAddressDomain.getDestinationPlace();

            ChooseAddressDomain.PlaceInfoDomain departurePlace = selectedDepartureEntity != null
                    ?
                    new ChooseAddressDomain.PlaceInfoDomain(selectedDepartureEntity.getPlaceName(),
                            selectedDepartureEntity.getLocation()) :
                    chooseAddressDomain.getDeparturePlace();

            chooseAddressDomain.setDestinationPlace(destinationPlace);
            chooseAddressDomain.setDeparturePlace(departurePlace);

            return chooseAddressDomain;
        });
    }

    /**
     * Maps the stored state enum to a new state object; the stored state must not be null, because
     * a switch on a null enum throws NullPointerException.
     */
    @Override
    public BaseChooseAddressState getInitialState() {
        ChooseAddressEntity addressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);
        return getStateBySearchType(addressEntity.getCurrentState());
    }

    /**
     * Runs on subscription and opens and closes the default Realm inside the callable. Finds the
     * row by placeId or maps a new one, then stamps both recent and favourite times with now, so
     * the place lands at the top of the favourites group of the history. The Completable returned
     * by the callable is ignored; completion comes from the callable returning, and a thrown
     * exception becomes an error.
     */
    @Override
    public Completable addPlaceToFavorite(PlaceDomain place) {
        return Completable.fromCallable(
                () -> {
                    Realm realm = Realm.getDefaultInstance();

                    com.welroto.model.entity.PlaceEntity placeEntityLocal = realm
                            .where(com.welroto.model.entity.PlaceEntity.class)
                            .equalTo("placeId", place.getPlaceId())
                            .findFirst();

                    realm.beginTransaction();

                    if (placeEntityLocal == null) {
                        placeEntityLocal = ChooseAddressEntityMapper
                                .mapPlaceDomainToPlaceEntityLocal(place);
                    }

                    placeEntityLocal.setAdditionToRecentTime(new Date());
                    placeEntityLocal.setAdditionToFavouriteTime(new Date());

                    realm.insertOrUpdate(placeEntityLocal);

                    realm.commitTransaction();
                    realm.close();

                    return Completable.complete();
                });
    }

    /**
     * Sends the user token, query and geo configuration; any upstream error is wrapped in
     * ApiError. Only the first emitted list is taken, so the Maybe completes empty if the service
     * emits nothing.
     */
    @Override
    public Maybe<List<PlaceEntity>> getPlacesFromQuery(String query) {
        return mGeoApi.getPlacesByQuery(mPreferenceManager.getUserToken(), query, ConfigurationUtils.getGeoApiConfiguration())
                .onErrorResumeNext((Throwable throwable) -> {
                    return Observable.error(new ApiError(throwable));
                })
                .map(ChooseAddressEntityMapper::mapAddressListEntityToPlaceListEntity)
                .firstElement();
    }

    /**
     * copyFromRealm detaches the rows before the instance is closed, so the list handed to the
     * mapper stays readable afterwards.
     */
    @Override
    public Maybe<List<PlaceEntity>> getPlacesFromHistory() {
        return Maybe.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<com.welroto.model.entity.PlaceEntity> realmResult = realm
                    .copyFromRealm(getHistoryPlaces(realm));

            realm.close();

            return realmResult;
        }).map(ChooseAddressEntityMapper::mapPlaceEntityLocalToPlaceEntity);
    }

    // Favourite places come first, then recent places that are not favourites.
    private List<com.welroto.model.entity.PlaceEntity> getHistoryPlaces(Realm instance) {
        // Both queries require additionToRecentTime, so a row with only a favourite time is never
        // listed. Favourites are ordered newest favourite time first, the rest newest recent time
        // first; the unmanaged RealmList concatenates the two results in that order.
        RealmList<com.welroto.model.entity.PlaceEntity> realmResult = new RealmList<>();

        RealmResults<com.welroto.model.entity.PlaceEntity> recent = instance
                .where(com.welroto.model.entity.PlaceEntity.class)
                .isNotNull("additionToRecentTime")
                .isNotNull("additionToFavouriteTime")
                .findAllSorted("additionToFavouriteTime",
                        Sort.DESCENDING);

        RealmResults<com.welroto.model.entity.PlaceEntity> favourite = instance
                .where(com.welroto.model.entity.PlaceEntity.class)
                .isNotNull("additionToRecentTime")
                .isNull("additionToFavouriteTime")
                .findAllSorted("additionToRecentTime",
                        Sort.DESCENDING);

        realmResult.addAll(recent);
        realmResult.addAll(favourite);

        return realmResult;
    }

    /**
     * A row that also has a recent time only loses its favourite time, which moves it into the
     * recent group; a row with no recent time is deleted outright. An unknown placeId changes
     * nothing and opens no transaction.
     */
    @Override
    public Completable removePlaceFromFavorite(PlaceDomain place) {
        return Completable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            com.welroto.model.entity.PlaceEntity placeEntityLocal = realm
                    .where(com.welroto.model.entity.PlaceEntity.class)
                    .equalTo("placeId", place.getPlaceId())
                    .findFirst();

            if (placeEntityLocal != null) {
                realm.beginTransaction();

                if (placeEntityLocal.getAdditionToRecentTime() != null) {
                    placeEntityLocal.setAdditionToFavouriteTime(null);
                    realm.insertOrUpdate(placeEntityLocal);
                } else {
                    placeEntityLocal.deleteFromRealm();
                }

                realm.commitTransaction();
            }

            realm.close();

            return Completable.complete();
        });
    }

    /**
     * Reads the stored or fallback entity, sets the mapped state and writes the entity back under
     * KEY_ADDRESS_INFO, which getInitialState later reads.
     */
    @Override
    public void setCurrentStateType(ChooseAddressDomain.StateDomain stateDomain) {
        ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);
        chooseAddressEntity.setCurrentState(ChooseAddressDomainMapper
                .mapStateDomainToStateEntity(stateDomain));
        mCache.putParcelable(KEY_ADDRESS_INFO, chooseAddressEntity);
    }

    /**
     * Same read, change and write-back pattern, setting the departure change flag to true on the
     * entity.
     */
    @Override
    public void setDeparturePlaceChangeByUser() {
        ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);
        chooseAddressEntity.setDeparturePlaceChangeByUser(true);
        mCache.putParcelable(KEY_ADDRESS_INFO, chooseAddressEntity);
    }

    @Override
    public void setDepartureSearchText(String text) {
        mCache.putString(KEY_DEPARTURE_SEARCH_TEXT, text);
    }

    /**
     * A cached search text wins whenever the key is present, even if empty; otherwise the
     * departure place name is used, or an empty string when the entity has no departure place.
     */
    @Override
    public String getDepartureSearchText() {
        ChooseAddressEntity addressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);
        String defaultText = "";

        if (addressEntity.getDeparturePlace() != null) {
            defaultText = addressEntity.getDeparturePlace().getName();
        }

        return mCache.getOrDefault(KEY_DEPARTURE_SEARCH_TEXT, defaultText);
    }

    @Override
    public void setDestinationSearchText(String text) {
        mCache.putString(KEY_DESTINATION_SEARCH_TEXT, text);
    }

    /**
     * Same fallback as the departure text: cached text first, then the destination place name,
     * then an empty string.
     */
    @Override
    public String getDestinationSearchText() {
        ChooseAddressEntity addressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);

        String defaultText = "";

        if (addressEntity.getDestinationPlace() != null) {
            defaultText = addressEntity.getDestinationPlace().getName();
        }

        return mCache.getOrDefault(KEY_DESTINATION_SEARCH_TEXT, defaultText);
    }

    /**
     * Clears the entity's departure place and removes its search text, pick and pick count, so
     * getDepartureSearchText then returns an empty string and the count restarts at zero.
     */
    @Override
    public void clearDeparturePlace() {
        ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);
        chooseAddressEntity.setDeparturePlace(null);
        mCache.putParcelable(KEY_ADDRESS_INFO, chooseAddressEntity);

        mCache.remove(KEY_DEPARTURE_SEARCH_TEXT);
        mCache.remove(KEY_DEPARTURE_SELECT_PLACE);
        mCache.remove(KEY_DEPARTURE_SELECT_COUNT);
    }

    /**
     * Mirror of clearDeparturePlace for the destination keys and the entity's destination place.
     */
    @Override
    public void clearDestinationPlace() {
        ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);
        chooseAddressEntity.setDestinationPlace(null);
        mCache.putParcelable(KEY_ADDRESS_INFO, chooseAddressEntity);

        mCache.remove(KEY_DESTINATION_SEARCH_TEXT);
        mCache.remove(KEY_DESTINATION_SELECT_PLACE);
        mCache.remove(KEY_DESTINATION_SELECT_COUNT);
    }

    @Override
    public ChooseAddressEntity getChooseAddresses() {
        return mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);
    }

    /**
     * Zero until setDeparturePlace has run at least once since the count key was last removed.
     */
    @Override
    public int getDeparturePlaceSelectCount() {
        return mCache.getOrDefault(KEY_DEPARTURE_SELECT_COUNT, 0);
    }

    /**
     * Unlike the list lookups this keeps the Observable and does not take only the first element;
     * each response is unwrapped to its address and mapped to a PlaceEntity, with errors wrapped
     * in ApiError.
     */
    @Override
    public Observable<PlaceEntity> getPlaceById(String placeId, String languageCode, String sessionToken) {
        return mGeoApi.getPlaceById(mPreferenceManager.getUserToken(), placeId, languageCode, sessionToken, ConfigurationUtils.getGeoApiConfiguration())
                .onErrorResumeNext((Throwable throwable) -> {
                    return Observable.error(new ApiError(throwable));
                })
                .map(AddressResponseEntity::getAddress)
                .map(ChooseAddressEntityMapper::mapAddressEntityToPlaceEntity);
    }
    
    /**
     * Only the cached picks are saved, departure first; with neither set, no Realm is opened. Both
     * picks share one transaction that is committed after the loop.
     */
    @Override
    public void saveSelectPlaces() {
        PlaceEntity selectedDeparturePlace = (PlaceEntity) mCache.get(KEY_DEPARTURE_SELECT_PLACE);
        PlaceEntity selectedDestinationPlace = (PlaceEntity) mCache.get(KEY_DESTINATION_SELECT_PLACE);

        List<PlaceEntity> placeEntities = new ArrayList<>();

        if (selectedDeparturePlace != null) {
            placeEntities.add(selectedDeparturePlace);
        }

        if (selectedDestinationPlace != null) {
            placeEntities.add(selectedDestinationPlace);
        }

        if (!placeEntities.isEmpty()) {
            Realm realm = Realm.getDefaultInstance();

            realm.beginTransaction();

            for (PlaceEntity placeEntity : placeEntities) {
                com.welroto.model.entity.PlaceEntity placeEntityLocal = realm
                        .where(com.welroto.model.entity.PlaceEntity.class)
                        .equalTo("placeId", placeEntity.getPlaceId())
                        .findFirst();

                if (placeEntityLocal == null) {
                    placeEntityLocal = ChooseAddressEntityMapper.mapPlaceEntityToPlaceEntityLocal(placeEntity);
                }

                // Recent time is refreshed on new and existing rows alike, moving an existing row
                // to the top of the recent group while any favourite time it has is kept.
                placeEntityLocal.setAdditionToRecentTime(new Date());
                realm.insertOrUpdate(placeEntityLocal);
            
                // History is read again after each insert, inside the open transaction, so the
                // trim sees the row just added.
                List<com.welroto.model.entity.PlaceEntity> historyPlaces = getHistoryPlaces(realm);
            
                // Drops non-favourite places beyond the history limit.
                if (historyPlaces.size() > MAX_HISTORY_PLACES_COUNT) {
                    // Example: with 17 listed rows, indices 15 and 16 are checked; a favourite at
                    // index 15 stays, a non-favourite at index 16 is deleted.
                    for (int i = MAX_HISTORY_PLACES_COUNT; i < historyPlaces.size(); i++) {
                        com.welroto.model.entity.PlaceEntity recentPlace = historyPlaces.get(i);
                        
                        if (recentPlace.getAdditionToFavouriteTime() == null) {
                            recentPlace.deleteFromRealm();
                        }
                    }
                }
            }

            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Only ever set to true in this class; isDeparturePlaceChangedFromMap reads it back,
     * defaulting to false.
     */
    @Override
    public void setDeparturePlaceChangedFromMap() {
        mCache.putBoolean(KEY_CHANGE_DEPARTURE_PLACE_FROM_MAP, true);
    }

    /**
     * Only ever set to true in this class; isDeparturePlaceChangedFromQuery reads it back,
     * defaulting to false.
     */
    @Override
    public void setDeparturePlaceChangedFromQuery() {
        mCache.putBoolean(KEY_CHANGE_DEPARTURE_PLACE_FROM_QUERY, true);
    }

    @Override
    public boolean isDeparturePlaceChangedFromMap() {
        return mCache.getOrDefault(KEY_CHANGE_DEPARTURE_PLACE_FROM_MAP, false);
    }

    @Override
    public boolean isDeparturePlaceChangedFromQuery() {
        return mCache.getOrDefault(KEY_CHANGE_DEPARTURE_PLACE_FROM_QUERY, false);
    }

    /**
     * A cached pick overrides the entity's departure place: with the entity at A and a pick at B,
     * B's location is returned; with neither, the result is null.
     */
    @Override
    public Location getDepartureLocation() {
        ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);

        PlaceEntity selectedDeparturePlace = mCache.get(KEY_DEPARTURE_SELECT_PLACE) != null ?
                (PlaceEntity) mCache.get(KEY_DEPARTURE_SELECT_PLACE) :
                null;

        Location departureLocation = chooseAddressEntity.getDeparturePlace() != null ?
                chooseAddressEntity.getDeparturePlace().getLocation() : null;

        departureLocation = selectedDeparturePlace != null ?
                selectedDeparturePlace.getLocation() : departureLocation;

        return departureLocation;
    }

    /**
     * Same precedence as getDepartureLocation: the destination pick's location, else the entity's
     * destination location, else null.
     */
    @Override
    public Location getDestinationLocation() {
        ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);

        PlaceEntity selectedDestinationPlace = mCache.get(KEY_DESTINATION_SELECT_PLACE) != null ?
                (PlaceEntity) mCache.get(KEY_DESTINATION_SELECT_PLACE) :
                null;

        Location destinationLocation = chooseAddressEntity.getDestinationPlace() != null ?
                chooseAddressEntity.getDestinationPlace().getLocation() : null;

        destinationLocation = selectedDestinationPlace != null ?
                selectedDestinationPlace.getLocation() : destinationLocation;

        return destinationLocation;
    }

    /**
     * location must be non-null, since its latitude and longitude are read while building the
     * call, before anyone subscribes. Errors are wrapped in ApiError and only the first list is
     * taken.
     */
    @Override
    public Maybe<List<PlaceEntity>> getPlacesByLocation(Location location) {
        return mGeoApi.getPlacesByLocation(mPreferenceManager.getUserToken(), location.getLatitude(), location.getLongitude(), ConfigurationUtils.getGeoApiConfiguration())
                .onErrorResumeNext((Throwable throwable) -> {
                    return Observable.error(new ApiError(throwable));
                })
                .map(ChooseAddressEntityMapper::mapAddressListEntityToPlaceListEntity)
                .firstElement();
    }

    /**
     * The entity is changed at once, on call; only the cache write waits for subscription, so a
     * Completable that is never subscribed still changes the entity in memory without storing it
     * under the key.
     */
    @Override
    public Completable updateMapConfiguration(ChooseAddressDomain.MapConfigurationDomain mapConfigurationDomain) {
        ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);

        chooseAddressEntity.setMapConfiguration(ChooseAddressDomainMapper
                .mapMapConfigurationDomainToMapConfigurationEntity(mapConfigurationDomain));

        return Completable.fromCallable(() -> {
            mCache.putParcelable(KEY_ADDRESS_INFO, chooseAddressEntity);

            return Completable.complete();
        });
    }

    /**
     * Reads from the stored or fallback entity, so the result can be whatever configuration the
     * fallback holds when nothing is stored.
     */
    @Override
    public ChooseAddressEntity.MapConfigurationEntity getMapConfiguration() {
        ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);

        return chooseAddressEntity.getMapConfiguration();
    }

    /**
     * Uses get rather than getOrDefault, so when nothing is stored the fallback entity keeps its
     * configuration; otherwise the configuration is set to null on the object the cache returns.
     */
    @Override
    public Completable clearMapConfiguration() {
        return Completable.fromCallable(() -> {
            ChooseAddressEntity chooseAddressEntity = (ChooseAddressEntity) mCache.get(KEY_ADDRESS_INFO);

            if (chooseAddressEntity != null) {
                chooseAddressEntity.setMapConfiguration(null);
            }

            return Completable.complete();
        });
    }

    @Override
    public ChooseAddressEntity.OptionsEntity getOptions() {
        ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);

        return chooseAddressEntity.getOptions();
    }

    /**
     * Maps the domain options, sets them on the stored or fallback entity and writes it back under
     * KEY_ADDRESS_INFO for getOptions.
     */
    @Override
    public void updateOptions(ChooseAddressDomain.OptionsDomain optionsDomain) {
        ChooseAddressEntity chooseAddressEntity = mCache.getOrDefault(KEY_ADDRESS_INFO, mAddressInfoEntity);

        chooseAddressEntity.setOptions(ChooseAddressDomainMapper.mapOptionsDomainToOptionsEntity(optionsDomain));

        mCache.putParcelable(KEY_ADDRESS_INFO, chooseAddressEntity);
    }

    @Override
    public PlaceEntity getDepartureSelectedPlace() {
        return (PlaceEntity) mCache.get(KEY_DEPARTURE_SELECT_PLACE);
    }

    @Override
    public int getDestinationPlaceSelectCount() {
        return mCache.getOrDefault(KEY_DESTINATION_SELECT_COUNT, 0);
    }

    @Override
    public PlaceEntity getDestinationSelectedPlace() {
        return (PlaceEntity) mCache.get(KEY_DESTINATION_SELECT_PLACE);
    }

    /**
     * Stores the pick and increments the count: the first call writes 1, the next 2, until
     * clearDeparturePlace removes the count key.
     */
    @Override
    public void setDeparturePlace(PlaceEntity placeEntity) {
        mCache.putParcelable(KEY_DEPARTURE_SELECT_PLACE, placeEntity);

        int departureSelectCount = getDeparturePlaceSelectCount();

        mCache.putInt(KEY_DEPARTURE_SELECT_COUNT, departureSelectCount + 1);
    }

    /**
     * Mirror of setDeparturePlace using the destination pick and count keys.
     */
    @Override
    public void setDestinationPlace(PlaceEntity placeEntity) {
        mCache.putParcelable(KEY_DESTINATION_SELECT_PLACE, placeEntity);

        int destinationSelectCount = getDestinationPlaceSelectCount();

        mCache.putInt(KEY_DESTINATION_SELECT_COUNT, destinationSelectCount + 1);
    }

    /**
     * Each of the four listed enum values gets its matching state; any other value falls back to
     * choosing the destination by query.
     */
    private BaseChooseAddressState getStateBySearchType(ChooseAddressEntity.StateEntity stateEntity) {
        BaseChooseAddressState defaultState = new ChooseDestinationFromQueryState();
        BaseChooseAddressState state;

        switch (stateEntity) {
            case SEARCH_DESTINATION_BY_MAP:
                state = new ChooseDestinationFromMapState();
                break;
            case SEARCH_DEPARTURE_BY_QUERY:
                state = new ChooseDepartureFromQueryState();
                break;
            case SEARCH_DESTINATION_BY_QUERY:
                state = new ChooseDestinationFromQueryState();
                break;
            case SEARCH_DEPARTURE_BY_MAP:
                state = new ChooseDepartureFromMapState();
                break;
            default:
                state = defaultState;
        }

        return state;
    }
}
