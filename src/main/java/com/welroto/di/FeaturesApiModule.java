/*
 * Holds one instance of each stateful feature API implementation and hands them out through
 * package-private getters, which the factory classes in this package call. Twelve implementations
 * are created once, as fields, when the module is constructed. For each of them, two getters
 * return the very same object: one typed as the feature's public API and one as its inner API, so
 * both views share whatever state that object keeps. The other four getters (my drivers, choose
 * address, add card and select point) build a new object on every call and keep nothing.
 */
package com.welroto.di;

import com.welroto.features.addcard.api.AddCardFeatureApiImpl;
import com.welroto.features.adddriver.api.AddDriverFeatureApiImpl;
import com.welroto.features.adddriver.api.AddDriverInnerFeatureApi;
import com.welroto.features.adddrivernote.api.AddDriverNoteFeatureApiImpl;
import com.welroto.features.adddrivernote.api.AddDriverNoteInnerFeatureApi;
import com.welroto.features.changepayment.api.ChangePaymentFeatureApiImpl;
import com.welroto.features.changepayment.api.ChangePaymentFeatureInnerApi;
import com.welroto.features.changetrippoints.api.ChangeTripPointsFeatureApiImpl;
import com.welroto.features.changetrippoints.api.ChangeTripPointsFeatureInnerApi;
import com.welroto.features.chooseaddress.api.ChooseAddressFeatureApiImpl;
import com.welroto.features.createorder.api.CreateOrderFeatureApiImpl;
import com.welroto.features.createorder.api.CreateOrderInnerFeatureApi;
import com.welroto.features.datetimepicker.api.DateTimePickerFeatureApiImpl;
import com.welroto.features.datetimepicker.api.DateTimePickerInnerFeatureApi;
import com.welroto.features.drivercard.api.DriverCardFeatureApiImpl;
import com.welroto.features.drivercard.api.DriverCardInnerFeatureApi;
import com.welroto.features.driverssearch.api.DriversSearchFeatureApiImpl;
import com.welroto.features.driverssearch.api.DriversSearchInnerFeatureApi;
import com.welroto.features.endtrip.api.EndTripFeatureApiImpl;
import com.welroto.features.endtrip.api.EndTripInnerFeatureApi;
import com.welroto.features.mydrivers.api.MyDriversFeatureApiImpl;
import com.welroto.features.orderform.api.OrderFormFeatureApiImpl;
import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderlanguages.api.OrderLanguagesFeatureApiImpl;
import com.welroto.features.orderlanguages.api.OrderLanguagesInnerFeatureApi;
import com.welroto.features.selectpoint.api.SelectPointFeatureApiImpl;
import com.welroto.features.trip.api.TripFeatureApiImpl;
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

public class FeaturesApiModule {

    /**
     * Field initializers run during construction, before any getter can be called, so no paired
     * getter below can return null. Each field is final and never reassigned, so a given module
     * always serves the same object.
     */
    private final AddDriverFeatureApiImpl addDriverApi = new AddDriverFeatureApiImpl();
    private final DriverCardFeatureApiImpl driverCardApi = new DriverCardFeatureApiImpl();
    private final EndTripFeatureApiImpl endTripApi           = new EndTripFeatureApiImpl();
    private final AddDriverNoteFeatureApiImpl addDriverNoteApi = new AddDriverNoteFeatureApiImpl();
    private final OrderFormFeatureApiImpl orderFormApi = new OrderFormFeatureApiImpl();
    private final OrderLanguagesFeatureApiImpl orderLanguagesApi     = new OrderLanguagesFeatureApiImpl();
    private final CreateOrderFeatureApiImpl createOrderApi = new CreateOrderFeatureApiImpl();
    private final DriversSearchFeatureApiImpl driversSearchApi = new DriversSearchFeatureApiImpl();
    private final DateTimePickerFeatureApiImpl dateTimePickerApi = new DateTimePickerFeatureApiImpl();
    private final TripFeatureApiImpl tripApi = new TripFeatureApiImpl();
    private final ChangePaymentFeatureApiImpl changePaymentApi = new ChangePaymentFeatureApiImpl();
    private final ChangeTripPointsFeatureApiImpl changeTripPointsApi = new ChangeTripPointsFeatureApiImpl();

