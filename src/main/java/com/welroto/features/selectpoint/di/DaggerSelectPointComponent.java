/*
 * Wires the select-point feature's object graph and injects its presenter into
 * SelectPointFragment. The Builder collects three required inputs: the feature module, the
 * select-point module and the application provider. build() refuses to create the component until
 * all three are set. initialize then chains providers: the repository feeds the select-point
 * interactor, the location provider feeds the location repository and interactor, and both
 * interactors plus the event logger feed the presenter. Objects from the select-point module are
 * cached per component instance, while application-level services are asked from the application
 * provider on each request.
 */
package com.welroto.features.selectpoint.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.GeoApi;
import com.welroto.di.FeatureModule;
import com.welroto.di.FeatureModule_ProvideFeatureCacheFactory;
import com.welroto.features.selectpoint.domain.SelectPointRepository;
import com.welroto.features.selectpoint.presentation.SelectPointFragment;
import com.welroto.features.selectpoint.presentation.SelectPointFragment_MembersInjector;
import com.welroto.features.selectpoint.presentation.SelectPointInteractor;
import com.welroto.features.selectpoint.presentation.SelectPointPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import javax.inject.Provider;

public final class DaggerSelectPointComponent extends SelectPointComponent {
  /**
   * The four adapter fields typed with the nested classes below expose application-provider
   * services and ask for them afresh on every get().
   */
  private GeoApiProvider provideGeoApiProvider;

  private FeatureModule_ProvideFeatureCacheFactory provideFeatureCacheProvider;

  private PreferenceManagerProvider providePreferenceManagerProvider;

  /**
   * The Provider<...> fields hold DoubleCheck wrappers. Each resolves its object once and then
   * returns the same instance for the life of this component.
   */
  private Provider<SelectPointRepository> provideSelectPointRepositoryProvider;

  private Provider<SelectPointInteractor> provideSelectPointInteractorProvider;

  private LocationProviderProvider provideLocationProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<LocationInteractor> provideLocationInteractorProvider;

  private EventLoggerProvider provideEventLoggerProvider;

  private Provider<SelectPointPresenter> provideSelectPointPresenterProvider;

  /**
   * Only reachable through Builder.build(), which has already checked that every input is set.
   */
  private DaggerSelectPointComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider references it is handed when it is created.
   * A provider must therefore be assigned before any line that passes it on, or the factory would
   * hold null.
   */
  private void initialize(final Builder builder) {
    this.provideGeoApiProvider = new GeoApiProvider(builder.applicationProvider);
    // Unlike the select-point providers, this factory is used without a DoubleCheck wrapper.
    this.provideFeatureCacheProvider = FeatureModule_ProvideFeatureCacheFactory.create(builder.featureModule);
    this.providePreferenceManagerProvider = new PreferenceManagerProvider(builder.applicationProvider);
    // The repository is built from the API, the cache and the preferences. DoubleCheck makes the
    // point mapping inside the module run once per component.
    this.provideSelectPointRepositoryProvider = DoubleCheck.provider(SelectPointModule_ProvideSelectPointRepositoryFactory.create(builder.selectPointModule, provideGeoApiProvider, provideFeatureCacheProvider, providePreferenceManagerProvider));
    this.provideSelectPointInteractorProvider = DoubleCheck.provider(SelectPointModule_ProvideSelectPointInteractorFactory.create(builder.selectPointModule, provideSelectPointRepositoryProvider));
    this.provideLocationProvider = new LocationProviderProvider(builder.applicationProvider);
    this.provideLocationRepositoryProvider = DoubleCheck.provider(SelectPointModule_ProvideLocationRepositoryFactory.create(builder.selectPointModule, provideLocationProvider));
    this.provideLocationInteractorProvider = DoubleCheck.provider(SelectPointModule_ProvideLocationInteractorFactory.create(builder.selectPointModule, provideLocationRepositoryProvider));
    this.provideEventLoggerProvider = new EventLoggerProvider(builder.applicationProvider);
    // The presenter sits at the end of the chain. Resolving it first resolves both interactors
    // and, through them, both repositories.
    this.provideSelectPointPresenterProvider = DoubleCheck.provider(SelectPointModule_ProvideSelectPointPresenterFactory.create(builder.selectPointModule, provideSelectPointInteractorProvider, provideLocationInteractorProvider, provideEventLoggerProvider));
  }

  @Override
  public void inject(SelectPointFragment fragment) {
    injectSelectPointFragment(fragment);
  }

  @CanIgnoreReturnValue
  private SelectPointFragment injectSelectPointFragment(SelectPointFragment instance) {
    SelectPointFragment_MembersInjector.injectMPresenter(instance, provideSelectPointPresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with checkNotNull. build() therefore only reports inputs
   * whose setter was never called.
   */
  public static final class Builder {
    private SelectPointModule selectPointModule;

    private FeatureModule featureModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {
    }

    public Builder selectPointModule(SelectPointModule selectPointModule) {
      this.selectPointModule = Preconditions.checkNotNull(selectPointModule);
      return this;
    }

    public Builder featureModule(FeatureModule featureModule) {
      this.featureModule = Preconditions.checkNotNull(featureModule);
      return this;
    }

    public Builder applicationProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    /**
     * The checks run in a fixed order, so when several inputs are missing the message names the
     * feature module first.
     */
    public SelectPointComponent build() {
      if (featureModule == null) {
        throw new IllegalStateException(FeatureModule.class.getCanonicalName() + " must be set");
      }
      if (selectPointModule == null) {
        throw new IllegalStateException(SelectPointModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectPointComponent(this);
    }
  }

  /**
   * Adapts applicationProvider.geoApi() to a Provider. A null result fails with
   * NullPointerException when resolved, instead of reaching the repository.
   */
  private static class GeoApiProvider implements Provider<GeoApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    GeoApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public GeoApi get() {
      return Preconditions.checkNotNull(applicationProvider.geoApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as GeoApiProvider, for the location provider used by the location repository.
   */
  private static class LocationProviderProvider implements Provider<LocationProvider> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    LocationProviderProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(applicationProvider.locationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as GeoApiProvider, for the preference manager given to the select-point
   * repository.
   */
  private static class PreferenceManagerProvider implements Provider<PreferenceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    PreferenceManagerProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      return Preconditions.checkNotNull(applicationProvider.preferenceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as GeoApiProvider, for the event logger given to the presenter.
   */
  private static class EventLoggerProvider implements Provider<EventLogger> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    EventLoggerProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public EventLogger get() {
      return Preconditions.checkNotNull(applicationProvider.eventLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
