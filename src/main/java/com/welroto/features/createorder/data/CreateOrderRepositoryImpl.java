package com.welroto.features.createorder.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.ApiError;
import com.welroto.api.GeoApi;
import com.welroto.api.OrderApi;
import com.welroto.api.UserApi;
import com.welroto.api.dto.AddressResponseEntity;
import com.welroto.api.dto.GiftResponseEntity;
import com.welroto.api.dto.RouteResponseEntity;
import com.welroto.api.dto.SendPromoReferralResponseEntity;
import com.welroto.api.dto.WrapResponseEntity;
import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntity;
import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntityMapper;
import com.welroto.features.chooseaddress.data.dto.PlaceEntity;
import com.welroto.features.chooseaddress.domain.ChooseAddressDomainMapper;
import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.createorder.data.dto.CreateOrderEntity;
import com.welroto.features.createorder.data.dto.CreateOrderEntityMapper;
import com.welroto.features.createorder.data.dto.GiftStatusEntity;
import com.welroto.features.createorder.data.dto.MapConfigurationEntity;
import com.welroto.features.createorder.data.dto.OrderConfigurationEntity;
import com.welroto.features.createorder.data.dto.PlaceInfoEntity;
import com.welroto.features.createorder.domain.CreateOrderRepository;
import com.welroto.features.createorder.domain.dto.GiftStatusDomain;
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain;
import com.welroto.features.createorder.presentation.states.BaseCreateOrderState;
import com.welroto.features.createorder.presentation.states.CreateOrderInitState;
import com.welroto.model.entity.MessageEntity;
import com.welroto.modules.core.features.orderform.Language;
import com.welroto.modules.core.features.orderform.Options;
import com.welroto.modules.core.features.orderform.Order;
import com.welroto.modules.core.features.orderform.Payment;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.utils.InvalidValues;
import com.welroto.modules.utils.converters.Gsons;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.NumberUtils;
import com.welroto.util.formatter.GeoCoordinatesFormat;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class CreateOrderRepositoryImpl implements CreateOrderRepository {

    private final static String KEY_ADDRESS_INFO = "KEY_ADDRESS_INFO_" + UUID.randomUUID().toString();
    private final static String KEY_MAP_CONFIGURATION = "KEY_MAP_CONFIGURATION" + UUID.randomUUID().toString();
    private final static String KEY_ORDER_CONFIGURATION = "KEY_ORDER_CONFIGURATION" + UUID.randomUUID().toString();
    private final static String KEY_ORDER_STATE = "KEY_ORDER_STATE" + UUID.randomUUID().toString();
    private final static String KEY_GIFT_STATUS = "KEY_GIFT_STATUS" + UUID.randomUUID().toString();
    private final static String KEY_FIRST_MOVE_TO_LOCATION_AFTER_DETECT_LOCATION = "KEY_FIRST_MOVE_TO_LOCATION_AFTER_DETECT_LOCATION" + UUID.randomUUID().toString();
    private final static String KEY_ORDER = "KEY_ORDER" + UUID.randomUUID().toString();

    private final Context mContext;

    private final GeoApi mGeoApi;
    private final PreferenceManager mPreferenceManager;
    private final FeatureCache mCache;
    private final OrderApi mCreateOrderApi;
    private final UserApi mUserApi;

    private PublishSubject<Boolean> mNewMessagesSubject = PublishSubject.create();
    private PublishSubject<Boolean> mReadMessagesSubject = PublishSubject.create();

    private List<LatLng> mRoute = new ArrayList<>();

    public CreateOrderRepositoryImpl(Context context,
                                     GeoApi geoApi,
                                     OrderApi createOrderApi,
                                     UserApi userApi,
                                     PreferenceManager preferenceManager,
                                     FeatureCache cache,
                                     OrderConfigurationEntity configurationEntity) {
        mGeoApi = geoApi;
        mPreferenceManager = preferenceManager;
        mCache = cache;
        mCreateOrderApi = createOrderApi;
        mUserApi = userApi;
        mContext = context;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welroto.client.getNewMessages");
        intentFilter.addAction("com.welroto.client.ChatService.sendHistory");
        mContext.registerReceiver(mNewChatMessagesReceiver, intentFilter);

        // Only store the given configuration if none is cached yet
        if (!mCache.contains(KEY_ORDER_CONFIGURATION)) {
            mCache.putParcelable(KEY_ORDER_CONFIGURATION, configurationEntity);
        }
    }

    @Override
    public Single<GiftStatusEntity> checkGiftStatus() {
        return mUserApi.checkGiftStatus(mPreferenceManager.getUserToken())
                .onErrorResumeNext((Throwable e) -> {
                    return Observable.error(new ApiError(e));
                })
                .map(GiftResponseEntity::getStatus)
                .map(CreateOrderEntityMapper::mapGiftStatusResponseEntityToGiftStatusEntity)
                .firstElement()
                .toSingle();
    }

    @Override
    public Single<GiftStatusEntity> checkGiftStatusByLocation(Location location) {
        return mUserApi.checkGiftStatusByLocation(mPreferenceManager.getUserToken(), location.getLatitude(), location.getLongitude())
                .map(GiftResponseEntity::getStatus)
                .map(CreateOrderEntityMapper::mapGiftStatusResponseEntityToGiftStatusEntity)
                .firstElement()
                .toSingle();
    }

    @Override
    public boolean isFirstMoveToLocationAfterDetect() {
        return mCache.getOrDefault(KEY_FIRST_MOVE_TO_LOCATION_AFTER_DETECT_LOCATION, false);
    }

    @Override
    public Observable<CreateOrderEntity> createOrder(Order order) {
        List<PlaceInfo> points = order.getPoints();
        Options options = order.getOptions();
        Payment payment = order.getPayment();

        String route = Gsons.toJson(CreateOrderEntityMapper.mapOrderFormPlaceInfoListToPlacesListRequestEntity(points));

        return mCreateOrderApi
                .createOrder(
                        mPreferenceManager.getUserToken(),
                        route,
                        options.getComment(),
                        options.getChildSeat() != Options.ChildSeat.NONE ? getChildSeatQuery(options.getChildSeat()) : null,
                        getSupportLanguagesQuery(options.getSupportLanguages()),
                        options.getHasPets(),
                        options.isLaneForTaxi(),
                        getCarTypeQuery(options.getCarType()),
                        payment.getPaymentType() == Payment.PaymentType.CARD ? "card" : null,
                        payment.getPaymentType() == Payment.PaymentType.CARD ? payment.getCardDetail().getId() : null,
                        order.getFutureTripTime() != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US).format(order.getFutureTripTime()) : null,
                        order.getPromoCode() != null ? order.getPromoCode().getCode() : null
                )
                .map(CreateOrderEntityMapper::mapCreateOrderResponseEntityToCreateOrderEntity)
                .onErrorResumeNext((Throwable e) -> {
                    return Observable.error(new ApiError(e));
                });
    }

    @Override
    public Observable<List<WrapResponseEntity.WrapEntity>> findDriversNearbyUser(double northEastLatitude, double southWestLatitude, double northEastLongitude, double southWestLongitude) {
        return mUserApi.findDriversNearbyUser(mPreferenceManager.getUserToken(),
                // Pad the requested area slightly
                GeoCoordinatesFormat.formatDegrees(northEastLatitude + 0.005),
                GeoCoordinatesFormat.formatDegrees(southWestLatitude - 0.005),
                GeoCoordinatesFormat.formatDegrees(northEastLongitude - 0.005),
                GeoCoordinatesFormat.formatDegrees(southWestLongitude + 0.005))
                .map(WrapResponseEntity::getWrapped)
                .onErrorResumeNext((Throwable e) -> {
                    return Observable.error(new ApiError(e));
                });
    }

    private String getCarTypeQuery(Options.CarType carType) {
        if (carType == Options.CarType.WAGON) {
            return "wagon";
        }
        return null;
    }

    private String getChildSeatQuery(Options.ChildSeat childSeat) {
        switch (childSeat) {
            case NONE:
                return null;
            case BOOSTER:
                return "booster";
            case CHILD:
                return "child";
            case BABY:
                return "baby";
        }
        return null;
    }

    private String getSupportLanguagesQuery(List<Language> supportLanguages) {
        String joinedLanguages = "";
        for (Language language : supportLanguages) {
            if (joinedLanguages.length() != 0) {
                joinedLanguages += ",";
            }
            joinedLanguages += language.getCode();
        }
        return joinedLanguages.length() != 0 ? joinedLanguages : null;
    }

    @Override
    public ChooseAddressEntity getChooseAddressFeatureData() {
        ChooseAddressEntity defaultValue = geChooseAddressEmpty();
        return mCache.getOrDefault(KEY_ADDRESS_INFO, defaultValue);
    }

    @Override
    public void clearOrderConfiguration() {
        mCache.putParcelable(KEY_ORDER_CONFIGURATION, getDefaultOrderConfiguration());
    }

    @Override
    public GiftStatusEntity getGiftStatus() {
        return mCache.getOrDefault(KEY_GIFT_STATUS, GiftStatusEntity.HIDDEN);
    }

    @Override
    public BaseCreateOrderState getInitialState() {
        return mCache.getOrDefault(KEY_ORDER_STATE, new CreateOrderInitState());
    }

    @Override
    public void clearDestinationTime() {
        MapConfigurationEntity model = mCache.get(KEY_MAP_CONFIGURATION);
        if (model != null) {
            model.setDestinationTime(InvalidValues.invalidLong);
        }
        mCache.putParcelable(KEY_MAP_CONFIGURATION, model);
    }

    @Override
    public Single<Integer> getNewMessagesCount() {
        return Single.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            long messageCount = realm.where(MessageEntity.class)
                    .isNull("readDateTime")
                    .isNull("localReadDateTime")
                    .equalTo("destId", mPreferenceManager.getUserId())
                    .count();
            realm.close();

            Timber.v("Count new messages %d", messageCount);

            return NumberUtils.clampToInt(messageCount);
        });
    }

    @Override
    public Observable<Integer> getNewMessagesEvent() {
        return mNewMessagesSubject.filter(p -> p)
                .flatMap((newMessages) -> getNewMessagesCount().toObservable());
    }

    @Override
    public Observable<Integer> getReadMessagesEvent() {
        return mReadMessagesSubject.filter(p -> p)
                .flatMap((newMessages) -> getNewMessagesCount().toObservable());
    }

    @Override
    public Order getOrder() {
        return mCache.get(KEY_ORDER);
    }

    @Override
    public OrderConfigurationEntity getOrderConfiguration() {
        return mCache.getOrDefault(KEY_ORDER_CONFIGURATION, getOrderConfigurationEmpty());
    }

    @Override
    public void setFirstMoveToLocationAfterDetect(boolean isFirstMove) {
        mCache.putBoolean(KEY_FIRST_MOVE_TO_LOCATION_AFTER_DETECT_LOCATION, isFirstMove);
    }

    @Override
    public Maybe<List<PlaceEntity>> getPlacesByLocation(Location location) {
        return mGeoApi
                .getPlacesByLocation(mPreferenceManager.getUserToken(), location.getLatitude(), location.getLongitude(), ConfigurationUtils.getGeoConfiguration())
                .onErrorResumeNext((Throwable e) -> {
                    return Observable.error(new ApiError(e));
                })
                .map(ChooseAddressEntityMapper::mapAddressListEntityToPlaceListEntity)
                .firstElement();
    }

    @Override
    public Observable<RouteResponseEntity> getTripInfo(List<PlaceInfoDomain> places) {
        List<PlaceInfoEntity> placeInfoEntityList = CreateOrderEntityMapper.mapPlaceInfoDomainListToPlaceInfoEntityList(places);
        String encodedPoints = Gsons.toJson(CreateOrderEntityMapper.mapPlaceInfoEntityListToPointsListRequestEntity(placeInfoEntityList));
        Timber.d("getTripInfo route %s", encodedPoints);
        return mGeoApi.getRoute(mPreferenceManager.getUserToken(), encodedPoints, "now");
    }

    private OrderConfigurationEntity getDefaultOrderConfiguration() {
        return new OrderConfigurationEntity(true, false);
    }

    private OrderConfigurationEntity getOrderConfigurationEmpty() {
        return new OrderConfigurationEntity(true, false);
    }

    @Override
    public void setGiftStatus(GiftStatusDomain giftStatus) {
        mCache.putParcelable(KEY_GIFT_STATUS, CreateOrderEntityMapper.mapGiftStatusDomainToGiftStatusEntity(giftStatus));
    }

    @Override
    public void saveOrder(Order order) {
        mCache.putParcelable(KEY_ORDER, order);
    }

    @Override
    public boolean isCheckGiftBlocked() {
        String referralDriverCode = mPreferenceManager.getReferralDriverCode();
        return !TextUtils.isEmpty(referralDriverCode);
    }

    @Override
    public Single<MapConfigurationEntity> getMapConfiguration() {
        return Single.fromCallable(
                () -> {
                    MapConfigurationEntity mapConfiguration = mCache.get(KEY_MAP_CONFIGURATION);
                    if (mapConfiguration == null) {
                        mapConfiguration = new MapConfigurationEntity(
                                new ArrayList<>(),
                                0.0f,
                                mRoute,
                                InvalidValues.invalidLong
                        );
                    } else {
                        mapConfiguration.setRoute(mRoute);
                    }
                    return mapConfiguration;
                }
        );
    }

    @Override
    public void setRoute(List<LatLng> route) {
        mRoute = route;
    }

    @Override
    public void setState(BaseCreateOrderState value) {
        mCache.putParcelable(KEY_ORDER_STATE, value);
    }

    @Override
    public Observable<String> sendPromoReferralCode(String promoReferralCode, int airportId) {
        return mUserApi.sendPromoReferralCode(mPreferenceManager.getUserToken(), promoReferralCode, airportId)
                .onErrorResumeNext((Throwable e) -> {
                    return Observable.error(new ApiError(e));
                })
                .map(SendPromoReferralResponseEntity::getMessage);
    }

    @Override
    public void setDestinationTime(long timeToDestinationMillis) {
        MapConfigurationEntity mapConfiguration = mCache.get(KEY_MAP_CONFIGURATION);
        if (mapConfiguration == null) {
            mapConfiguration = new MapConfigurationEntity(
                    new ArrayList<>(),
                    0.0f,
                    new ArrayList<>(),
                    InvalidValues.invalidLong
            );
        }
        mapConfiguration.setDestinationTime(timeToDestinationMillis);
        mCache.putParcelable(KEY_MAP_CONFIGURATION, mapConfiguration);
    }

    @Override
    public Completable updateAddresses(ChooseAddressDomain model) {
        return Observable.just(model)
                .map(ChooseAddressDomainMapper::mapChooseAddressDomainToChooseAddressEntity)
                .flatMapCompletable(
                        chooseAddressEntity -> Completable
                                .fromCallable(() -> {
                                    mCache.putParcelable(KEY_ADDRESS_INFO, chooseAddressEntity);
                                    return Completable.complete();
                                })
                );
    }

    @Override
    public void updateDeparturePlace(com.welroto.features.createorder.presentation.dto.PlaceInfo placeInfo) {
        ChooseAddressEntity defaultAddress = geChooseAddressEmpty();
        ChooseAddressEntity userAddress = mCache.getOrDefault(KEY_ADDRESS_INFO, defaultAddress);
        Location location = new Location("location");
        location.setLatitude(placeInfo.getLocation().latitude);
        location.setLongitude(placeInfo.getLocation().longitude);
        userAddress.setDeparturePlace(new ChooseAddressEntity.PlaceInfoEntity(
                placeInfo.getName(),
                location
        ));
        mCache.putParcelable(KEY_ADDRESS_INFO, userAddress);
    }

    private ChooseAddressEntity geChooseAddressEmpty() {
        return new ChooseAddressEntity(
                null,
                null,
                ChooseAddressEntity.StateEntity.SEARCH_DESTINATION_BY_QUERY,
                false,
                new ChooseAddressEntity.OptionsEntity(true, false),
                null
        );
    }

    @Override
    public Observable<PlaceEntity> getPlaceById(String placeId, String language, String sessionToken) {
        return mGeoApi
                .getPlaceById(mPreferenceManager.getUserToken(), placeId, language, sessionToken, ConfigurationUtils.getGeoConfiguration())
                .map(AddressResponseEntity::getAddress)
                .map(ChooseAddressEntityMapper::mapAddressEntityToPlaceEntity);
    }

    @Override
    public void updateOrderDeparturePlace(PlaceInfoDomain placeInfo) {
        Order order = getOrder();
        PlaceInfo newDeparturePlace = new PlaceInfo(
                placeInfo.getName(),
                placeInfo.getLocation()
        );
        List<PlaceInfo> orderFormPlaces = order.getPoints();
        orderFormPlaces.set(0, newDeparturePlace);
        mCache.putParcelable(KEY_ORDER, order);
    }

    @Override
    public void disableOrderFutureRideConfiguration() {
        OrderConfigurationEntity orderConfigurationEntity = getOrderConfiguration();
        orderConfigurationEntity.setFutureRide(false);
        mCache.putParcelable(KEY_ORDER_CONFIGURATION, orderConfigurationEntity);
    }

    @Override
    public void setFormHeight(float formHeight) {
        MapConfigurationEntity model = mCache.get(KEY_MAP_CONFIGURATION);
        if (model == null) {
            model = new MapConfigurationEntity(
                    new ArrayList<>(),
                    formHeight,
                    new ArrayList<>(),
                    InvalidValues.invalidLong
            );
        } else {
            model.setFormHeight(formHeight);
        }
        mCache.putParcelable(KEY_MAP_CONFIGURATION, model);
    }

    @Override
    public void setOrderFormPlaces(List<PlaceInfoDomain> orderFormPlaces) {
        MapConfigurationEntity model = mCache.get(KEY_MAP_CONFIGURATION);
        List<PlaceInfoEntity> placeInfoEntityList = CreateOrderEntityMapper.mapPlaceInfoDomainListToPlaceInfoEntityList(orderFormPlaces);

        if (model == null) {
            model = new MapConfigurationEntity(
                    placeInfoEntityList,
                    0.0f,
                    new ArrayList<>(),
                    InvalidValues.invalidLong
            );
        } else {
            model.setPoints(placeInfoEntityList);
        }
        mCache.putParcelable(KEY_MAP_CONFIGURATION, model);
    }

    private BroadcastReceiver mNewChatMessagesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.welroto.client.getNewMessages".equals(action)) {
                Timber.v("NEW_MESSAGES");
                mNewMessagesSubject.onNext(true);
            } else if ("com.welroto.client.ChatService.sendHistory".equals(action)) {
                mReadMessagesSubject.onNext(true);
                Timber.v("HISTORY_WAS_READ");
            }
        }
    };
}
