/*
 * Carries out the point-selection use cases by delegating storage and lookups to a
 * SelectPointRepository and converting between presentation Place, domain PlaceDomain and data
 * PlaceEntity objects through the two mappers. Plain getters and setters pass straight through;
 * the reactive methods combine repository streams, such as merging history with query results,
 * filling in a missing location by place id before saving a favorite or the selected place, and
 * picking the first usable place near a location. The repository holds the shared state that
 * several methods read and write: the selected place, its selection count and the search text.
 */
package com.welroto.features.selectpoint.domain;

import android.location.Location;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.welroto.features.selectpoint.data.dto.PlaceEntity;
import com.welroto.features.selectpoint.domain.dto.PlaceDomain;
import com.welroto.features.selectpoint.domain.dto.PointDomain;
import com.welroto.features.selectpoint.domain.dto.SelectPointDomainMapper;
import com.welroto.features.selectpoint.presentation.SelectPointInteractor;
import com.welroto.features.selectpoint.presentation.dto.Place;
import com.welroto.features.selectpoint.presentation.dto.SelectPointMapper;
import com.welroto.features.selectpoint.presentation.states.BaseSelectPointState;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

public class SelectPointInteractorImpl implements SelectPointInteractor {

    /**
     * Number of selections at which isChoosePlaceCompleted accepts a place that is neither from
     * history nor exact.
     */
    private static final int MAX_SELECT_PLACE_COUNT = 2;
    private static final int NOT_EXACT_SELECT_PLACE_COUNT = 1;

    private final SelectPointRepository mSelectPointRepository;

    public SelectPointInteractorImpl(SelectPointRepository selectPointRepository) {
        mSelectPointRepository = selectPointRepository;
    }

    @Override
    public Single<PlaceDomain> changePlaceFavoriteStatus(Place place) {

        // Picks one of three paths: favorites are removed; non-favorites with a location are added
        // directly; non-favorites without a location first get one from getPlaceById, taking only
        // its first emission, and an empty lookup makes toSingle fail with NoSuchElementException.
        return Single.just(place)
                .map(SelectPointMapper::mapPlaceToPlaceDomain)
                .flatMap(placeDomain -> {
                    if(placeDomain.isFavorite()) {
                        return mSelectPointRepository.removePlaceFromFavorite(placeDomain).toSingleDefault(placeDomain);
                    } else if(placeDomain.getLocation() != null){
                        return mSelectPointRepository.addPlaceToFavorite(placeDomain).toSingleDefault(placeDomain);
                    } else {
                        return mSelectPointRepository
                                .getPlaceById(placeDomain.getPlaceId(),
                                        placeDomain.getSearchType(),
                                        placeDomain.getTypeObject())
                                .map(placeEntity -> {
                                    placeDomain.setLocation(placeEntity.getLocation());
                                    return placeDomain;
                                })
                                .firstElement().toSingle()
                                .flatMap(placeDomain1 -> {
                                    return mSelectPointRepository.addPlaceToFavorite(placeDomain1)
                                            .toSingleDefault(placeDomain1);
                                });
                    }
                })
                .map(placeDomR -> {
                    placeDomR.setFavorite(!placeDomR.isFavorite());
                    return placeDomR;
                });
    }

    @Override
    public void clearPlace() {
        mSelectPointRepository.clearPlace();
    }

    @Override
    public BaseSelectPointState getInitialState() {
        return mSelectPointRepository.getState();
    }

    @Override
    public Single<PointDomain> getCompletedData() {
        // fromCallable defers the repository read until subscription, and an exception thrown
        // there reaches the subscriber as an error.
        return Single.fromCallable(() ->
                SelectPointDomainMapper.mapPointEntityToPointDomain(
                        mSelectPointRepository.getCompletedData()));
    }

    @Override
    public Observable<PlaceDomain> getPlaceById(String placeId, String searchType, String typeObject) {

        return mSelectPointRepository.getPlaceById(placeId, searchType, typeObject).map(SelectPointDomainMapper::mapPlaceEntityToPlaceDomain);
    }

    @Override
    public Location getPlaceLocation() {
        return mSelectPointRepository.getPlaceLocation();
    }


