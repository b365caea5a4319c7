/*
 * Builds the object graph for the order-creation screen and injects it into a CreateOrderFragment.
 * A Builder collects a FeatureModule, a CreateOrderModule and an ApplicationProvider, and build()
 * refuses to continue while any of them is missing. The constructor then runs initialize, which
 * wires small providers that forward to the ApplicationProvider. It chains the module factories
 * from repository to interactor to presenter and wraps each of those in DoubleCheck, so each
 * object is created at most once per component. inject fills the fragment's fields from the
 * ApplicationProvider and from the cached presenter.
 */
package com.welroto.features.createorder.di;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.GeoApi;
import com.welroto.api.OrderApi;
import com.welroto.api.UserApi;
import com.welroto.di.FeatureModule;
import com.welroto.di.FeatureModule_ProvideFeatureCacheFactory;
import com.welroto.features.createorder.api.CreateOrderInnerFeatureApi;
import com.welroto.features.createorder.domain.CreateOrderRepository;
import com.welroto.features.createorder.presentation.CreateOrderFragment;
import com.welroto.features.createorder.presentation.CreateOrderFragment_MembersInjector;
import com.welroto.features.createorder.presentation.CreateOrderInteractor;
import com.welroto.features.createorder.presentation.CreateOrderPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.features.orderform.OrderFormFeatureApi;
import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.featureridesobserver.FutureRidesObserver;
import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCreateOrderComponent extends CreateOrderComponent {
  /**
   * Wrapped in DoubleCheck, so the repository is built on the first get and that same instance
   * then reaches the interactor.
   */
  private Provider<CreateOrderRepository> provideCreateOrderRepositoryProvider;

  /**
   * Fields typed as nested forwarding classes do no caching, so every get calls the matching
   * ApplicationProvider getter again.
   */
  private LocationProviderProvider provideLocationProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private EventLoggerProvider provideEventLoggerProvider;

  private ResourceManagerProvider provideResourceManagerProvider;

  private Provider<CreateOrderInteractor> provideCreateOrderInteractorProvider;

  private Provider<LocationInteractor> provideLocationInteractorProvider;

  private UserApiProvider provideUserApiProvider;

  private PreferenceManagerProvider providePreferenceManagerProvider;

  /**
   * Built from the builder's FeatureModule and handed only to the repository factory.
   */
  private FeatureModule_ProvideFeatureCacheFactory provideFeatureCacheProvider;

  private ContextProvider provideContextProvider;

  private GeoApiProvider provideGeoApiProvider;

  private OrderApiProvider provideCreateOrderApiProvider;

  private FutureRidesObserverProvider provideFutureRidesObserverProvider;

  private OrderFormFeatureApiProvider provideOrderFormFeatureApiProvider;

  private CreateOrderInnerFeatureApiProvider provideCreateOrderInnerFeatureApiProvider;

  private Provider<CreateOrderPresenter> provideCreateOrderPresenterProvider;

  /**
   * Kept so that inject can read the fragment's feature APIs straight from the application instead
   * of going through the forwarding providers.
   */
  private ComponentInterfaces.ApplicationProvider applicationProvider;

  /**
   * Only Builder.build calls this, and only after its null checks pass, so initialize can rely on
   * all three inputs being set.
   */
  private DaggerCreateOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters because each factory is given provider fields as arguments.
   * If a line moved above the one that assigns its dependency, the factory would receive a field
   * that is still null. No domain object is created here; everything is deferred until the
   * presenter is first requested.
   */
  private void initialize(final Builder builder) {
    this.applicationProvider = builder.applicationProvider;
    this.provideContextProvider = new ContextProvider(builder.applicationProvider);
    this.provideGeoApiProvider = new GeoApiProvider(builder.applicationProvider);
    this.provideCreateOrderApiProvider = new OrderApiProvider(builder.applicationProvider);
    this.provideUserApiProvider = new UserApiProvider(builder.applicationProvider);
    this.providePreferenceManagerProvider = new PreferenceManagerProvider(builder.applicationProvider);
    this.provideFeatureCacheProvider = FeatureModule_ProvideFeatureCacheFactory.create(builder.featureModule);
    // The repository takes the module plus six providers: context, geo, order and user APIs,
    // preferences and the feature cache.
    this.provideCreateOrderRepositoryProvider = DoubleCheck.provider(CreateOrderModule_ProvideCreateOrderRepositoryFactory.create(builder.createOrderModule, provideContextProvider, provideGeoApiProvider, provideCreateOrderApiProvider, provideUserApiProvider, providePreferenceManagerProvider, provideFeatureCacheProvider));
    this.provideFutureRidesObserverProvider = new FutureRidesObserverProvider(builder.applicationProvider);
    // The interactor shares the cached repository and gets a FutureRidesObserver from the
    // application on demand.
    this.provideCreateOrderInteractorProvider = DoubleCheck.provider(CreateOrderModule_ProvideCreateOrderInteractorFactory.create(builder.createOrderModule, provideCreateOrderRepositoryProvider, provideFutureRidesObserverProvider));
    this.provideLocationProvider = new LocationProviderProvider(builder.applicationProvider);
    // The location chain runs separately from the order chain: a cached LocationRepository over
    // the application's LocationProvider, then a cached LocationInteractor over it.
    this.provideLocationRepositoryProvider = DoubleCheck.provider(CreateOrderModule_ProvideLocationRepositoryFactory.create(builder.createOrderModule, provideLocationProvider));
    this.provideLocationInteractorProvider = DoubleCheck.provider(CreateOrderModule_ProvideLocationInteractorFactory.create(builder.createOrderModule, provideLocationRepositoryProvider));
    this.provideOrderFormFeatureApiProvider = new OrderFormFeatureApiProvider(builder.applicationProvider);
    this.provideCreateOrderInnerFeatureApiProvider = new CreateOrderInnerFeatureApiProvider(builder.applicationProvider);
    this.provideEventLoggerProvider = new EventLoggerProvider(builder.applicationProvider);
    this.provideResourceManagerProvider = new ResourceManagerProvider(builder.applicationProvider);
    // The presenter sits at the top of the graph. Its first get builds, in turn, the interactor,
    // the repository, the location interactor and the location repository, and the combined result
    // is cached for the life of this component.
    this.provideCreateOrderPresenterProvider = DoubleCheck.provider(CreateOrderModule_ProvideCreateOrderPresenterFactory.create(builder.createOrderModule, provideCreateOrderInteractorProvider, provideLocationInteractorProvider, provideOrderFormFeatureApiProvider, provideCreateOrderInnerFeatureApiProvider, provideEventLoggerProvider, provideResourceManagerProvider));
  }

  /**
   * This is the only public entry point for filling a fragment; it delegates so the helper's
   * return value can be dropped.
   */
  @Override
  public void inject(CreateOrderFragment fragment) {
    injectCreateOrderFragment(fragment);
  }

  /**
   * The three feature APIs are fetched anew from the application on every call, and a null from
   * any getter throws NullPointerException with the given message. The presenter comes from the
   * cached provider, so fragments injected by the same component share one presenter.
   */
  @CanIgnoreReturnValue
  private CreateOrderFragment injectCreateOrderFragment(CreateOrderFragment instance) {
    CreateOrderFragment_MembersInjector.injectMChooseAddressFeatureApi(instance, Preconditions.checkNotNull(applicationProvider.getChooseAddressFeatureApi(), "Cannot return null from a non-@Nullable component method"));
    CreateOrderFragment_MembersInjector.injectMCreateOrderInnerFeatureApi(instance, Preconditions.checkNotNull(applicationProvider.getCreateOrderInnerFeatureApi(), "Cannot return null from a non-@Nullable component method"));
    CreateOrderFragment_MembersInjector.injectMOrderFormFeatureApi(instance, Preconditions.checkNotNull(applicationProvider.getOrderFormFeatureApi(), "Cannot return null from a non-@Nullable component method"));
    // On the first inject this call builds the whole chain described in initialize, and later
    // calls reuse it.
    CreateOrderFragment_MembersInjector.injectMPresenter(instance, provideCreateOrderPresenterProvider.get());
    return instance;
  }

  /**
   * Supplies the application Context to the repository factory, and a null result fails at get
   * time rather than at construction.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    ContextProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationProvider.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to getGeoApi on each get and feeds only the repository.
   */
  private static class GeoApiProvider implements Provider<GeoApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    GeoApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public GeoApi get() {
      return Preconditions.checkNotNull(applicationProvider.getGeoApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Stored in the field named provideCreateOrderApiProvider, and passed to the repository as its
   * order API.
   */
  private static class OrderApiProvider implements Provider<OrderApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    OrderApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderApi get() {
      return Preconditions.checkNotNull(applicationProvider.getOrderApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the repository, which reads a fresh value from the application on each get.
   */
  private static class UserApiProvider implements Provider<UserApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    UserApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(applicationProvider.getUserApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The PreferenceManager goes only to the repository factory, alongside the feature cache.
   */
  private static class PreferenceManagerProvider implements Provider<PreferenceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    PreferenceManagerProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      return Preconditions.checkNotNull(applicationProvider.getPreferenceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its one consumer is the interactor factory.
   */
  private static class FutureRidesObserverProvider implements Provider<FutureRidesObserver> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    FutureRidesObserverProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public FutureRidesObserver get() {
      return Preconditions.checkNotNull(applicationProvider.getFutureRidesObserver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the location repository, the bottom of the separate location chain.
   */
  private static class LocationProviderProvider implements Provider<LocationProvider> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    LocationProviderProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(applicationProvider.getLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The presenter receives this forwarding provider, while the fragment gets its
   * OrderFormFeatureApi through a direct getter call in injectCreateOrderFragment.
   */
  private static class OrderFormFeatureApiProvider implements Provider<OrderFormFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    OrderFormFeatureApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderFormFeatureApi get() {
      return Preconditions.checkNotNull(applicationProvider.getOrderFormFeatureApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the presenter factory. The fragment also receives the same getter's result directly
   * during inject.
   */
  private static class CreateOrderInnerFeatureApiProvider implements Provider<CreateOrderInnerFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    CreateOrderInnerFeatureApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public CreateOrderInnerFeatureApi get() {
      return Preconditions.checkNotNull(applicationProvider.getCreateOrderInnerFeatureApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The EventLogger is requested only by the presenter factory.
   */
  private static class EventLoggerProvider implements Provider<EventLogger> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    EventLoggerProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public EventLogger get() {
      return Preconditions.checkNotNull(applicationProvider.getEventLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Declared as BaseResourceManager but read through getResourceManager, and used only by the
   * presenter.
   */
  private static class ResourceManagerProvider implements Provider<BaseResourceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    ResourceManagerProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public BaseResourceManager get() {
      return Preconditions.checkNotNull(applicationProvider.getResourceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each build call makes a new component with its own DoubleCheck caches, so separate components
   * never share a presenter or repository.
   */
  public static final class Builder {
    private CreateOrderModule createOrderModule;

    private FeatureModule featureModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {
    }

    /**
     * Null is rejected immediately with NullPointerException, and calling again replaces the
     * earlier module.
     */
    public Builder featureModule(FeatureModule featureModule) {
      this.featureModule = Preconditions.checkNotNull(featureModule);
      return this;
    }

    /**
     * This one object backs every forwarding provider and the direct lookups in inject.
     */
    public Builder applicationProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    /**
     * Supplies the module whose factory methods build the repository, the interactors and the
     * presenter.
     */
    public Builder createOrderModule(CreateOrderModule createOrderModule) {
      this.createOrderModule = Preconditions.checkNotNull(createOrderModule);
      return this;
    }

    /**
     * The checks run in a fixed order, so the first missing input is the one named. For example,
     * with neither FeatureModule nor CreateOrderModule set, the message names FeatureModule.
     */
    public CreateOrderComponent build() {
      if (featureModule == null) {
        throw new IllegalStateException(FeatureModule.class.getCanonicalName() + " must be set");
      }
      if (createOrderModule == null) {
        throw new IllegalStateException(CreateOrderModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateOrderComponent(this);
    }
  }
}
