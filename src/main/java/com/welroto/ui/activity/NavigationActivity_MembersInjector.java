package com.welroto.ui.activity;

import dagger.MembersInjector;

import com.welroto.api.OrderApi;
import com.welroto.modules.core.features.createorder.CreateOrderFeatureApi;
import com.welroto.modules.core.features.driverssearch.DriversSearchFeatureApi;
import com.welroto.modules.core.features.trip.TripFeatureApi;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.featureridesobserver.FutureRidesObserver;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {


  public static void injectCreateOrderApi(NavigationActivity instance, CreateOrderFeatureApi createOrderApi) {
    instance.createOrderFeature = createOrderApi;
  }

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
