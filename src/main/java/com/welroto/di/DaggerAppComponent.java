/*
 * Builds and holds the application's object graph. A Builder collects module instances,
 * initialize() turns each dependency into a memoizing provider, and each accessor returns that
 * provider's cached instance. Providers are assigned in dependency order, so the ones other
 * providers consume (application context, WSP client, HTTP cache, API client, preference manager,
 * Mixpanel instance, order API) exist before anything that takes them. Nothing is created until an
 * accessor, or a provider that depends on it, first calls get(). AppModule and NetworkModule must
 * be supplied by the caller; every other module falls back to a default instance in build().
 */
package com.welroto.di;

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
import com.mixpanel.android.mpmetrics.MixpanelAPI;


import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import org.modelmapper.ModelMapper;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of most of the graph: the WSP client, HTTP cache, preference and resource managers,
   * Mixpanel instance and location provider all take this provider.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * One WspClient is shared by the trip, WSP, feedback, user, geo, payment and order APIs and by
   * the future-rides observer, so they all talk through the same client instance.
   */
  private Provider<WspClient> provideWspClientProvider;

  private Provider<TripApi> provideTripApiProvider;

  private Provider<WspApi> provideWspApiProvider;

  private Provider<FeedbackApi> provideFeedbackApiProvider;

  private Provider<UserApi> provideUserApiProvider;

  /**
   * Fully qualified because the persistance Cache type is imported under the simple name; this is
   * the HTTP response cache, which only feeds the ApiClient provider.
   */
  private Provider<okhttp3.Cache> httpCacheProvider;

  /**
   * Not returned by any accessor here; it backs only the auth and share HTTP APIs.
   */
  private Provider<ApiClient> providesApiClientProvider;

  private Provider<AuthHttpApi> provideAuthApiProvider;

  private Provider<GeoApi> provideGeoApiProvider;

  private Provider<PaymentApi> providePaymentApiProvider;

  /**
   * Despite the name, this holds the OrderApi returned by getOrderApi() and also passed into the
   * future-rides observer.
   */
  private Provider<OrderApi> provideCreateOrderApiProvider;

  private Provider<ShareHttpApi> provideShareApiProvider;

  private Provider<PreferenceManager> providePreferenceManagerProvider;

  private Provider<BaseResourceManager> provideResourceManagerProvider;

  /**
   * Application-level Cache from the persistance package, unrelated to the okhttp3 cache above.
   */
  private Provider<Cache> provideCacheProvider;

  private Provider<ModelMapper> provideModelMapperProvider;

  private Provider<CardsDao> provideCardsDaoProvider;

  /**
   * No accessor returns this directly; it exists so the EventLogger provider can be built on top
   * of it.
   */
  private Provider<MixpanelAPI> provideMixpanelApiProvider;

  private Provider<EventLogger> provideEventLoggerProvider;

  private Provider<MyDriversFeatureApi> providesMyDriversFeatureApiProvider;

  private Provider<DriverCardFeatureApi> providesDriverCardFeatureApiProvider;

  private Provider<DriverCardInnerFeatureApi> providesDriverCardInnerFeatureApiProvider;

  private Provider<AddDriverFeatureApi> providesAddDriverFeatureApiProvider;

  private Provider<AddDriverInnerFeatureApi> providesAddDriverInnerFeatureApiProvider;

  private Provider<EndTripFeatureApi> providesEndTripFeatureApiProvider;

  private Provider<EndTripInnerFeatureApi> providesEndTripInnerFeatureApiProvider;

  private Provider<AddDriverNoteFeatureApi> providesAddDriverNoteFeatureApiProvider;

  private Provider<AddDriverNoteInnerFeatureApi> providesAddDriverNoteInnerFeatureApiProvider;

  private Provider<ChooseAddressFeatureApi> providesChooseAddressFeatureApiProvider;

  private Provider<OrderFormFeatureApi> providesOrderFormFeatureApiProvider;

  private Provider<OrderFormFeatureInnerApi> providesOrderFormFeatureInnerApiProvider;

  private Provider<AddCardFeatureApi> providesAddCardFeatureApiProvider;

  private Provider<OrderLanguagesFeatureApi> providesOrderLanguagesFeatureApiProvider;

  private Provider<OrderLanguagesInnerFeatureApi> providesOrderLanguagesInnerFeatureApiProvider;

  private Provider<CreateOrderFeatureApi> providesCreateOrderFeatureApiProvider;

  private Provider<CreateOrderInnerFeatureApi> providesCreateOrderInnerFeatureApiProvider;

  private Provider<DriversSearchFeatureApi> providesDriversSearchFeatureApiProvider;

  private Provider<DriversSearchInnerFeatureApi> providesDriversSearchInnerFeatureApiProvider;

  private Provider<DateTimePickerFeatureApi> providesDateTimePickerFeatureApiProvider;

  private Provider<DateTimePickerInnerFeatureApi> providesDateTimePickerInnerFeatureApiProvider;

  private Provider<TripFeatureApi> provideTripFeatureApiProvider;

  private Provider<TripInnerFeatureApi> provideTripInnerFeatureApiProvider;

  private Provider<SelectPointFeatureApi> provideSelectPointFeatureApiProvider;

  private Provider<ChangePaymentFeatureApi> provideChangePaymentFeatureApiProvider;

  private Provider<ChangePaymentFeatureInnerApi> provideChangePaymentFeatureInnerApiProvider;

  private Provider<ChangeTripPointsFeatureApi> provideChangeTripPointsFeatureApiProvider;

  private Provider<ChangeTripPointsFeatureInnerApi> provideChangeTripPointsFeatureInnerApiProvider;

  private Provider<LocationProvider> providesLocationClientProvider;

  private Provider<Validator> validatorProvider;

  /**
   * Depends on three other providers, so it is the last one assigned in initialize().
   */
  private Provider<FutureRidesObserver> providesFutureRidesObserverProvider;

  /**
   * Only Builder.build() calls this, after it has filled every module field, so initialize() never
   * reads a null module.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating a component; the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider wraps a factory in DoubleCheck.provider, which caches the first result so every
   * later get() returns the same object. Order matters: a factory receives the field's current
   * value, so assigning a provider before the providers it takes would hand it null and fail when
   * the value is first needed.
   */
  private void initialize(final Builder builder) {
    // Takes only appModule, which build() requires, so the context provider can be the first one
    // assigned.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    // Must follow the context provider because the client is created from the application context.
    this.provideWspClientProvider =
        DoubleCheck.provider(
            WspModule_ProvideWspClientFactory.create(
                builder.wspModule, provideApplicationContextProvider));
    // Every WSP-based API takes the shared client provider rather than a client instance, so the
    // client itself is only created when one of these APIs is first requested.
    this.provideTripApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTripApiFactory.create(builder.apiModule, provideWspClientProvider));
    this.provideWspApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideWspApiFactory.create(builder.apiModule, provideWspClientProvider));
    this.provideFeedbackApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideFeedbackApiFactory.create(builder.apiModule, provideWspClientProvider));
    this.provideUserApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideUserApiFactory.create(builder.apiModule, provideWspClientProvider));
    // Built from networkModule, the other module build() requires, plus the context.
    this.httpCacheProvider =
        DoubleCheck.provider(
            NetworkModule_HttpCacheFactory.create(
                builder.networkModule, provideApplicationContextProvider));
    // Must follow the HTTP cache provider, which it takes as input.
    this.providesApiClientProvider =
        DoubleCheck.provider(NetworkModule_ProvidesApiClientFactory.create(builder.networkModule, httpCacheProvider));
    // Unlike most APIs here, auth goes through the HTTP ApiClient instead of the WSP client; share
    // is the only other one that does.
    this.provideAuthApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAuthApiFactory.create(builder.apiModule, providesApiClientProvider));
    this.provideGeoApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGeoApiFactory.create(builder.apiModule, provideWspClientProvider));
    this.providePaymentApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePaymentApiFactory.create(builder.apiModule, provideWspClientProvider));
    // Assigned before the future-rides observer, which takes this provider.
    this.provideCreateOrderApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCreateOrderApiFactory.create(
                builder.apiModule, provideWspClientProvider));
    this.provideShareApiProvider = DoubleCheck.provider(ApiModule_ProvideShareApiFactory.create(builder.apiModule, providesApiClientProvider));
    // Shared by the preference-manager accessor and the future-rides observer, which therefore see
    // the same instance.
    this.providePreferenceManagerProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidePreferenceManagerFactory.create(
                builder.persistenceModule, provideApplicationContextProvider));
    this.provideResourceManagerProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideResourceManagerFactory.create(
                builder.persistenceModule, provideApplicationContextProvider));
    // Needs no other dependency, only the module.
    this.provideCacheProvider =
        DoubleCheck.provider(PersistenceModule_ProvideCacheFactory.create(builder.persistenceModule));
    this.provideModelMapperProvider =
        DoubleCheck.provider(ActionsModule_ProvideModelMapperFactory.create(builder.actionsModule));
    this.provideCardsDaoProvider =
        DoubleCheck.provider(PersistenceModule_ProvideCardsDaoFactory.create(builder.persistenceModule));
    // Created from the context; as the only input to the EventLogger it is instantiated when the
    // logger is first requested.
    this.provideMixpanelApiProvider =
        DoubleCheck.provider(
            StatisticModule_ProvideMixpanelApiFactory.create(
                builder.statisticModule, provideApplicationContextProvider));
    // Must follow the Mixpanel provider; the first getEventLogger() call also creates the Mixpanel
    // instance.
    this.provideEventLoggerProvider =
        DoubleCheck.provider(
            StatisticModule_ProvideEventLoggerFactory.create(
                builder.statisticModule, provideMixpanelApiProvider));
    // Feature API providers take only featuresApiModule, so their order among themselves does not
    // matter, and each is cached for the lifetime of this component.
    this.providesMyDriversFeatureApiProvider =
        DoubleCheck.provider(FeaturesApiModule_ProvidesMyDriversFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDriverCardFeatureApiProvider =
        DoubleCheck.provider(FeaturesApiModule_ProvidesDriverCardFeatureApiFactory.create(builder.featuresApiModule));
    // Each public feature API and its inner counterpart come from separate factory methods and
    // separate cached providers.
    this.providesDriverCardInnerFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesDriverCardInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesAddDriverFeatureApiProvider = DoubleCheck.provider(FeaturesApiModule_ProvidesAddDriverFeatureApiFactory.create(builder.featuresApiModule));
    this.providesAddDriverInnerFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesAddDriverInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesEndTripFeatureApiProvider =
        DoubleCheck.provider(FeaturesApiModule_ProvidesEndTripFeatureApiFactory.create(builder.featuresApiModule));
    this.providesEndTripInnerFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesEndTripInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesAddDriverNoteFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesAddDriverNoteFeatureApiFactory.create(builder.featuresApiModule));
    this.providesAddDriverNoteInnerFeatureApiProvider =
        DoubleCheck.provider(FeaturesApiModule_ProvidesAddDriverNoteInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesChooseAddressFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesChooseAddressFeatureApiFactory.create(builder.featuresApiModule));
    this.providesOrderFormFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesOrderFormFeatureApiFactory.create(builder.featuresApiModule));
    this.providesOrderFormFeatureInnerApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesOrderFormFeatureInnerApiFactory.create(builder.featuresApiModule));
    this.providesAddCardFeatureApiProvider =
        DoubleCheck.provider(FeaturesApiModule_ProvidesAddCardFeatureApiFactory.create(builder.featuresApiModule));
    this.providesOrderLanguagesFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesOrderLanguagesFeatureApiFactory.create(builder.featuresApiModule));
    this.providesOrderLanguagesInnerFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesOrderLanguagesInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesCreateOrderFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesCreateOrderFeatureApiFactory.create(builder.featuresApiModule));
    this.providesCreateOrderInnerFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesCreateOrderInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDriversSearchFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesDriversSearchFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDriversSearchInnerFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesDriversSearchInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDateTimePickerFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesDateTimePickerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDateTimePickerInnerFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvidesDateTimePickerInnerFeatureApiFactory.create(
                builder.featuresApiModule));
    this.provideTripFeatureApiProvider =
        DoubleCheck.provider(FeaturesApiModule_ProvideTripFeatureApiFactory.create(builder.featuresApiModule));
    this.provideTripInnerFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvideTripInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.provideSelectPointFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvideSelectPointFeatureApiFactory.create(builder.featuresApiModule));
    this.provideChangePaymentFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvideChangePaymentFeatureApiFactory.create(builder.featuresApiModule));
    this.provideChangePaymentFeatureInnerApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvideChangePaymentFeatureInnerApiFactory.create(
                builder.featuresApiModule));
    this.provideChangeTripPointsFeatureApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvideChangeTripPointsFeatureApiFactory.create(
                builder.featuresApiModule));
    this.provideChangeTripPointsFeatureInnerApiProvider =
        DoubleCheck.provider(
            FeaturesApiModule_ProvideChangeTripPointsFeatureInnerApiFactory.create(
                builder.featuresApiModule));
    // Field name says location client, but it provides the LocationProvider returned by
    // getLocationProvider().
    this.providesLocationClientProvider =
        DoubleCheck.provider(
            LocationModule_ProvidesLocationClientFactory.create(
                builder.locationModule, provideApplicationContextProvider));
    this.validatorProvider = DoubleCheck.provider(ValidatorModule_ValidatorFactory.create(builder.validatorModule));
    // Receives the same cached WspClient, PreferenceManager and OrderApi providers the accessors
    // use, so the observer shares those instances with the rest of the app.
    this.providesFutureRidesObserverProvider =
        DoubleCheck.provider(
            FutureRidesObserverModule_ProvidesFutureRidesObserverFactory.create(
                builder.futureRidesObserverModule,
                provideWspClientProvider,
                providePreferenceManagerProvider,
                provideCreateOrderApiProvider));
  }

  /**
   * Every accessor below just calls get() on its cached provider: the first call builds the object
   * and its unbuilt dependencies, and repeated calls return the same instance.
   */
  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public TripApi getTripApi() {
    return provideTripApiProvider.get();
  }

  @Override
  public WspApi getWspApi() {
    return provideWspApiProvider.get();
  }

  @Override
  public FeedbackApi getFeedbackApi() {
    return provideFeedbackApiProvider.get();
  }

  @Override
  public UserApi getUserApi() {
    return provideUserApiProvider.get();
  }

  @Override
  public AuthHttpApi getAuthHttpApi() {
    return provideAuthApiProvider.get();
  }

  @Override
  public GeoApi getGeoApi() {
    return provideGeoApiProvider.get();
  }

  @Override
  public PaymentApi getPaymentApi() {
    return providePaymentApiProvider.get();
  }

  /**
   * Reads the provider named for create-order; there is no separate create-order API provider.
   */
  @Override
  public OrderApi getOrderApi() {
    return provideCreateOrderApiProvider.get();
  }

  @Override
  public ShareHttpApi getShareHttpApi() {
    return provideShareApiProvider.get();
  }

  @Override
  public PreferenceManager getPreferenceManager() {
    return providePreferenceManagerProvider.get();
  }

  @Override
  public BaseResourceManager getBaseResourceManager() {
    return provideResourceManagerProvider.get();
  }

  @Override
  public Cache getCache() {
    return provideCacheProvider.get();
  }

  @Override
  public ModelMapper getModelMapper() {
    return provideModelMapperProvider.get();
  }

  @Override
  public CardsDao getCardsDao() {
    return provideCardsDaoProvider.get();
  }

  /**
   * Returns the same client instance that every WSP-based API and the future-rides observer were
   * built on.
   */
  @Override
  public WspClient getWspClient() {
    return provideWspClientProvider.get();
  }

  /**
   * First call also triggers creation of the underlying Mixpanel instance.
   */
  @Override
  public EventLogger getEventLogger() {
    return provideEventLoggerProvider.get();
  }

  @Override
  public DriverCardFeatureApi getDriverCardFeatureApi() {
    return providesDriverCardFeatureApiProvider.get();
  }

  @Override
  public DriverCardInnerFeatureApi getDriverCardInnerFeatureApi() {
    return providesDriverCardInnerFeatureApiProvider.get();
  }

  @Override
  public AddDriverFeatureApi getAddDriverFeatureApi() {
    return providesAddDriverFeatureApiProvider.get();
  }

  @Override
  public AddDriverInnerFeatureApi getAddDriverInnerFeatureApi() {
    return providesAddDriverInnerFeatureApiProvider.get();
  }

  @Override
  public EndTripFeatureApi getEndTripFeatureApi() {
    return providesEndTripFeatureApiProvider.get();
  }

  @Override
  public EndTripInnerFeatureApi getEndTripInnerFeatureApi() {
    return providesEndTripInnerFeatureApiProvider.get();
  }

  @Override
  public AddDriverNoteFeatureApi getAddDriverNoteFeatureApi() {
    return providesAddDriverNoteFeatureApiProvider.get();
  }

  @Override
  public AddDriverNoteInnerFeatureApi getAddDriverNoteInnerFeatureApi() {
    return providesAddDriverNoteInnerFeatureApiProvider.get();
  }

  @Override
  public ChooseAddressFeatureApi getChooseAddressFeatureApi() {
    return providesChooseAddressFeatureApiProvider.get();
  }

  @Override
  public OrderFormFeatureApi getOrderFormFeatureApi() {
    return providesOrderFormFeatureApiProvider.get();
  }

  @Override
  public OrderFormFeatureInnerApi getOrderFormFeatureInnerApi() {
    return providesOrderFormFeatureInnerApiProvider.get();
  }

  @Override
  public AddCardFeatureApi getAddCardFeatureApi() {
    return providesAddCardFeatureApiProvider.get();
  }

  @Override
  public OrderLanguagesFeatureApi getOrderLanguagesFeatureApi() {
    return providesOrderLanguagesFeatureApiProvider.get();
  }

  @Override
  public OrderLanguagesInnerFeatureApi getOrderLanguagesInnerFeatureApi() {
    return providesOrderLanguagesInnerFeatureApiProvider.get();
  }

  @Override
  public CreateOrderFeatureApi getCreateOrderFeatureApi() {
    return providesCreateOrderFeatureApiProvider.get();
  }

  @Override
  public CreateOrderInnerFeatureApi getCreateOrderInnerFeatureApi() {
    return providesCreateOrderInnerFeatureApiProvider.get();
  }

  @Override
  public DriversSearchFeatureApi getDriversSearchFeatureApi() {
    return providesDriversSearchFeatureApiProvider.get();
  }

  @Override
  public DriversSearchInnerFeatureApi getDriversSearchInnerFeatureApi() {
    return providesDriversSearchInnerFeatureApiProvider.get();
  }

  @Override
  public DateTimePickerFeatureApi getDateTimePickerFeatureApi() {
    return providesDateTimePickerFeatureApiProvider.get();
  }

  @Override
  public DateTimePickerInnerFeatureApi getDateTimePickerInnerFeatureApi() {
    return providesDateTimePickerInnerFeatureApiProvider.get();
  }

  @Override
  public TripFeatureApi getTripFeatureApi() {
    return provideTripFeatureApiProvider.get();
  }

  @Override
  public TripInnerFeatureApi getTripInnerFeatureApi() {
    return provideTripInnerFeatureApiProvider.get();
  }

  @Override
  public SelectPointFeatureApi getSelectPointFeatureApi() {
    return provideSelectPointFeatureApiProvider.get();
  }

  @Override
  public ChangePaymentFeatureApi getChangePaymentFeatureApi() {
    return provideChangePaymentFeatureApiProvider.get();
  }

  @Override
  public ChangePaymentFeatureInnerApi getChangePaymentFeatureInnerApi() {
    return provideChangePaymentFeatureInnerApiProvider.get();
  }

  @Override
  public ChangeTripPointsFeatureApi getChangeTripPointsFeatureApi() {
    return provideChangeTripPointsFeatureApiProvider.get();
  }

  @Override
  public ChangeTripPointsFeatureInnerApi getChangeTripPointsFeatureInnerApi() {
    return provideChangeTripPointsFeatureInnerApiProvider.get();
  }

  /**
   * Backed by the provider named providesLocationClientProvider.
   */
  @Override
  public LocationProvider getLocationProvider() {
    return providesLocationClientProvider.get();
  }

  @Override
  public Validator getValidator() {
    return validatorProvider.get();
  }

  /**
   * If nothing has asked for them yet, the first call also builds the WSP client, preference
   * manager and order API the observer depends on.
   */
  @Override
  public FutureRidesObserver getFutureRidesObserver() {
    return providesFutureRidesObserverProvider.get();
  }

  /**
   * Collects module instances before build(); every setter rejects null by throwing
   * NullPointerException through checkNotNull and returns this for chaining.
   */
  public static final class Builder {
    /**
     * Required: build() throws if it was never set, because the application context comes from
     * this module.
     */
    private AppModule appModule;

    private WspModule wspModule;

    private ApiModule apiModule;

    /**
     * Required: build() throws if it was never set, because the HTTP cache and API client come
     * from this module.
     */
    private NetworkModule networkModule;

    private PersistenceModule persistenceModule;

    private ActionsModule actionsModule;

    private StatisticModule statisticModule;

    private FeaturesApiModule featuresApiModule;

    private LocationModule locationModule;

    private ValidatorModule validatorModule;

    /**
     * There is no setter for this module, so build() always fills it with a default instance.
     */
    private FutureRidesObserverModule futureRidesObserverModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Checks run in field order, so a missing networkModule is reported only after wspModule and
     * apiModule have already been defaulted on this builder. For example, setting only the app
     * module makes build() throw for NetworkModule while leaving the WSP and API defaults in
     * place.
     */
    public AppComponent build() {
      if (appModule == null) {
        // The exception message is the module's canonical class name followed by " must be set".
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (wspModule == null) {
        // Optional modules are created with their no-argument constructor only when the caller did
        // not supply one.
        this.wspModule = new WspModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (actionsModule == null) {
        this.actionsModule = new ActionsModule();
      }
      if (statisticModule == null) {
        this.statisticModule = new StatisticModule();
      }
      if (featuresApiModule == null) {
        this.featuresApiModule = new FeaturesApiModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (validatorModule == null) {
        this.validatorModule = new ValidatorModule();
      }
      if (futureRidesObserverModule == null) {
        this.futureRidesObserverModule = new FutureRidesObserverModule();
      }
      // initialize() passes the module references to the factories, so setter calls on this
      // builder after build() do not affect the returned component, and calling build() again
      // yields a second component with its own cached instances.
      return new DaggerAppComponent(this);
    }

    /**
     * Passing null throws NullPointerException here, before build() can report the module as
     * missing.
     */
    public Builder setAppModule(AppModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional: a module set here replaces the default instance build() would otherwise create.
     */
    public Builder setApiModule(ApiModule apiModule) {
      this.apiModule = dagger.internal.Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder setWspModule(WspModule wspModule) {
      this.wspModule = dagger.internal.Preconditions.checkNotNull(wspModule);
      return this;
    }

    public Builder setActionsModule(ActionsModule actionsModule) {
      this.actionsModule = dagger.internal.Preconditions.checkNotNull(actionsModule);
      return this;
    }

    public Builder setStatisticModule(StatisticModule statisticModule) {
      this.statisticModule = dagger.internal.Preconditions.checkNotNull(statisticModule);
      return this;
    }

    public Builder setFeaturesApiModule(FeaturesApiModule featuresApiModule) {
      this.featuresApiModule = dagger.internal.Preconditions.checkNotNull(featuresApiModule);
      return this;
    }

    public Builder setLocationModule(LocationModule locationModule) {
      this.locationModule = dagger.internal.Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder setValidatorModule(ValidatorModule validatorModule) {
      this.validatorModule = dagger.internal.Preconditions.checkNotNull(validatorModule);
      return this;
    }

    public Builder setPersistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = dagger.internal.Preconditions.checkNotNull(persistenceModule);
      return this;
    }
  }
}
