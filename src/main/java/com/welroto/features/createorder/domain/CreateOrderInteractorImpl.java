/*
 * Create-order use cases are implemented by combining CreateOrderRepository with
 * FutureRidesObserver and converting results through CreateOrderDomainMapper and the presentation
 * mappers. Remote lookups come back as RxJava streams of domain types. Stored state such as the
 * order, form height, route, destination time, screen state and the first-move flag is read or
 * written through the repository. Many writes are wrapped in a Completable, so they run only when
 * subscribed. The future-ride configuration decides whether the observer is notified on creation,
 * which state the screen starts in and whether the address is sent to the driver.
 */
package com.welroto.features.createorder.domain;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.RouteResponseEntity;
import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntity;
import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntityMapper;
import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.chooseaddress.presentation.dto.ChooseAddressMapper;
import com.welroto.features.createorder.data.dto.OrderConfigurationEntity;
import com.welroto.features.createorder.domain.dto.CreateOrderDomain;
import com.welroto.features.createorder.domain.dto.GiftStatusDomain;
import com.welroto.features.createorder.domain.dto.MapConfigurationDomain;
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain;
import com.welroto.features.createorder.domain.dto.WrapDomain;
import com.welroto.features.createorder.presentation.CreateOrderInteractor;
import com.welroto.features.createorder.presentation.dto.CreateOrderMapper;
import com.welroto.features.createorder.presentation.states.BaseCreateOrderState;
import com.welroto.features.createorder.presentation.states.CreateOrderChooseAddressFromInitState;
import com.welroto.features.createorder.presentation.states.CreateOrderInitState;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.features.orderform.Order;
import com.welroto.modules.core.features.orderform.OrderConfiguration;
import com.welroto.modules.core.features.orderform.OrderForm;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.featureridesobserver.FutureRidesInfo;
import com.welroto.modules.featureridesobserver.FutureRidesObserver;
import com.welroto.modules.utils.InvalidValues;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderInteractorImpl implements CreateOrderInteractor {

	private final CreateOrderRepository mRepository;
	private final FutureRidesObserver mFutureRidesObserver;

	public CreateOrderInteractorImpl(CreateOrderRepository repository, FutureRidesObserver futureRidesObserver) {
		mRepository = repository;
		mFutureRidesObserver = futureRidesObserver;
	}

	@Override
	public Maybe<GiftStatusDomain> checkGiftStatus(Location location) {
		// While the repository reports gift checks as blocked, the result is an empty Maybe and no
		// request is made. Otherwise, a location with both coordinates valid selects the
		// location-based check and anything else selects the plain check. The mapped status is
		// stored through setGiftStatus before it reaches the subscriber. Observable.just rejects a
		// null location.
		return Observable.just(location)
				.filter(location1 -> !mRepository.isCheckGiftBlocked())
				.singleElement()
				.flatMap(location2 -> isLocationDetmined(location2) ? mRepository.checkGiftStatusByLocation(location2).toMaybe() : mRepository.checkGiftStatus().toMaybe())
				.map(CreateOrderDomainMapper::mapGiftStatusEntityToGiftStatusDomain)
				.doOnSuccess(mRepository::setGiftStatus);
	}

	/**
	 * A location counts as valid when neither coordinate equals InvalidValues.invalidDouble. The
	 * values are boxed, so Double.equals compares them by value.
	 */
	private boolean isLocationDetmined(Location location2) {
		return !InvalidValues.invalidDouble.equals(location2.getLatitude()) && !InvalidValues.invalidDouble.equals(location2.getLongitude());
	}

	@Override
	public Observable<FutureRidesInfo> getFeatureRidesInfo() {
		return mFutureRidesObserver.getFeatureRidesInfo();
	}

	@Override
	public Single<GiftStatusDomain> getGiftStatus() {
		// fromCallable defers the read, so each subscription maps whatever status is stored at
		// that moment.
		return Single.fromCallable(mRepository::getGiftStatus)
				.map(CreateOrderDomainMapper::mapGiftStatusEntityToGiftStatusDomain);
	}

	@Override
	public Observable<Order> getOrder() {
		return Observable.fromCallable(mRepository::getOrder);
	}

	@Override
	public OrderForm getOrderFormData() {
		// This runs synchronously and needs a non-null departure place; the destination is
		// optional.
		ChooseAddressEntity chooseAddressEntity = mRepository.getChooseAddressFeatureData();

		Location departurePlace = chooseAddressEntity.getDeparturePlace().getLocation();
		final PlaceInfo departure = new PlaceInfo(
				chooseAddressEntity.getDeparturePlace().getName(),
				new LatLng(departurePlace.getLatitude(), departurePlace.getLongitude()));

		PlaceInfo destination = null;
		if (chooseAddressEntity.getDestinationPlace() != null) {
			destination = new PlaceInfo(
					chooseAddressEntity.getDestinationPlace().getName(),
					new LatLng(
							chooseAddressEntity.getDestinationPlace().getLocation().getLatitude(),
							chooseAddressEntity.getDestinationPlace().getLocation().getLongitude()));
		}

		// The configuration goes from entity to domain to order-form type through two mappers.
		final OrderConfiguration orderConfiguration = CreateOrderMapper.mapOrderConfigurationDomainToOrderConfigurationOrderForm(
				CreateOrderDomainMapper.mapOrderConfigurationEntityToOrderConfigurationDomain(
						mRepository.getOrderConfiguration()
				));

		// Departure is always at index 0, followed by the destination when there is one, so the
		// list holds one or two places.
		List<PlaceInfo> places = new ArrayList<>();
		places.add(departure);
		if (destination != null) {
			places.add(destination);
		}

		return new OrderForm(places, chooseAddressEntity.isDeparturePlaceChangeByUser(), orderConfiguration);
	}

	@Override
	public Single<PlaceInfoDomain> getDeparturePlace() {
		// The first point of the stored order is taken as the departure. An empty points list
		// makes the Single fail with IndexOutOfBoundsException.
		return Single.fromCallable(mRepository::getOrder)
				.map(Order::getPoints)
				.map(placeInfos -> placeInfos.get(0))
				.map(placeInfo -> new PlaceInfoDomain(placeInfo.getName(), placeInfo.getLocation()));
	}

	@Override
	public Observable<List<WrapDomain>> findDriversNearbyUser(double latDiff, double lngDiff, double latUser, double lngUser) {
		// Only the first emitted driver list is kept. If the upstream completes without items,
		// toSingle turns that into a NoSuchElementException error, so the returned Observable
		// emits at most one list.
		return mRepository.findDriversNearbyUser(latDiff, lngDiff, latUser, lngUser)
				.map(CreateOrderDomainMapper::mapWrapEntityListToWrapDomainList)
				.firstElement()
				.toSingle()
				.toObservable();
	}

	@Override
	public Completable updateAddresses(ChooseAddress chooseAddressOrder) {
		return Observable.just(chooseAddressOrder)
				.map(chooseAddressOrder1 -> ChooseAddressMapper.mapChooseAddressToChooseAddressDomain(chooseAddressOrder))
				.flatMapCompletable(mRepository::updateAddresses);
	}

	@Override
	public Single<ChooseAddressDomain> getChooseAddressFeatureData() {
		// The driver-notification option is set to the inverse of the future-ride flag; for
		// example, a future ride gives notifyAddressToDriver false. The options object must be
		// non-null.
		return Single.fromCallable(() -> {
			final ChooseAddressEntity data = mRepository.getChooseAddressFeatureData();
			final OrderConfigurationEntity orderConfiguration = mRepository.getOrderConfiguration();
			ChooseAddressEntity.OptionsEntity options = data.getOptions();
			options.setNotifyAddressToDriver(!orderConfiguration.isFutureRide());
			data.setOptions(options);
			return ChooseAddressEntityMapper.mapChooseAddressEntityToChooseAddressDomain(data);
		});
	}

	@Override
	public void disableMoveToLocationAfterUserLocationDetect() {
		// This marks the first move as done, so
		// isNeedAnimateMoveToUserLocationAfterLocationDetected returns false until
		// clearConfiguration resets the flag.
		mRepository.setFirstMoveToLocationAfterDetect(true);
	}

	@Override
	public boolean isNeedAnimateMoveToUserLocationAfterLocationDetected() {
		final OrderConfigurationEntity orderConfiguration = mRepository.getOrderConfiguration();
		// Returns true only when the first move has not happened yet and the configuration asks
		// for an animated move.
		return !mRepository.isFirstMoveToLocationAfterDetect() && orderConfiguration.isAnimateFirstMoveToUserLocation();
	}

	@Override
	public Completable clearDestinationTime() {
		// Completable.fromCallable ignores the returned value. The Completable completes once the
		// callable returns and fails if the repository call throws. The setters below use the same
		// pattern.
		return Completable.fromCallable(() -> {
			mRepository.clearDestinationTime();
			return Completable.complete();
		});
	}

	@Override
	public Completable clearConfiguration() {
		return Completable.fromCallable(() -> {
			mRepository.clearOrderConfiguration();
			// Resetting the flag lets the next detected location trigger the animated first move
			// again, if the configuration then asks for it.
			mRepository.setFirstMoveToLocationAfterDetect(false);
			return Completable.complete();
		});
	}

	@Override
	public Observable<CreateOrderDomain> createOrder(Order order) {
		return mRepository.createOrder(order)
				.map(CreateOrderDomainMapper::mapCreateOrderEntityToCreateOrderDomain)
				.doOnNext(createOrderDomain -> {
					// doOnNext runs before the item reaches downstream, so the observer learns of
					// each future ride before the subscriber does.
					if (createOrderDomain.isFutureRide()) {
						mFutureRidesObserver.onFutureRideCreated();
					}
				});
	}

	@Override
	public Observable<Integer> getNewMessagesEvent() {
		return mRepository.getNewMessagesEvent();
	}

	@Override
	public Observable<Integer> getReadMessagesEvent() {
		return mRepository.getReadMessagesEvent();
	}

	@Override
	public Single<Integer> getNewMessagesCount() {
		return mRepository.getNewMessagesCount();
	}

	@Override
	public Observable<String> sendPromoReferralCode(String code) {
		return mRepository.sendPromoReferralCode(code, 1);
	}

	@Override
	public Maybe<PlaceInfoDomain> getPlaceByLocation(Location location) {
		// An empty result list gives an empty Maybe. Otherwise the first place is used. If it has
		// no location, it is looked up by id, search type and object type, and the first emission
		// is taken; that place must carry a location for the final mapping.
		return mRepository.getPlacesByLocation(location)
				.filter(placeEntities -> !placeEntities.isEmpty())
				.map(placeEntities -> placeEntities.get(0))
				.flatMap(placeEntity -> {
					if (placeEntity.getLocation() == null) {
						return mRepository.getPlaceById(placeEntity.getPlaceId(), placeEntity.getSearchType(), placeEntity.getTypeObject()).firstElement();
					} else {
						return Maybe.just(placeEntity);
					}
				})
				.map(CreateOrderDomainMapper::mapPlaceEntityToPlaceInfoDomain);

	}

	@Override
	public Maybe<List<LatLng>> getRoute(List<com.welroto.features.createorder.presentation.dto.PlaceInfo> points) {
		// With fewer than two points, no trip request is made. For a single point, the filter
		// empties the stream, defaultIfEmpty yields an empty list and doOnSuccess clears the
		// destination time. A response without routes, an empty routes list, a first route with
		// fewer than two path points, a second response (which makes singleElement fail) or any
		// error all end the same way. So the destination time stays stored only when a path of at
		// least two LatLngs is returned.
		return Observable.just(points)
				.filter(placeInfos -> placeInfos.size() > 1)
				.flatMap(placeInfos -> mRepository.getTripInfo(CreateOrderDomainMapper.mapPlaceInfoListToPlaceInfoDomainList(placeInfos)))
				.doOnNext(routeResponse -> {
					// Used only for logging; the count is 0 when there is no routes list.
					int countRoutes = 0;
					if (routeResponse != null && routeResponse.getRoutes() != null) {
						countRoutes = routeResponse.getRoutes().size();
					}
					Timber.d("getRoute() route get success, size %d", countRoutes);
				})
				.filter(routeResponse -> routeResponse.getRoutes() != null)
				.map(RouteResponseEntity::getRoutes)
				.singleElement()
				.filter(routes -> routes != null && !routes.isEmpty())
				.map(routes -> routes.get(0))
				.filter(route -> route.getPath().size() > 1)
				.map(route -> {
					// The time is stored before the path is converted. If the conversion then
					// fails, onErrorReturn yields an empty list and doOnSuccess clears the time
					// again.
					mRepository.setDestinationTime(route.getDuration());
					final List<RouteResponseEntity.Route.Path> apiPathList = route.getPath();
					final List<LatLng> pathList = new ArrayList<>();

					for (RouteResponseEntity.Route.Path path : apiPathList) {
						pathList.add(new LatLng(path.getLatitude(), path.getLongitude()));
					}

					return pathList;
				})
				.defaultIfEmpty(new ArrayList<>())
				.onErrorReturn(throwable -> new ArrayList<>())
				.doOnSuccess(latLngs -> {
					if (latLngs.isEmpty()) {
						mRepository.clearDestinationTime();
					}
				});
	}

	@Override
	public Completable saveOrder(Order order) {
		return Completable.fromCallable(() -> {
			mRepository.saveOrder(order);
			return Completable.complete();
		});
	}

	@Override
	public Completable setFormHeight(float formHeight) {
		return Completable.fromCallable(() -> {
			mRepository.setFormHeight(formHeight);
			return Completable.complete();
		});
	}

	@Override
	public Completable setOrderFormPlaces(List<com.welroto.features.createorder.presentation.dto.PlaceInfo> points) {
		return Completable.fromCallable(() -> {
			mRepository.setOrderFormPlaces(CreateOrderDomainMapper.mapPlaceInfoListToPlaceInfoDomainList(points));
			return Completable.complete();
		});
	}

	@Override
	public Completable setRoute(List<LatLng> route) {
		return Completable.fromCallable(() -> {
			mRepository.setRoute(route);
			return Completable.complete();
		});
	}

	@Override
	public BaseCreateOrderState getInitialState() {
		final OrderConfigurationEntity orderConfiguration = mRepository.getOrderConfiguration();
		BaseCreateOrderState state = mRepository.getInitialState();
		// When the stored state is the plain init state and the configuration is a future ride, it
		// is replaced by the choose-address-from-init state and saved, so the repository holds the
		// replacement.
		if (state instanceof CreateOrderInitState && orderConfiguration.isFutureRide()) {
			state = new CreateOrderChooseAddressFromInitState();
			mRepository.setState(state);
		}
		return state;
	}

	@Override
	public Single<MapConfigurationDomain> getMapConfiguration() {
		return mRepository.getMapConfiguration()
				.map(CreateOrderDomainMapper::mapMapConfigurationEntityToMapConfigurationDomain);
	}

	@Override
	public void setState(BaseCreateOrderState state) {
		mRepository.setState(state);
	}

	@Override
	public Observable<FutureRidesInfo> getChangeFutureRidesCountEvent() {
		return mFutureRidesObserver.getChangeFutureRidesCountEvent();
	}

	@Override
	public void disableOrderFutureRideConfiguration() {
		mRepository.disableOrderFutureRideConfiguration();
	}

	@Override
	public void updateOrderDeparturePlace(com.welroto.features.createorder.presentation.dto.PlaceInfo placeInfo) {
		// The order's departure is converted with ChooseAddressMapper first, whereas
		// updateDeparturePlace passes the presentation object unchanged.
		mRepository.updateOrderDeparturePlace(ChooseAddressMapper.mapPlaceInfoToPlaceInfoDomain(placeInfo));
	}

	@Override
	public void updateDeparturePlace(com.welroto.features.createorder.presentation.dto.PlaceInfo departurePlace) {
		mRepository.updateDeparturePlace(departurePlace);
	}
}