    @Override
    public Maybe<PlaceDomain> getPlaceByLocation(Location location) {
        // Flattens the nearby list, keeps entries with a non-empty name and a location, and emits
        // the first one; e.g. [no name, B, C] yields B, while a list with no usable entry
        // completes the Maybe empty.
        return mSelectPointRepository.getPlacesByLocation(location)
                .toObservable()
                .flatMapIterable(places -> places)
                .filter(item -> {
                    return !TextUtils.isEmpty(item.getPlaceName()) && item.getLocation() != null;
                })
                .toList()
                .filter(list -> !list.isEmpty())
                .map(list -> list.get(0))
                .map(SelectPointDomainMapper::mapPlaceEntityToPlaceDomain);
    }

    @Override
    public Maybe<List<PlaceDomain>> getPlaces(String query) {
        Maybe<List<PlaceEntity>> listSingle;
        // A null or empty query skips the search and returns history only; otherwise both sources
        // are zipped, so the result is empty if either Maybe completes without a value.
        if(!TextUtils.isEmpty(query)) {
            listSingle =
                    Maybe.zip(mSelectPointRepository.getPlacesFromHistory(),
                            mSelectPointRepository.getPlacesFromQuery(query),
                            (places, places2) -> {
                        // Mark query results that are favorites in the history
                        for (PlaceEntity place : places) {
                            // A query result is marked favorite when a favorite history entry has
                            // the same place id; the query list is changed in place.
                            if(place.isFavorite()) {
                                Optional<PlaceEntity> optional = Iterables.tryFind(places2, place1 -> {
                                    return place1 != null && place.getPlaceId().equals(place1.getPlaceId());
                                });
                                if(optional.isPresent()) {
                                    PlaceEntity sel = optional.get();
                                    sel.setFavorite(true);
                                }

                            }
                        }

                        // Collections.sort is stable, so favorites move to the front while each
                        // group keeps the search order; e.g. [A, B*, C, D*] becomes [B*, D*, A,
                        // C].
                        Collections.sort(places2, (o1, o2) -> {
                            return Boolean.compare(o2.isFavorite(), o1.isFavorite());
                        });

                        return places2;
                    });
        } else {
            listSingle = mSelectPointRepository.getPlacesFromHistory();
        }
        return listSingle.map(SelectPointDomainMapper::mapPlaceEntityListToPlaceDomainList);
    }

    @Override
    public PointDomain.PointTypeDomain getPointType() {
        return SelectPointDomainMapper
                .mapPointTypeEntityToPointTypeDomain(mSelectPointRepository.getPointType());
    }

    @Override
    public String getSearchText() {
        return mSelectPointRepository.getSearchText();
    }

    @Override
    public boolean isNeedShowNotifyDriverPanel() {
        return mSelectPointRepository.getOptions().isNotifyAddressToDriver();
    }

    @Override
    public void setSearchText(String searchText) {
        mSelectPointRepository.setSearchText(searchText);
    }

    @Override
    public boolean isChoosePlaceCompleted() {
        PlaceEntity placeEntity = mSelectPointRepository.getPlaceSelected();
        // A selection is complete only when it exists with a location and is from history, exact,
        // or chosen at least twice; e.g. a non-exact search result selected once is not complete
        // yet, and the second selection makes it so.
        return placeEntity != null && placeEntity.getLocation() != null &&
                (placeEntity.isHistory() || placeEntity.isExact() ||
                mSelectPointRepository.getPlaceSelectCount() >= MAX_SELECT_PLACE_COUNT);
    }

    @Override
    public void savePlaceSelected() {
        mSelectPointRepository.savePlaceSelected();
    }

    @Override
    public Single<PlaceDomain> updatePlace(Place place) {

        // A place without a location is looked up by id and its location is copied into the passed
        // Place; when the filter drops a place that already has one, or the lookup emits nothing,
        // switchIfEmpty passes the original through. The result is stored as the repository place
        // before the first element becomes the Single.
        return Observable.just(place)
                .filter(placeDomain -> placeDomain.getLocation() == null)
                .flatMap(placeDomain -> getPlaceById(place.getPlaceId(), place.getSearchType(), place.getTypeObject()))
                .map(placeDomain -> {
                    place.setLocation(placeDomain.getLocation());
                    return place;
                })
                .switchIfEmpty(Observable.just(place))
                .map(SelectPointMapper::mapPlaceToPlaceDomain)
                .doOnNext(placeDomain -> setDeparturePlace(placeDomain))
                .firstElement()
                .toSingle();
    }

    /**
     * Maps back to a PlaceEntity and replaces the repository's current place with it.
     */
    private void setDeparturePlace(PlaceDomain placeDomain) {
        PlaceEntity placeEntity = SelectPointDomainMapper.mapPlaceDomainToPlaceEntity(placeDomain);
        mSelectPointRepository.setPlace(placeEntity);
    }
}
