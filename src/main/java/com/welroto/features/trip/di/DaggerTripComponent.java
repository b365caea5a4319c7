/*
 * Builds the trip screen's object graph and fills a TripFragment's fields. The Builder takes a
 * TripModule and an ApplicationProvider, then initialize wires providers in dependency order. Thin
 * adapters ask the ApplicationProvider for app-wide objects on every get, while
 * DoubleCheck-wrapped factories from TripModule create the repository, interactor and presenter
 * once per component. The presenter pulls the interactor, which pulls the repository, so the first
 * presenter request creates all three. injectTripFragment sets the presenter from that cached
 * chain and takes three feature APIs straight from the ApplicationProvider.
 */
package com.welroto.features.trip.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.OrderApi;
import com.welroto.api.TripApi;
import com.welroto.features.trip.api.TripInnerFeatureApi;
import com.welroto.features.trip.domain.TripRepository;
import com.welroto.features.trip.presentation.TripFragment;
import com.welroto.features.trip.presentation.TripFragment_MembersInjector;
import com.welroto.features.trip.presentation.TripInteractor;
import com.welroto.features.trip.presentation.TripPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.features.changepayment.ChangePaymentFeatureApi;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPointsFeatureApi;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.core.modules.wsp.WspClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Extends the abstract TripComponent and supplies its one abstract method, inject.
 */
public final class DaggerTripComponent extends TripComponent {
  /**
   * Kept for injectTripFragment, which calls the ApplicationProvider directly instead of going
   * through the adapter providers.
   */
  private ComponentInterfaces.ApplicationProvider applicationProvider;

  private Provider<PreferenceManager> providePreferenceManagerProvider;

  private Provider<BaseResourceManager> provideResourceManagerProvider;

  private Provider<WspClient> provideWspReceiverProvider;

  private Provider<TripApi> provideTripApiProvider;

  private Provider<WspApi> provideWspApiProvider;

  private Provider<OrderApi> provideCreateOrderApiProvider;

  /**
   * Only this provider and the interactor and presenter providers are DoubleCheck-wrapped; the
   * others ask the ApplicationProvider again on each get.
   */
  private Provider<TripRepository> provideTripRepositoryProvider;

  private Provider<TripInteractor> provideTripInteractorProvider;

  private Provider<EventLogger> provideEventLoggerProvider;

  private Provider<TripInnerFeatureApi> provideTripInnerFeatureApiProvider;

  private Provider<ChangePaymentFeatureApi> provideChangePaymentFeatureApiProvider;

  private Provider<ChangeTripPointsFeatureApi> provideChangeTripPointsFeatureApiProvider;

  /**
   * injectTripFragment reads this provider and no other; the rest exist to feed it.
   */
  private Provider<TripPresenter> provideTripPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both inputs
   * are set.
   */
  private DaggerTripComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Used by TripComponent.build; a new Builder starts with both inputs unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field is assigned before any factory that takes it, because the factories
   * receive the provider objects at creation, and a provider assigned later would be passed as
   * null.
   */
  private void initialize(final Builder builder) {
    // Each adapter only stores the ApplicationProvider; nothing is fetched from it until get is
    // called.
    this.providePreferenceManagerProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(
            builder.applicationProvider);
    this.provideResourceManagerProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideResourceManager(
            builder.applicationProvider);
    this.provideWspReceiverProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideWspReceiver(
            builder.applicationProvider);
    this.provideTripApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideTripApi(
            builder.applicationProvider);
    this.provideWspApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideWspApi(
            builder.applicationProvider);
    this.provideCreateOrderApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi(
            builder.applicationProvider);
    // DoubleCheck makes the first get build the repository and every later get return that same
    // instance, matching the FragmentScope on TripModule's method.
    this.provideTripRepositoryProvider =
        DoubleCheck.provider(
            TripModule_ProvideTripRepositoryFactory.create(
                builder.tripModule,
                providePreferenceManagerProvider,
                provideResourceManagerProvider,
                provideWspReceiverProvider,
                provideTripApiProvider,
                provideWspApiProvider,
                provideCreateOrderApiProvider));
    // Getting the interactor first gets the repository through its cached provider, so both share
    // one repository.
    this.provideTripInteractorProvider =
        DoubleCheck.provider(
            TripModule_ProvideTripInteractorFactory.create(
                builder.tripModule, provideTripRepositoryProvider));
    // These four adapters are not cached; each get calls the ApplicationProvider again, so whether
    // instances are shared depends on what it returns.
    this.provideEventLoggerProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideEventLogger(
            builder.applicationProvider);
    this.provideTripInnerFeatureApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideTripInnerFeatureApi(
            builder.applicationProvider);
    this.provideChangePaymentFeatureApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideChangePaymentFeatureApi(
            builder.applicationProvider);
    this.provideChangeTripPointsFeatureApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideChangeTripPointsFeatureApi(
            builder.applicationProvider);
    // Cached like the repository and interactor; its first get builds the whole chain of
    // presenter, interactor and repository.
    this.provideTripPresenterProvider =
        DoubleCheck.provider(
            TripModule_ProvideTripPresenterFactory.create(
                builder.tripModule,
                provideTripInteractorProvider,
                provideEventLoggerProvider,
                provideTripInnerFeatureApiProvider,
                provideChangePaymentFeatureApiProvider,
                provideChangeTripPointsFeatureApiProvider));
    // Stored last; only injectTripFragment reads it, and that cannot run until construction has
    // finished.
    this.applicationProvider = builder.applicationProvider;
  }

