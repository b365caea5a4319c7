/*
 * Implements the choose-address use cases on top of ChooseAddressRepository, converting between
 * UI, domain and entity types with the mapper classes. Most methods delegate directly, but a few
 * add rules. Search results are merged with favorite history entries and sorted favorites first,
 * and a chosen place counts as complete once it is exact, comes from history or has been picked
 * twice. Favorite toggling and place selection first look up a missing location by id. Search
 * text, select counts and chosen places live in the repository, so the completeness and panel
 * checks depend on earlier setter and update calls.
 */
package com.welroto.features.chooseaddress.domain;

import android.location.Location;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntity;
import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntityMapper;
import com.welroto.features.chooseaddress.data.dto.PlaceEntity;
import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.chooseaddress.domain.dto.PlaceDomain;
import com.welroto.features.chooseaddress.presentation.ChooseAddressInteractor;
import com.welroto.features.chooseaddress.presentation.dto.ChooseAddressMapper;
import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.features.chooseaddress.presentation.states.BaseChooseAddressState;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;

public class ChooseAddressInteractorImpl implements ChooseAddressInteractor {

    /**
     * A place that is neither exact nor from history is treated as chosen once it has been
     * selected at least this many times.
     */
    private static final int MAX_SELECT_PLACE_COUNT = 2;
    /**
     * The notify-driver panel can show when the destination has been selected exactly this many
     * times.
     */
    private static final int NOT_EXACT_SELECT_PLACE_COUNT = 1;

    private final ChooseAddressRepository mRepository;

    public ChooseAddressInteractorImpl(ChooseAddressRepository repository) {
        mRepository = repository;
    }

    @Override
    public void clearCache() {
        mRepository.clearCache();
    }

    @Override
    public BaseChooseAddressState getInitialState() {
        return mRepository.getInitialState();
    }

    /**
     * A null or empty query returns history alone. Otherwise both sources are zipped, so if either
     * Maybe completes empty the result is empty too. Example: query results A, B, C, with C marked
     * favorite in history, become C, A, B.
     */
    @Override
    public Maybe<List<PlaceDomain>> getPlaces(String query) {
        return (!TextUtils.isEmpty(query) ?
                Maybe.zip(mRepository.getPlacesFromHistory(),
                        mRepository.getPlacesFromQuery(query), (placesFromHistory, placesFromQuery) -> {
                            for (PlaceEntity placeEntity : placesFromHistory) {
                                if (placeEntity.isFavorite()) {
                                    // Only the first query result with the same placeId is
                                    // flagged, and null results are skipped. The flag is set on
                                    // the query list's own objects.
                                    Optional<PlaceEntity> favorite = Iterables.tryFind(placesFromQuery, place -> place != null && placeEntity.getPlaceId().equals(place.getPlaceId()));
                                    if (favorite.isPresent()) {
                                        PlaceEntity updatedPlace = favorite.get();
                                        updatedPlace.setFavorite(true);
                                    }
                                }
                            }
                            // Comparing place2 against place1 puts true before false.
                            // Collections.sort is stable, so non-favorites keep the order the
                            // query returned.
                            Collections.sort(placesFromQuery, (place1, place2) -> Boolean.compare(place2.isFavorite(), place1.isFavorite()));
                            return placesFromQuery;
                        })
                : mRepository.getPlacesFromHistory()).map(ChooseAddressDomainMapper::mapPlaceEntityListToPlaceDomainList);
    }

    /**
     * True only when a departure location exists, notify-to-driver is enabled, and the destination
     * search text is empty or the destination was selected exactly once. Example: text 'Park' with
     * select count 1 gives true, while count 2 gives false.
     */
    @Override
    public boolean isNeedShowNotifyDriverPanel() {
        ChooseAddressDomain.OptionsDomain optionsDomain = getOptions();
        return getDepartureLocation() != null && optionsDomain.isNotifyAddressToDriver() &&
                (TextUtils.isEmpty(getDestinationSearchText()) ||
                        mRepository.getDestinationPlaceSelectCount() == NOT_EXACT_SELECT_PLACE_COUNT);
    }

    @Override
    public void saveSelectPlaces() {
        mRepository.saveSelectPlaces();
    }

    @Override
    public void setDeparturePlaceChangedFromMap() {
        mRepository.setDeparturePlaceChangedFromMap();
    }

    @Override
    public void setDeparturePlaceChangedFromQuery() {
        mRepository.setDeparturePlaceChangedFromQuery();
    }

