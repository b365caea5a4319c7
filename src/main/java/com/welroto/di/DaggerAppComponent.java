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

import e.c_2;

import javax.a.a_2;

import org.modelmapper.ModelMapper;

public final class DaggerAppComponent implements AppComponent {
  private a_2<Context> provideApplicationContextProvider;

  private a_2<WspClient> provideWspClientProvider;

  private a_2<TripApi> provideTripApiProvider;

  private a_2<WspApi> provideWspApiProvider;

  private a_2<FeedbackApi> provideFeedbackApiProvider;

  private a_2<UserApi> provideUserApiProvider;

  private a_2<c_2> httpCacheProvider;

  private a_2<ApiClient> providesApiClientProvider;

  private a_2<AuthHttpApi> provideAuthApiProvider;

  private a_2<GeoApi> provideGeoApiProvider;

  private a_2<PaymentApi> providePaymentApiProvider;

  private a_2<OrderApi> provideCreateOrderApiProvider;

  private a_2<ShareHttpApi> provideShareApiProvider;

  private a_2<PreferenceManager> providePreferenceManagerProvider;

  private a_2<BaseResourceManager> provideResourceManagerProvider;

  private a_2<Cache> provideCacheProvider;

  private a_2<ModelMapper> provideModelMapperProvider;

  private a_2<CardsDao> provideCardsDaoProvider;

  private a_2<MixpanelAPI> provideMixpanelApiProvider;

  private a_2<EventLogger> provideEventLoggerProvider;

  private a_2<MyDriversFeatureApi> providesMyDriversFeatureApiProvider;

  private a_2<DriverCardFeatureApi> providesDriverCardFeatureApiProvider;

  private a_2<DriverCardInnerFeatureApi> providesDriverCardInnerFeatureApiProvider;

  private a_2<AddDriverFeatureApi> providesAddDriverFeatureApiProvider;

  private a_2<AddDriverInnerFeatureApi> providesAddDriverInnerFeatureApiProvider;

  private a_2<EndTripFeatureApi> providesEndTripFeatureApiProvider;

  private a_2<EndTripInnerFeatureApi> providesEndTripInnerFeatureApiProvider;

  private a_2<AddDriverNoteFeatureApi> providesAddDriverNoteFeatureApiProvider;

  private a_2<AddDriverNoteInnerFeatureApi> providesAddDriverNoteInnerFeatureApiProvider;

  private a_2<ChooseAddressFeatureApi> providesChooseAddressFeatureApiProvider;

  private a_2<OrderFormFeatureApi> providesOrderFormFeatureApiProvider;

  private a_2<OrderFormFeatureInnerApi> providesOrderFormFeatureInnerApiProvider;

  private a_2<AddCardFeatureApi> providesAddCardFeatureApiProvider;

  private a_2<OrderLanguagesFeatureApi> providesOrderLanguagesFeatureApiProvider;

  private a_2<OrderLanguagesInnerFeatureApi> providesOrderLanguagesInnerFeatureApiProvider;

  private a_2<CreateOrderFeatureApi> providesCreateOrderFeatureApiProvider;

  private a_2<CreateOrderInnerFeatureApi> providesCreateOrderInnerFeatureApiProvider;

  private a_2<DriversSearchFeatureApi> providesDriversSearchFeatureApiProvider;

  private a_2<DriversSearchInnerFeatureApi> providesDriversSearchInnerFeatureApiProvider;

  private a_2<DateTimePickerFeatureApi> providesDateTimePickerFeatureApiProvider;

  private a_2<DateTimePickerInnerFeatureApi> providesDateTimePickerInnerFeatureApiProvider;

  private a_2<TripFeatureApi> provideTripFeatureApiProvider;

  private a_2<TripInnerFeatureApi> provideTripInnerFeatureApiProvider;

  private a_2<SelectPointFeatureApi> provideSelectPointFeatureApiProvider;

  private a_2<ChangePaymentFeatureApi> provideChangePaymentFeatureApiProvider;

  private a_2<ChangePaymentFeatureInnerApi> provideChangePaymentFeatureInnerApiProvider;

  private a_2<ChangeTripPointsFeatureApi> provideChangeTripPointsFeatureApiProvider;

  private a_2<ChangeTripPointsFeatureInnerApi> provideChangeTripPointsFeatureInnerApiProvider;

  private a_2<LocationProvider> providesLocationClientProvider;

  private a_2<Validator> validatorProvider;