  @Override
  public void inject(TripFragment tripFragment) {
    // May be called more than once; each call gives the fragment the same cached presenter but
    // asks the ApplicationProvider again for the feature APIs.
    injectTripFragment(tripFragment);
  }

  @CanIgnoreReturnValue
  private TripFragment injectTripFragment(TripFragment instance) {
    // The presenter comes from the scoped chain; the three feature APIs below skip the adapter
    // providers and come from the ApplicationProvider directly.
    TripFragment_MembersInjector.injectMPresenter(instance, provideTripPresenterProvider.get());
    // A null from the ApplicationProvider fails here with a NullPointerException carrying the
    // message, leaving the presenter already set on the fragment.
    TripFragment_MembersInjector.injectMEndTripFeatureApi(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.provideEndTripFeatureApi(),
            "Cannot return null from a non-@Nullable component method"));
    TripFragment_MembersInjector.injectMChangePaymentFeatureApi(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.provideChangePaymentFeatureApi(),
            "Cannot return null from a non-@Nullable component method"));
    TripFragment_MembersInjector.injectMChangeTripPointsFeatureApi(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.provideChangeTripPointsFeatureApi(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two inputs: each setter rejects null at once and returns the builder for
   * chaining, and build rejects any input left unset.
   */
  public static final class Builder {
    private TripModule tripModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {
    }

    public TripComponent build() {
      // Only an input that was never set reaches this check, because the setter already throws on
      // null.
      if (tripModule == null) {
        throw new IllegalStateException(TripModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(
            ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      // Passes itself to the constructor, which reads both fields in initialize.
      return new DaggerTripComponent(this);
    }

    public Builder tripModule(TripModule tripModule) {
      this.tripModule = Preconditions.checkNotNull(tripModule);
      return this;
    }

    public Builder applicationProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }
  }

  /**
   * Each nested class below adapts one ApplicationProvider method to a Provider: it holds the
   * provider, calls the method on every get and rejects null, and none of them caches.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager
      implements Provider<PreferenceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      // Called each time the repository factory runs, which DoubleCheck limits to once per
      // component.
      return Preconditions.checkNotNull(
          applicationProvider.providePreferenceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideResourceManager
      implements Provider<BaseResourceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideResourceManager(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public BaseResourceManager get() {
      // Passed on to TripRepositoryImpl's base class together with the WspApi.
      return Preconditions.checkNotNull(
          applicationProvider.provideResourceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideWspReceiver
      implements Provider<WspClient> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideWspReceiver(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public WspClient get() {
      return Preconditions.checkNotNull(
          applicationProvider.provideWspReceiver(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideTripApi
      implements Provider<TripApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideTripApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public TripApi get() {
      // Reached only through the repository factory wrapped in DoubleCheck.
      return Preconditions.checkNotNull(
          applicationProvider.provideTripApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideWspApi
      implements Provider<WspApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideWspApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public WspApi get() {
      // The WspApi goes to the repository, whose constructor hands it to its base class.
      return Preconditions.checkNotNull(
          applicationProvider.provideWspApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi
      implements Provider<OrderApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderApi get() {
      // The OrderApi returned here is the one TripRepositoryImpl uses for getOrderInfo.
      return Preconditions.checkNotNull(
          applicationProvider.provideCreateOrderApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideEventLogger
      implements Provider<EventLogger> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideEventLogger(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public EventLogger get() {
      // Requested only when the presenter factory asks for it, as with the other three adapters
      // created after the interactor.
      return Preconditions.checkNotNull(
          applicationProvider.provideEventLogger(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideTripInnerFeatureApi
      implements Provider<TripInnerFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideTripInnerFeatureApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public TripInnerFeatureApi get() {
      // Feeds only the presenter factory; the fragment itself receives no TripInnerFeatureApi.
      return Preconditions.checkNotNull(
          applicationProvider.provideTripInnerFeatureApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideChangePaymentFeatureApi
      implements Provider<ChangePaymentFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideChangePaymentFeatureApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public ChangePaymentFeatureApi get() {
      // This method is reached two ways: through this adapter for the presenter and through
      // injectTripFragment's direct call for the fragment; the component caches neither result.
      return Preconditions.checkNotNull(
          applicationProvider.provideChangePaymentFeatureApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideChangeTripPointsFeatureApi
      implements Provider<ChangeTripPointsFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideChangeTripPointsFeatureApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public ChangeTripPointsFeatureApi get() {
      // Like the payment API, this is reached here for the presenter and directly from
      // injectTripFragment for the fragment.
      return Preconditions.checkNotNull(
          applicationProvider.provideChangeTripPointsFeatureApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