    /**
     * Returns a new MyDriversFeatureApiImpl each time, so two calls give two distinct objects,
     * unlike the paired getters that return a field.
     */
    MyDriversFeatureApi getMyDriversFeatureApi() {
        return new MyDriversFeatureApiImpl();
    }

    /**
     * Returns the same driverCardApi object as getDriverCardInnerFeatureApi, seen through the
     * public interface. Changing either getter to build a fresh object would split the state the
     * two views now share.
     */
    DriverCardFeatureApi getDriverCardFeatureApi() {
        return driverCardApi;
    }

    DriverCardInnerFeatureApi getDriverCardInnerFeatureApi() {
        return driverCardApi;
    }

    AddDriverFeatureApi getAddDriverFeatureApi() {
        return addDriverApi;
    }

    /**
     * Inner view of addDriverApi, identical to the object getAddDriverFeatureApi returns.
     */
    AddDriverInnerFeatureApi getAddDriverInnerFeatureApi() {
        return addDriverApi;
    }

    EndTripFeatureApi getEndTripFeatureApi() {
        return endTripApi;
    }

    EndTripInnerFeatureApi getEndTripInnerFeatureApi() {
        return endTripApi;
    }

    /**
     * The inner getter comes before the public one here; declaration order has no effect, and both
     * return addDriverNoteApi.
     */
    AddDriverNoteInnerFeatureApi getAddDriverNoteInnerFeatureApi() {
        return addDriverNoteApi;
    }

    AddDriverNoteFeatureApi getAddDriverNoteFeatureApi() {
        return addDriverNoteApi;
    }

    /**
     * Not backed by a field: each call constructs a new ChooseAddressFeatureApiImpl.
     */
    ChooseAddressFeatureApi getChooseAddressFeatureApi() {
        return new ChooseAddressFeatureApiImpl();
    }

    OrderFormFeatureApi getOrderFormFeatureApi() {
        return orderFormApi;
    }

    OrderFormFeatureInnerApi getOrderFormFeatureInnerApi() {
        return orderFormApi;
    }

    /**
     * Also not cached; each call yields a new AddCardFeatureApiImpl.
     */
    AddCardFeatureApi getAddCardFeatureApi() {
        return new AddCardFeatureApiImpl();
    }

    OrderLanguagesFeatureApi getOrderLanguagesFeatureApi() {
        return orderLanguagesApi;
    }

    OrderLanguagesInnerFeatureApi getOrderLanguagesInnerFeatureApi() {
        return orderLanguagesApi;
    }

    CreateOrderFeatureApi getCreateOrderFeatureApi() {
        return createOrderApi;
    }

    /**
     * createOrderApi under its inner interface; the public getter above returns the identical
     * instance.
     */
    CreateOrderInnerFeatureApi getCreateOrderInnerFeatureApi() {
        return createOrderApi;
    }

    DriversSearchFeatureApi getDriversSearchFeatureApi() {
        return driversSearchApi;
    }

    DriversSearchInnerFeatureApi getDriversSearchInnerFeatureApi() {
        return driversSearchApi;
    }

    DateTimePickerFeatureApi getDateTimePickerFeatureApi() {
        return dateTimePickerApi;
    }

    DateTimePickerInnerFeatureApi getDateTimePickerInnerFeatureApi() {
        return dateTimePickerApi;
    }

    TripFeatureApi getTripFeatureApi() {
        return tripApi;
    }

    TripInnerFeatureApi getTripInnerFeatureApi() {
        return tripApi;
    }

    /**
     * Like the my drivers, choose address and add card getters, this builds a new object per call,
     * so a factory calling it repeatedly gets a different SelectPointFeatureApiImpl each time.
     */
    SelectPointFeatureApi getSelectPointFeatureApi() {
        return new SelectPointFeatureApiImpl();
    }

    ChangePaymentFeatureApi getChangePaymentFeatureApi() {
        return changePaymentApi;
    }

    /**
     * Returns changePaymentApi, the same object getChangePaymentFeatureApi hands out. The same
     * pairing holds for the change trip points getters below.
     */
    ChangePaymentFeatureInnerApi getChangePaymentFeatureInnerApi() {
        return changePaymentApi;
    }

    ChangeTripPointsFeatureApi getChangeTripPointsFeatureApi() {
        return changeTripPointsApi;
    }

    ChangeTripPointsFeatureInnerApi getChangeTripPointsFeatureInnerApi() {
        return changeTripPointsApi;
    }
}