    @Override
    public boolean isDeparturePlaceChangedFromMap() {
        return mRepository.isDeparturePlaceChangedFromMap();
    }

    @Override
    public boolean isDeparturePlaceChangedFromQuery() {
        return mRepository.isDeparturePlaceChangedFromQuery();
    }

    @Override
    public void setCurrentStateType(ChooseAddress.State state) {
        mRepository.setCurrentStateType(ChooseAddressMapper.mapStateToStateDomain(state));
    }

    @Override
    public void setDeparturePlaceChangeByUser() {
        mRepository.setDeparturePlaceChangeByUser();
    }

    @Override
    public void setDepartureSearchText(String departureSearchText) {
        mRepository.setDepartureSearchText(departureSearchText);
    }

    @Override
    public String getDepartureSearchText() {
        return mRepository.getDepartureSearchText();
    }

    @Override
    public void setDestinationSearchText(String destinationSearchText) {
        mRepository.setDestinationSearchText(destinationSearchText);
    }

    @Override
    public String getDestinationSearchText() {
        return mRepository.getDestinationSearchText();
    }

    @Override
    public void clearDestinationPlace() {
        mRepository.clearDestinationPlace();
    }

    @Override
    public void clearDeparturePlace() {
        mRepository.clearDeparturePlace();
    }

    private void setDeparturePlace(PlaceDomain departurePlace) {
        mRepository.setDeparturePlace(ChooseAddressDomainMapper.mapPlaceDomainToPlaceEntity(departurePlace));
    }

    private void setDestinationPlace(PlaceDomain destinationPlace) {
        mRepository.setDestinationPlace(ChooseAddressDomainMapper.mapPlaceDomainToPlaceEntity(destinationPlace));
    }

    /**
     * Without a selected place that carries a location, completion falls back to whether the
     * stored choose-address data already has a departure. Otherwise a history or exact place
     * completes at once, while a plain search result needs a second selection: count 1 gives false
     * and count 2 gives true.
     */
    @Override
    public boolean isChooseDeparturePlaceCompleted() {
        ChooseAddressEntity oldChooseAddress = mRepository.getChooseAddresses();
        PlaceEntity departurePlaceEntity = mRepository.getDepartureSelectedPlace();
        return (departurePlaceEntity == null || departurePlaceEntity.getLocation() == null) ? oldChooseAddress.getDeparturePlace() != null :
                departurePlaceEntity.isHistory() || departurePlaceEntity.isExact()
                        || mRepository.getDeparturePlaceSelectCount() >= MAX_SELECT_PLACE_COUNT;
    }

    /**
     * Same rule as the departure check, applied to the destination place, its select count and the
     * stored destination.
     */
    @Override
    public boolean isChooseDestinationPlaceCompleted() {
        ChooseAddressEntity oldChooseAddress = mRepository.getChooseAddresses();
        PlaceEntity destinationPlaceEntity = mRepository.getDestinationSelectedPlace();
        return (destinationPlaceEntity == null || destinationPlaceEntity.getLocation() == null) ? oldChooseAddress.getDestinationPlace() != null :
                destinationPlaceEntity.isHistory() || destinationPlaceEntity.isExact()
                        || mRepository.getDestinationPlaceSelectCount() >= MAX_SELECT_PLACE_COUNT;
    }

    @Override
    public Observable<PlaceDomain> getPlaceById(String placeId, String searchType, String typeObject) {
        return mRepository.getPlaceById(placeId, searchType, typeObject).map(ChooseAddressDomainMapper::mapPlaceEntityToPlaceDomain);
    }

    /**
     * Returns the place with its favorite flag flipped after the repository call succeeds. A
     * favorite is removed; a non-favorite is added, after its location is fetched by id if it is
     * missing. If that lookup emits nothing, toSingle fails with NoSuchElementException and
     * nothing is added.
     */
    @Override
    public Single<PlaceDomain> changePlaceFavoriteStatus(Place place) {
        return Single.just(place)
                .map(ChooseAddressMapper::mapPlaceToPlaceDomain)
                .flatMap(placeDomain -> {
                    if (placeDomain.isFavorite()) {
                        return mRepository.removePlaceFromFavorite(placeDomain).toSingleDefault(placeDomain);
                    } else {

                        if (placeDomain.getLocation() == null) {
                            return mRepository.getPlaceById(placeDomain.getPlaceId(), placeDomain.getSearchType(), placeDomain.getTypeObject())
                                    .map(placeEntity -> {
                                        placeDomain.setLocation(placeEntity.getLocation());
                                        return placeDomain;
                                    }).firstElement().toSingle().flatMap(placeDomain1 -> mRepository.addPlaceToFavorite(placeDomain1).toSingleDefault(placeDomain1));
                            } else {
                                return mRepository.addPlaceToFavorite(placeDomain).toSingleDefault(placeDomain);
                            }
                    }
                }).map(placeDomain -> {
                    // The flip runs after the repository call, so the repository saw the old flag
                    // while the caller gets the new one.
                    placeDomain.setFavorite(!placeDomain.isFavorite());
                    return placeDomain;
                });


    }

