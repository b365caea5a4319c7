/*
 * Holds the object graph for one drivers search screen and injects its presenter into
 * DriversSearchFragment. The Builder collects a DriversSearchModule and an ApplicationProvider;
 * build checks both and passes itself to the constructor, whose initialize wires the providers
 * together. Application-level objects arrive through small adapter classes that query the
 * ApplicationProvider on every get. The repository, interactor and presenter providers are wrapped
 * in DoubleCheck, so each is created once, on its first get, and then reused for the life of this
 * component. Nothing is constructed inside initialize itself.
 */
package com.welroto.features.driverssearch.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.OrderApi;
import com.welroto.api.UserApi;
import com.welroto.di.FeatureModule;
import com.welroto.features.driverssearch.api.DriversSearchInnerFeatureApi;
import com.welroto.features.driverssearch.domain.DriversSearchRepository;
import com.welroto.features.driverssearch.presentation.DriversSearchFragment;
import com.welroto.features.driverssearch.presentation.DriversSearchFragment_MembersInjector;
import com.welroto.features.driverssearch.presentation.DriversSearchInteractor;
import com.welroto.features.driverssearch.presentation.DriversSearchPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;

import javax.inject.Provider;

public final class DaggerDriversSearchComponent extends DriversSearchComponent {

  /**
   * DoubleCheck caches this provider in initialize, so one repository exists per component, and
   * the interactor provider shares it.
   */
  private Provider<DriversSearchRepository> provideDriversSearchRepositoryProvider;

  private Provider<DriversSearchInteractor> provideDriversSearchInteractorProvider;

  /**
   * Cached presenter, so every inject call on this component receives the same instance.
   */
  private Provider<DriversSearchPresenter> provideDriversSearchPresenterProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideContext
      provideContextProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi
      provideUserApiProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager
      providePreferenceManagerProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi
      provideCreateOrderApiProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideEventLogger
      provideEventLoggerProvider;

  /**
   * Not cached: like the other adapter fields, each get asks the ApplicationProvider again.
   */
  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideDriversSearchInnerFeatureApi
      provideDriversSearchInnerFeatureApiProvider;

  /**
   * Private, so instances come only from Builder.build after its checks.
   */
  private DaggerDriversSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideContext(
            builder.applicationProvider);

    this.provideUserApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi(
            builder.applicationProvider);

    this.providePreferenceManagerProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(
            builder.applicationProvider);

    this.provideCreateOrderApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi(
            builder.applicationProvider);

    // DoubleCheck runs the factory at most once and later get calls return the cached repository,
    // matching the FragmentScope on the module method.
    this.provideDriversSearchRepositoryProvider =
        DoubleCheck.provider(
            DriversSearchModule_ProvideDriversSearchRepositoryFactory.create(
                builder.driversSearchModule,
                provideContextProvider,
                provideUserApiProvider,
                providePreferenceManagerProvider,
                provideCreateOrderApiProvider));

    // Built on the cached repository provider, so the interactor works with the same repository as
    // any other consumer.
    this.provideDriversSearchInteractorProvider =
        DoubleCheck.provider(
            DriversSearchModule_ProvideDriversSearchInteractorFactory.create(
                builder.driversSearchModule, provideDriversSearchRepositoryProvider));

    this.provideEventLoggerProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideEventLogger(
            builder.applicationProvider);

    this.provideDriversSearchInnerFeatureApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideDriversSearchInnerFeatureApi(
            builder.applicationProvider);

    // Assigned last because it needs the interactor, event logger and inner feature API providers
    // set above.
    this.provideDriversSearchPresenterProvider =
        DoubleCheck.provider(
            DriversSearchModule_ProvideDriversSearchPresenterFactory.create(
                builder.driversSearchModule,
                provideDriversSearchInteractorProvider,
                provideEventLoggerProvider,
                provideDriversSearchInnerFeatureApiProvider));
  }

  @Override
  public void inject(DriversSearchFragment fragment) {
    injectDriversSearchFragment(fragment);
  }

  @CanIgnoreReturnValue
  private DriversSearchFragment injectDriversSearchFragment(DriversSearchFragment instance) {
    DriversSearchFragment_MembersInjector.injectMPresenter(
        instance, provideDriversSearchPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once through
   * Preconditions.checkNotNull, and build rejects any input left unset.
   */
  public static final class Builder {
    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private DriversSearchModule driversSearchModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type, checking the module first. For
     * example, a builder with only applicationProvider set fails on DriversSearchModule.
     */
    public DriversSearchComponent build() {
      if (driversSearchModule == null) {
        throw new IllegalStateException(DriversSearchModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(
            ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriversSearchComponent(this);
    }

    public Builder driversSearchModule(DriversSearchModule driversSearchModule) {
      this.driversSearchModule = Preconditions.checkNotNull(driversSearchModule);
      return this;
    }

    @Deprecated
    public Builder featureModule(FeatureModule featureModule) {
      Preconditions.checkNotNull(featureModule);
      return this;
    }

    public Builder applicationProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }
  }

  /**
   * Adapts ApplicationProvider.provideContext to Provider<Context>. Its get calls the application
   * provider each time and throws NullPointerException with the given message if the result is
   * null. The adapter classes below follow the same pattern, each for its own provide method.
   */
  private static class
      com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideContext
      implements Provider<Context> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideContext(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationProvider.provideContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class
      com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi
      implements Provider<UserApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
          applicationProvider.provideUserApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class
      com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager
      implements Provider<PreferenceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      return Preconditions.checkNotNull(
          applicationProvider.providePreferenceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the OrderApi passed to the repository factory, taken from provideCreateOrderApi.
   */
  private static class
      com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi
      implements Provider<OrderApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderApi get() {
      return Preconditions.checkNotNull(
          applicationProvider.provideCreateOrderApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class
      com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideEventLogger
      implements Provider<EventLogger> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideEventLogger(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public EventLogger get() {
      return Preconditions.checkNotNull(
          applicationProvider.provideEventLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies DriversSearchInnerFeatureApi to the presenter factory. Because it is uncached, each
   * get returns whatever the ApplicationProvider returns at that moment.
   */
  private static class
      com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideDriversSearchInnerFeatureApi
      implements Provider<DriversSearchInnerFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideDriversSearchInnerFeatureApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public DriversSearchInnerFeatureApi get() {
      return Preconditions.checkNotNull(
          applicationProvider.provideDriversSearchInnerFeatureApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
