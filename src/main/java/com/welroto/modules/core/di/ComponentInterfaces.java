/*
 * Declares, as one nested interface, the objects that the application-wide graph hands to feature
 * components: server APIs, storage and platform services, and the entry points of each feature. An
 * implementation has to supply only the abstract get methods. Each default alias just calls one
 * getter, so overriding a getter changes every alias that leads to it. An alias calls its getter
 * on each call, so whether repeated calls give the same instance is up to the implementing class,
 * not this interface.
 */
package com.welroto.modules.core.di;

import android.content.Context;
import com.welroto.api.AuthHttpApi;
import com.welroto.api.FeedbackApi;
import com.welroto.api.GeoApi;
import com.welroto.api.OrderApi;
import com.welroto.api.PaymentApi;
import com.welroto.api.ShareHttpApi;
import com.welroto.api.TripApi;
import com.welroto.api.UserApi;
import com.welroto.features.adddriver.api.AddDriverInnerFeatureApi;
import com.welroto.features.adddrivernote.api.AddDriverNoteInnerFeatureApi;
import com.welroto.features.changepayment.api.ChangePaymentFeatureInnerApi;
import com.welroto.features.changetrippoints.api.ChangeTripPointsFeatureInnerApi;
import com.welroto.features.createorder.api.CreateOrderInnerFeatureApi;
import com.welroto.features.datetimepicker.api.DateTimePickerInnerFeatureApi;
import com.welroto.features.drivercard.api.DriverCardInnerFeatureApi;
import com.welroto.features.driverssearch.api.DriversSearchInnerFeatureApi;
import com.welroto.features.endtrip.api.EndTripInnerFeatureApi;
import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderlanguages.api.OrderLanguagesInnerFeatureApi;
import com.welroto.features.trip.api.TripInnerFeatureApi;
import com.welroto.modules.core.features.addcard.AddCardFeatureApi;
import com.welroto.modules.core.features.adddriver.AddDriverFeatureApi;
import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;
import com.welroto.modules.core.features.changepayment.ChangePaymentFeatureApi;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPointsFeatureApi;
import com.welroto.modules.core.features.chooseaddress.ChooseAddressFeatureApi;
import com.welroto.modules.core.features.createorder.CreateOrderFeatureApi;
import com.welroto.modules.core.features.datetimepicker.DateTimePickerFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;
import com.welroto.modules.core.features.driverssearch.DriversSearchFeatureApi;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;
import com.welroto.modules.core.features.mydrivers.MyDriversFeatureApi;
import com.welroto.modules.core.features.orderform.OrderFormFeatureApi;
import com.welroto.modules.core.features.orderlanguages.OrderLanguagesFeatureApi;
import com.welroto.modules.core.features.selectpoint.SelectPointFeatureApi;
import com.welroto.modules.core.features.trip.TripFeatureApi;
import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.core.modules.network.ApiClient;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.CardsDao;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.core.modules.validator.Validator;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.core.modules.wsp.WspClient;
import com.welroto.modules.featureridesobserver.FutureRidesObserver;
import org.modelmapper.ModelMapper;

/**
 * What the application graph offers the feature components.
 */
public interface ComponentInterfaces {

    /**
     * The application component as the feature components see it. The generated feature components ask for the
     * same objects under several names (getX, provideX, x); the other names lead to the getX ones.
     */
    interface ApplicationProvider {
        /**
         * The implementing class decides which Context this is; provideContext returns the same
         * value.
         */
        Context getContext();

        /**
         * Server API types, one getter each. Several are also reached under other names below:
         * AuthHttpApi as getAuthApi, OrderApi under two provide names, ShareHttpApi as
         * provideShareApi.
         */
        TripApi getTripApi();

        /**
         * WspApi and WspClient are separate objects. The API comes from here and the client from
         * getWspClient, which provideWspReceiver returns.
         */
        WspApi getWspApi();

        FeedbackApi getFeedbackApi();

        UserApi getUserApi();

        AuthHttpApi getAuthHttpApi();

        GeoApi getGeoApi();

        PaymentApi getPaymentApi();

        OrderApi getOrderApi();

        ShareHttpApi getShareHttpApi();

        /**
         * Storage and helper types follow the server APIs.
         */
        PreferenceManager getPreferenceManager();

        BaseResourceManager getBaseResourceManager();

        Cache getCache();

        /**
         * ModelMapper is also given out as provideModelMapper, which just calls this getter.
         */
        ModelMapper getModelMapper();

        /**
         * CardsDao has no alias, so getCardsDao is its only name in this interface.
         */
        CardsDao getCardsDao();

        WspClient getWspClient();