  private a_2<FutureRidesObserver> providesFutureRidesObserverProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        b.a.a_2.a(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideWspClientProvider =
        b.a.a_2.a(
            WspModule_ProvideWspClientFactory.create(
                builder.wspModule, provideApplicationContextProvider));
    this.provideTripApiProvider =
        b.a.a_2.a(
            ApiModule_ProvideTripApiFactory.create(builder.apiModule, provideWspClientProvider));
    this.provideWspApiProvider =
        b.a.a_2.a(
            ApiModule_ProvideWspApiFactory.create(builder.apiModule, provideWspClientProvider));
    this.provideFeedbackApiProvider =
        b.a.a_2.a(
            ApiModule_ProvideFeedbackApiFactory.create(builder.apiModule, provideWspClientProvider));
    this.provideUserApiProvider =
        b.a.a_2.a(
            ApiModule_ProvideUserApiFactory.create(builder.apiModule, provideWspClientProvider));
    this.httpCacheProvider =
        b.a.a_2.a(
            NetworkModule_HttpCacheFactory.create(
                builder.networkModule, provideApplicationContextProvider));
    this.providesApiClientProvider =
        b.a.a_2.a(NetworkModule_ProvidesApiClientFactory.create(builder.networkModule, httpCacheProvider));
    this.provideAuthApiProvider =
        b.a.a_2.a(
            ApiModule_ProvideAuthApiFactory.create(builder.apiModule, providesApiClientProvider));
    this.provideGeoApiProvider =
        b.a.a_2.a(
            ApiModule_ProvideGeoApiFactory.create(builder.apiModule, provideWspClientProvider));
    this.providePaymentApiProvider =
        b.a.a_2.a(
            ApiModule_ProvidePaymentApiFactory.create(builder.apiModule, provideWspClientProvider));
    this.provideCreateOrderApiProvider =
        b.a.a_2.a(
            ApiModule_ProvideCreateOrderApiFactory.create(
                builder.apiModule, provideWspClientProvider));
    this.provideShareApiProvider = b.a.a_2.a(ApiModule_ProvideShareApiFactory.create(builder.apiModule, providesApiClientProvider));
    this.providePreferenceManagerProvider =
        b.a.a_2.a(
            PersistenceModule_ProvidePreferenceManagerFactory.create(
                builder.persistenceModule, provideApplicationContextProvider));
    this.provideResourceManagerProvider =
        b.a.a_2.a(
            PersistenceModule_ProvideResourceManagerFactory.create(
                builder.persistenceModule, provideApplicationContextProvider));
    this.provideCacheProvider =
        b.a.a_2.a(PersistenceModule_ProvideCacheFactory.create(builder.persistenceModule));
    this.provideModelMapperProvider =
        b.a.a_2.a(ActionsModule_ProvideModelMapperFactory.create(builder.actionsModule));
    this.provideCardsDaoProvider =
        b.a.a_2.a(PersistenceModule_ProvideCardsDaoFactory.create(builder.persistenceModule));
    this.provideMixpanelApiProvider =
        b.a.a_2.a(
            StatisticModule_ProvideMixpanelApiFactory.create(
                builder.statisticModule, provideApplicationContextProvider));
    this.provideEventLoggerProvider =
        b.a.a_2.a(
            StatisticModule_ProvideEventLoggerFactory.create(
                builder.statisticModule, provideMixpanelApiProvider));
    this.providesMyDriversFeatureApiProvider =
        b.a.a_2.a(FeaturesApiModule_ProvidesMyDriversFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDriverCardFeatureApiProvider =
        b.a.a_2.a(FeaturesApiModule_ProvidesDriverCardFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDriverCardInnerFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesDriverCardInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesAddDriverFeatureApiProvider = b.a.a_2.a(FeaturesApiModule_ProvidesAddDriverFeatureApiFactory.create(builder.featuresApiModule));
    this.providesAddDriverInnerFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesAddDriverInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesEndTripFeatureApiProvider =
        b.a.a_2.a(FeaturesApiModule_ProvidesEndTripFeatureApiFactory.create(builder.featuresApiModule));
    this.providesEndTripInnerFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesEndTripInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesAddDriverNoteFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesAddDriverNoteFeatureApiFactory.create(builder.featuresApiModule));
    this.providesAddDriverNoteInnerFeatureApiProvider =
        b.a.a_2.a(FeaturesApiModule_ProvidesAddDriverNoteInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesChooseAddressFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesChooseAddressFeatureApiFactory.create(builder.featuresApiModule));
    this.providesOrderFormFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesOrderFormFeatureApiFactory.create(builder.featuresApiModule));
    this.providesOrderFormFeatureInnerApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesOrderFormFeatureInnerApiFactory.create(builder.featuresApiModule));
    this.providesAddCardFeatureApiProvider =
        b.a.a_2.a(FeaturesApiModule_ProvidesAddCardFeatureApiFactory.create(builder.featuresApiModule));
    this.providesOrderLanguagesFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesOrderLanguagesFeatureApiFactory.create(builder.featuresApiModule));
    this.providesOrderLanguagesInnerFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesOrderLanguagesInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesCreateOrderFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesCreateOrderFeatureApiFactory.create(builder.featuresApiModule));
    this.providesCreateOrderInnerFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesCreateOrderInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDriversSearchFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesDriversSearchFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDriversSearchInnerFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesDriversSearchInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDateTimePickerFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesDateTimePickerFeatureApiFactory.create(builder.featuresApiModule));
    this.providesDateTimePickerInnerFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvidesDateTimePickerInnerFeatureApiFactory.create(
                builder.featuresApiModule));
    this.provideTripFeatureApiProvider =
        b.a.a_2.a(FeaturesApiModule_ProvideTripFeatureApiFactory.create(builder.featuresApiModule));
    this.provideTripInnerFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvideTripInnerFeatureApiFactory.create(builder.featuresApiModule));
    this.provideSelectPointFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvideSelectPointFeatureApiFactory.create(builder.featuresApiModule));
    this.provideChangePaymentFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvideChangePaymentFeatureApiFactory.create(builder.featuresApiModule));
    this.provideChangePaymentFeatureInnerApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvideChangePaymentFeatureInnerApiFactory.create(
                builder.featuresApiModule));
    this.provideChangeTripPointsFeatureApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvideChangeTripPointsFeatureApiFactory.create(
                builder.featuresApiModule));
    this.provideChangeTripPointsFeatureInnerApiProvider =
        b.a.a_2.a(
            FeaturesApiModule_ProvideChangeTripPointsFeatureInnerApiFactory.create(
                builder.featuresApiModule));
    this.providesLocationClientProvider =
        b.a.a_2.a(
            LocationModule_ProvidesLocationClientFactory.create(
                builder.locationModule, provideApplicationContextProvider));
    this.validatorProvider = b.a.a_2.a(ValidatorModule_ValidatorFactory.create(builder.validatorModule));
    this.providesFutureRidesObserverProvider =
        b.a.a_2.a(
            FutureRidesObserverModule_ProvidesFutureRidesObserverFactory.create(
                builder.futureRidesObserverModule,
                provideWspClientProvider,
                providePreferenceManagerProvider,
                provideCreateOrderApiProvider));
  }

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

  @Override
  public WspClient getWspClient() {
    return provideWspClientProvider.get();
  }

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

  @Override
  public LocationProvider getLocationProvider() {
    return providesLocationClientProvider.get();
  }

  @Override
  public Validator getValidator() {
    return validatorProvider.get();
  }

  @Override
  public FutureRidesObserver getFutureRidesObserver() {
    return providesFutureRidesObserverProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private WspModule wspModule;

    private ApiModule apiModule;

    private NetworkModule networkModule;

    private PersistenceModule persistenceModule;

    private ActionsModule actionsModule;

    private StatisticModule statisticModule;

    private FeaturesApiModule featuresApiModule;

    private LocationModule locationModule;

    private ValidatorModule validatorModule;

    private FutureRidesObserverModule futureRidesObserverModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (wspModule == null) {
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
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = b.a.c_2.a(appModule);
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = b.a.c_2.a(networkModule);
      return this;
    }

    public Builder setApiModule(ApiModule apiModule) {
      this.apiModule = b.a.c_2.a(apiModule);
      return this;
    }

    public Builder setWspModule(WspModule wspModule) {
      this.wspModule = b.a.c_2.a(wspModule);
      return this;
    }

    public Builder setActionsModule(ActionsModule actionsModule) {
      this.actionsModule = b.a.c_2.a(actionsModule);
      return this;
    }

    public Builder setStatisticModule(StatisticModule statisticModule) {
      this.statisticModule = b.a.c_2.a(statisticModule);
      return this;
    }

    public Builder setFeaturesApiModule(FeaturesApiModule featuresApiModule) {
      this.featuresApiModule = b.a.c_2.a(featuresApiModule);
      return this;
    }

    public Builder setLocationModule(LocationModule locationModule) {
      this.locationModule = b.a.c_2.a(locationModule);
      return this;
    }

    public Builder setValidatorModule(ValidatorModule validatorModule) {
      this.validatorModule = b.a.c_2.a(validatorModule);
      return this;
    }

    public Builder setPersistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = b.a.c_2.a(persistenceModule);
      return this;
    }
  }
}
