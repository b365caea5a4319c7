/*
 * Builds the object graph for the choose-address screen and injects its presenter into
 * ChooseAddressFragment. Builder collects three modules, build() rejects any that is missing, and
 * the constructor hands the builder to initialize(), which creates every provider once. Four small
 * adapter classes fetch shared services from ApplicationProvider. Module factories then combine
 * those services into a repository, interactors and a presenter, each cached per component. After
 * build(), inject() is the only entry point, and it pulls the cached presenter.
 */
package com.welroto.features.chooseaddress.di;

import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.GeoApi;
import com.welroto.di.FeatureModule;
import com.welroto.di.FeatureModule_ProvideFeatureCacheFactory;
import com.welroto.features.chooseaddress.domain.ChooseAddressRepository;
import com.welroto.features.chooseaddress.presentation.ChooseAddressFragment;
import com.welroto.features.chooseaddress.presentation.ChooseAddressFragment_MembersInjector;
import com.welroto.features.chooseaddress.presentation.ChooseAddressInteractor;
import com.welroto.features.chooseaddress.presentation.ChooseAddressPresenter;
import com.welroto.modules.core.di.ComponentInterfaces.ApplicationProvider;
import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import javax.inject.Provider;

public final class DaggerChooseAddressComponent extends ChooseAddressComponent {
  private Provider<LocationInteractor> provideLocationInteractorProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<ChooseAddressInteractor> provideChooseAddressInteractorProvider;

  private Provider<ChooseAddressRepository> provideChooseAddressRepositoryProvider;

  private Provider<ChooseAddressPresenter> provideChooseAddressPresenterPresenterProvider;

  /**
   * Unlike the DoubleCheck-wrapped fields above, these four adapters cache nothing; every get()
   * calls ApplicationProvider again.
   */
  private GeoApiProvider provideGeoApiProvider;

  private FeatureModule_ProvideFeatureCacheFactory provideFeatureCacheProvider;

  private PreferenceManagerProvider providePreferenceManagerProvider;

  private LocationProviderProvider provideLocationProvider;

  private EventLoggerProvider provideEventLoggerProvider;

  /**
   * Private so that a component can only come from Builder.build(), which has already checked that
   * all three modules are present.
   */
  private DaggerChooseAddressComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field is passed by value into the factory that needs it, so it
   * must be assigned first. Moving the repository assignment below the interactor one, for
   * example, would hand the interactor factory a null provider.
   */
  private void initialize(final Builder builder) {

    this.provideGeoApiProvider =
        new GeoApiProvider(builder.applicationProvider);
    this.provideFeatureCacheProvider =
        FeatureModule_ProvideFeatureCacheFactory.create(builder.featureModule);
    this.providePreferenceManagerProvider =
        new PreferenceManagerProvider(builder.applicationProvider);
    // DoubleCheck caches the first instance, so the geo API, feature cache and preference manager
    // feed one repository per component, and the interactor below shares it.
    this.provideChooseAddressRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ChooseAddressModule_ProvideChooseAddressRepositoryFactory.create(
                builder.chooseAddressModule,
                provideGeoApiProvider,
                provideFeatureCacheProvider,
                providePreferenceManagerProvider));
    this.provideChooseAddressInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            ChooseAddressModule_ProvideChooseAddressInteractorFactory.create(
                builder.chooseAddressModule, provideChooseAddressRepositoryProvider));
    this.provideLocationProvider =
        new LocationProviderProvider(builder.applicationProvider);
    // The location repository and location interactor follow the same cached pattern, fed by the
    // location provider taken from ApplicationProvider.
    this.provideLocationRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ChooseAddressModule_ProvideLocationRepositoryFactory.create(
                builder.chooseAddressModule, provideLocationProvider));
    this.provideLocationInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            ChooseAddressModule_ProvideLocationInteractorFactory.create(
                builder.chooseAddressModule, provideLocationRepositoryProvider));
    this.provideEventLoggerProvider =
        new EventLoggerProvider(builder.applicationProvider);
    // The presenter is built last because it needs both interactors and the event logger; since it
    // is cached, every fragment injected by this component receives the same presenter.
    this.provideChooseAddressPresenterPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            ChooseAddressModule_ProvideChooseAddressPresenterPresenterFactory.create(
                builder.chooseAddressModule,
                provideChooseAddressInteractorProvider,
                provideLocationInteractorProvider,
                provideEventLoggerProvider));
  }

  @Override
  public void inject(ChooseAddressFragment chooseAddressFragment) {
    injectChooseAddressFragment(chooseAddressFragment);
  }

  /**
   * Writes the cached presenter into the fragment's mPresenter member; the returned instance may
   * be ignored, as inject() does.
   */
  @CanIgnoreReturnValue
  private ChooseAddressFragment injectChooseAddressFragment(
      ChooseAddressFragment instance) {
    ChooseAddressFragment_MembersInjector.injectMPresenter(
        instance, provideChooseAddressPresenterPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChooseAddressModule chooseAddressModule;

    private FeatureModule featureModule;

    private ApplicationProvider applicationProvider;

    private Builder() {}

    /**
     * Checks the modules in a fixed order (featureModule, then chooseAddressModule, then
     * applicationProvider) and throws IllegalStateException naming the first one missing.
     */
    public ChooseAddressComponent build() {
      if (featureModule == null) {
        throw new IllegalStateException(FeatureModule.class.getCanonicalName() + " must be set");
      }
      if (chooseAddressModule == null) {
        throw new IllegalStateException(
            ChooseAddressModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(
            ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseAddressComponent(this);
    }

    /**
     * Each setter rejects null at once through checkNotNull, so a field is null in build() only if
     * it was never set; a second call replaces the earlier module.
     */
    public Builder chooseAddressModule(ChooseAddressModule chooseAddressModule) {
      this.chooseAddressModule = Preconditions.checkNotNull(chooseAddressModule);
      return this;
    }

    public Builder featureModule(FeatureModule featureModule) {
      this.featureModule = Preconditions.checkNotNull(featureModule);
      return this;
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }
  }

  /**
   * Resolves GeoApi from ApplicationProvider on each get() and turns a null result into a
   * NullPointerException with a message, rather than passing null on to the repository factory.
   */
  private static class GeoApiProvider implements Provider<GeoApi> {
    private final ApplicationProvider applicationProvider;

    GeoApiProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public GeoApi get() {
      return Preconditions.checkNotNull(
          applicationProvider.geoApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same null-checked delegation, for the preference manager that goes into the choose-address
   * repository.
   */
  private static class PreferenceManagerProvider implements Provider<PreferenceManager> {
    private final ApplicationProvider applicationProvider;

    PreferenceManagerProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      return Preconditions.checkNotNull(
          applicationProvider.preferenceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same null-checked delegation, for the location provider behind the location repository.
   */
  private static class LocationProviderProvider implements Provider<LocationProvider> {
    private final ApplicationProvider applicationProvider;

    LocationProviderProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(
          applicationProvider.locationProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same null-checked delegation, for the event logger passed to the presenter.
   */
  private static class EventLoggerProvider implements Provider<EventLogger> {
    private final ApplicationProvider applicationProvider;

    EventLoggerProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public EventLogger get() {
      return Preconditions.checkNotNull(
          applicationProvider.eventLogger(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
