/*
 * Fills eight fields of a NavigationActivity from Dagger providers. The providers are stored at
 * construction, and each injectMembers call takes one value from every provider with get() and
 * assigns it through the matching static inject method, in a fixed order. Whether get() returns a
 * shared or a new instance depends on how each provider is bound, not on this class.
 */
package com.welroto.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.welroto.api.OrderApi;
import com.welroto.modules.core.features.createorder.CreateOrderFeatureApi;
import com.welroto.modules.core.features.driverssearch.DriversSearchFeatureApi;
import com.welroto.modules.core.features.trip.TripFeatureApi;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.featureridesobserver.FutureRidesObserver;

/**
 * A MembersInjector sets fields on an object that already exists, so NavigationActivity receives
 * these dependencies after construction, not as constructor arguments.
 */
public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {

  private final Provider<CreateOrderFeatureApi> createOrderApiProvider;

  private final Provider<DriversSearchFeatureApi> driversSearchApiProvider;

  private final Provider<TripFeatureApi> tripFeatureApiProvider;

  private final Provider<OrderApi> orderApiProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<FutureRidesObserver> futureRidesObserverProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<WspApi> wspApiProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public NavigationActivity_MembersInjector(Provider<CreateOrderFeatureApi> createOrderApiProvider, Provider<DriversSearchFeatureApi> driversSearchApiProvider, Provider<TripFeatureApi> tripFeatureApiProvider, Provider<OrderApi> orderApiProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<FutureRidesObserver> futureRidesObserverProvider, Provider<EventLogger> eventLoggerProvider, Provider<WspApi> wspApiProvider) {
    this.createOrderApiProvider = createOrderApiProvider;
    this.driversSearchApiProvider = driversSearchApiProvider;
    this.tripFeatureApiProvider = tripFeatureApiProvider;
    this.orderApiProvider = orderApiProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.futureRidesObserverProvider = futureRidesObserverProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.wspApiProvider = wspApiProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor and returns it as the
   * MembersInjector interface.
   */
  public static MembersInjector<NavigationActivity> create(Provider<CreateOrderFeatureApi> createOrderApiProvider, Provider<DriversSearchFeatureApi> driversSearchApiProvider, Provider<TripFeatureApi> tripFeatureApiProvider, Provider<OrderApi> orderApiProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<FutureRidesObserver> futureRidesObserverProvider, Provider<EventLogger> eventLoggerProvider, Provider<WspApi> wspApiProvider) {
    return new NavigationActivity_MembersInjector(createOrderApiProvider, driversSearchApiProvider, tripFeatureApiProvider, orderApiProvider, preferenceManagerProvider, futureRidesObserverProvider, eventLoggerProvider, wspApiProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    injectCreateOrderApi(instance, createOrderApiProvider.get());
    injectDriversSearchApi(instance, driversSearchApiProvider.get());
    injectTripFeatureApi(instance, tripFeatureApiProvider.get());
    injectOrderApi(instance, orderApiProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectFutureRidesObserver(instance, futureRidesObserverProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectWspApi(instance, wspApiProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building the injector. Each method
   * writes one activity field directly, so those fields can't be private.
   */
  public static void injectCreateOrderApi(NavigationActivity instance, CreateOrderFeatureApi createOrderApi) {
    instance.createOrderFeature = createOrderApi;
  }

  /**
   * Parameter and field names differ here: the values land in createOrderFeature,
   * driversSearchFeature and tripFeature.
   */
  public static void injectDriversSearchApi(NavigationActivity instance, DriversSearchFeatureApi driversSearchApi) {
    instance.driversSearchFeature = driversSearchApi;
  }

  public static void injectEventLogger(NavigationActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectOrderApi(NavigationActivity instance, OrderApi orderApi) {
    instance.orderApi = orderApi;
  }

  public static void injectPreferenceManager(NavigationActivity instance, PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectFutureRidesObserver(NavigationActivity instance, FutureRidesObserver futureRidesObserver) {
    instance.futureRidesObserver = futureRidesObserver;
  }

  public static void injectTripFeatureApi(NavigationActivity instance, TripFeatureApi tripFeatureApi) {
    instance.tripFeature = tripFeatureApi;
  }

  public static void injectWspApi(NavigationActivity instance, WspApi wspApi) {
    instance.wspApi = wspApi;
  }
}