        /**
         * EventLogger has two aliases, provideEventLogger and eventLogger, and both call this
         * getter.
         */
        EventLogger getEventLogger();

        /**
         * Feature entry points mostly come in pairs: the type from modules.core.features and an
         * Inner type from the features package. The Inner names differ in word order
         * (InnerFeatureApi or FeatureInnerApi), which matters when searching for them.
         * ChooseAddress, AddCard and SelectPoint have only the outer type here.
         */
        DriverCardFeatureApi getDriverCardFeatureApi();

        DriverCardInnerFeatureApi getDriverCardInnerFeatureApi();

        AddDriverFeatureApi getAddDriverFeatureApi();

        AddDriverInnerFeatureApi getAddDriverInnerFeatureApi();

        EndTripFeatureApi getEndTripFeatureApi();

        EndTripInnerFeatureApi getEndTripInnerFeatureApi();

        AddDriverNoteFeatureApi getAddDriverNoteFeatureApi();

        AddDriverNoteInnerFeatureApi getAddDriverNoteInnerFeatureApi();

        ChooseAddressFeatureApi getChooseAddressFeatureApi();

        /**
         * OrderFormFeatureApi has no alias, while its Inner counterpart has
         * provideOrderFormFeatureInnerApi.
         */
        OrderFormFeatureApi getOrderFormFeatureApi();

        OrderFormFeatureInnerApi getOrderFormFeatureInnerApi();

        AddCardFeatureApi getAddCardFeatureApi();

        OrderLanguagesFeatureApi getOrderLanguagesFeatureApi();

        OrderLanguagesInnerFeatureApi getOrderLanguagesInnerFeatureApi();

        /**
         * Neither CreateOrder type has an alias, so they are reached only through these two
         * getters. provideCreateOrderApi returns something else.
         */
        CreateOrderFeatureApi getCreateOrderFeatureApi();

        CreateOrderInnerFeatureApi getCreateOrderInnerFeatureApi();

        DriversSearchFeatureApi getDriversSearchFeatureApi();

        DriversSearchInnerFeatureApi getDriversSearchInnerFeatureApi();

        /**
         * DateTimePickerInnerFeatureApi has no alias, unlike the outer type, which has
         * provideDateTimePickerFeatureApi.
         */
        DateTimePickerFeatureApi getDateTimePickerFeatureApi();

        DateTimePickerInnerFeatureApi getDateTimePickerInnerFeatureApi();

        TripFeatureApi getTripFeatureApi();

        TripInnerFeatureApi getTripInnerFeatureApi();

        SelectPointFeatureApi getSelectPointFeatureApi();

        ChangePaymentFeatureApi getChangePaymentFeatureApi();

        ChangePaymentFeatureInnerApi getChangePaymentFeatureInnerApi();

        /**
         * ChangeTripPointsFeatureInnerApi has no alias; the outer type has
         * provideChangeTripPointsFeatureApi.
         */
        ChangeTripPointsFeatureApi getChangeTripPointsFeatureApi();

        ChangeTripPointsFeatureInnerApi getChangeTripPointsFeatureInnerApi();

        /**
         * The last abstract getters cover location, validation and the future rides counter.
         * locationProvider is the only alias for the first of these.
         */
        LocationProvider getLocationProvider();

        Validator getValidator();

        FutureRidesObserver getFutureRidesObserver();

        /**
         * The aliases start here. They hold no state and only call a getter. getAuthApi returns
         * the HTTP auth API under a name without the Http part.
         */
        default AuthHttpApi getAuthApi() {
            return getAuthHttpApi();
        }

        /**
         * This is one of three names for getBaseResourceManager; the others are
         * provideResourceManager and baseResourceManager.
         */
        default BaseResourceManager getResourceManager() {
            return getBaseResourceManager();
        }

        /**
         * In the provide-prefixed group, most names are the getter's name with get replaced by
         * provide. The names that differ are noted where they occur.
         */
        default AddCardFeatureApi provideAddCardFeatureApi() {
            return getAddCardFeatureApi();
        }

        default AddDriverFeatureApi provideAddDriverFeatureApi() {
            return getAddDriverFeatureApi();
        }

        default AddDriverInnerFeatureApi provideAddDriverInnerFeatureApi() {
            return getAddDriverInnerFeatureApi();
        }

        default AddDriverNoteFeatureApi provideAddDriverNoteFeatureApi() {
            return getAddDriverNoteFeatureApi();
        }

        default Cache provideCache() {
            return getCache();
        }

        default ChangePaymentFeatureApi provideChangePaymentFeatureApi() {
            return getChangePaymentFeatureApi();
        }