    /**
     * When the UI place has no location, the location from getPlaceById is written into the
     * caller's own placeFromUI object. When it already has one, or the lookup emits nothing,
     * switchIfEmpty keeps the original. doOnNext stores the result as the departure before the
     * Single emits, and since an element is always present, toSingle does not fail on empty.
     */
    @Override
    public Single<PlaceDomain> updateDeparturePlace(Place placeFromUI) {
        return Observable.just(placeFromUI).filter(place -> place.getLocation() == null)
                .flatMap(place -> getPlaceById(placeFromUI.getPlaceId(), placeFromUI.getSearchType(), placeFromUI.getTypeObject())).map(placeDomain -> {
                    placeFromUI.setLocation(placeDomain.getLocation());
                    return placeFromUI;
                }).switchIfEmpty(Observable.just(placeFromUI))
                .map(ChooseAddressMapper::mapPlaceToPlaceDomain)
                .doOnNext(this::setDeparturePlace)
                .firstElement().toSingle();
    }

    /**
     * Same flow as updateDeparturePlace, but the result is stored as the destination place.
     */
    @Override
    public Single<PlaceDomain> updateDestinationPlace(Place placeFromUI) {
        return Observable.just(placeFromUI).filter(place -> place.getLocation() == null)
                .flatMap(place -> getPlaceById(placeFromUI.getPlaceId(), placeFromUI.getSearchType(), placeFromUI.getTypeObject())).map(placeDomain -> {
                    placeFromUI.setLocation(placeDomain.getLocation());
                    return placeFromUI;
                }).switchIfEmpty(Observable.just(placeFromUI))
                .map(ChooseAddressMapper::mapPlaceToPlaceDomain)
                .doOnNext(this::setDestinationPlace)
                .firstElement().toSingle();
    }

    @Override
    public Location getDepartureLocation() {
        return mRepository.getDepartureLocation();
    }

    @Override
    public Location getDestinationLocation() {
        return mRepository.getDestinationLocation();
    }

    /**
     * Keeps only results with a non-empty name and a location, and emits the first of them in
     * repository order. If none qualify, or the repository emits nothing, the empty-list filter
     * makes the Maybe complete empty.
     */
    @Override
    public Maybe<PlaceDomain> getPlaceByLocation(Location location) {
        return mRepository.getPlacesByLocation(location)
                .toObservable()
                .flatMapIterable(placeEntities -> placeEntities)
                .filter(placeEntity -> !TextUtils.isEmpty(placeEntity.getPlaceName())
                        && placeEntity.getLocation() != null)
                .toList()
                .filter(placeEntityList -> !placeEntityList.isEmpty())
                .map(placeEntities -> placeEntities.get(0))
                .map(ChooseAddressDomainMapper::mapPlaceEntityToPlaceDomain);
    }

    @Override
    public Completable updateMapConfiguration(ChooseAddress.MapConfiguration mapConfiguration) {
        return mRepository.updateMapConfiguration(ChooseAddressMapper.mapMapConfigurationToMapConfigurationDomain(mapConfiguration));
    }

    @Override
    public ChooseAddressDomain.MapConfigurationDomain getMapConfiguration() {
        // A missing stored configuration comes back as null, not as an empty object.
        return ChooseAddressDomainMapper.mapMapConfigurationEntityToMapConfigurationDomain(mRepository.getMapConfiguration());
    }

    @Override
    public Completable clearMapConfiguration() {
        return mRepository.clearMapConfiguration();
    }

    @Override
    public Observable<ChooseAddressDomain> getChooseAddressData() {
        return mRepository.getChooseAddressData();
    }

    @Override
    public ChooseAddressDomain.OptionsDomain getOptions() {
        return ChooseAddressEntityMapper.mapOptionsEntityToOptionsDomain(mRepository.getOptions());
    }

    @Override
    public void updateOptions(ChooseAddress.Options options) {
        mRepository.updateOptions(ChooseAddressMapper.mapOptionsToOptionsDomain(options));
    }
}