        default ChangePaymentFeatureInnerApi provideChangePaymentFeatureInnerApi() {
            return getChangePaymentFeatureInnerApi();
        }

        default ChangeTripPointsFeatureApi provideChangeTripPointsFeatureApi() {
            return getChangeTripPointsFeatureApi();
        }

        default Context provideContext() {
            return getContext();
        }

        /**
         * Despite the create-order name, this returns the general OrderApi, the same value as
         * provideOrderApi. It does not lead to CreateOrderFeatureApi.
         */
        default OrderApi provideCreateOrderApi() {
            return getOrderApi();
        }

        default DateTimePickerFeatureApi provideDateTimePickerFeatureApi() {
            return getDateTimePickerFeatureApi();
        }

        default DriverCardFeatureApi provideDriverCardFeatureApi() {
            return getDriverCardFeatureApi();
        }

        /**
         * The name drops Feature, but this returns DriversSearchFeatureApi from
         * getDriversSearchFeatureApi, not a separate search API.
         */
        default DriversSearchFeatureApi provideDriversSearchApi() {
            return getDriversSearchFeatureApi();
        }

        default DriversSearchInnerFeatureApi provideDriversSearchInnerFeatureApi() {
            return getDriversSearchInnerFeatureApi();
        }

        default EndTripFeatureApi provideEndTripFeatureApi() {
            return getEndTripFeatureApi();
        }

        default EndTripInnerFeatureApi provideEndTripInnerFeatureApi() {
            return getEndTripInnerFeatureApi();
        }

        default EventLogger provideEventLogger() {
            return getEventLogger();
        }

        default FeedbackApi provideFeedbackApi() {
            return getFeedbackApi();
        }

        default FutureRidesObserver provideFutureRidesObserver() {
            return getFutureRidesObserver();
        }

        default ModelMapper provideModelMapper() {
            return getModelMapper();
        }

        default OrderApi provideOrderApi() {
            return getOrderApi();
        }

        default OrderFormFeatureInnerApi provideOrderFormFeatureInnerApi() {
            return getOrderFormFeatureInnerApi();
        }

        default OrderLanguagesFeatureApi provideOrderLanguagesFeatureApi() {
            return getOrderLanguagesFeatureApi();
        }

        default OrderLanguagesInnerFeatureApi provideOrderLanguagesInnerFeatureApi() {
            return getOrderLanguagesInnerFeatureApi();
        }

        default PaymentApi providePaymentApi() {
            return getPaymentApi();
        }

        default PreferenceManager providePreferenceManager() {
            return getPreferenceManager();
        }

        default BaseResourceManager provideResourceManager() {
            return getBaseResourceManager();
        }

        default SelectPointFeatureApi provideSelectPointFeatureApi() {
            return getSelectPointFeatureApi();
        }

        /**
         * Returns ShareHttpApi under a shorter name without the Http part.
         */
        default ShareHttpApi provideShareApi() {
            return getShareHttpApi();
        }

        default TripApi provideTripApi() {
            return getTripApi();
        }

        default TripFeatureApi provideTripFeatureApi() {
            return getTripFeatureApi();
        }

        default TripInnerFeatureApi provideTripInnerFeatureApi() {
            return getTripInnerFeatureApi();
        }

        default UserApi provideUserApi() {
            return getUserApi();
        }

        default Validator provideValidator() {
            return getValidator();
        }

        default WspApi provideWspApi() {
            return getWspApi();
        }

        /**
         * The name says receiver, but this returns the WspClient from getWspClient.
         */
        default WspClient provideWspReceiver() {
            return getWspClient();
        }

        /**
         * In the bare-name group, each name is the getter's name without get and with a lower-case
         * first letter.
         */
        default AddDriverNoteFeatureApi addDriverNoteFeatureApi() {
            return getAddDriverNoteFeatureApi();
        }

        default BaseResourceManager baseResourceManager() {
            return getBaseResourceManager();
        }

        default DriverCardFeatureApi driverCardFeatureApi() {
            return getDriverCardFeatureApi();
        }

        default DriverCardInnerFeatureApi driverCardInnerFeatureApi() {
            return getDriverCardInnerFeatureApi();
        }

        default EndTripFeatureApi endTripFeatureApi() {
            return getEndTripFeatureApi();
        }

        default EventLogger eventLogger() {
            return getEventLogger();
        }

        default GeoApi geoApi() {
            return getGeoApi();
        }

        default LocationProvider locationProvider() {
            return getLocationProvider();
        }

        default PreferenceManager preferenceManager() {
            return getPreferenceManager();
        }

        default UserApi userApi() {
            return getUserApi();
        }

        default WspApi wspApi() {
            return getWspApi();
        }
    }
}
