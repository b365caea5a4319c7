/*
 * Assembles the driver card object graph by hand with Dagger's helper classes. The Builder
 * collects the ApplicationProvider, FeatureModule and DriverCardModule, and build will not
 * continue until all three are present. Each fragment subcomponent then creates the repository,
 * interactor and presenter from those stored modules and from the application's APIs. Nothing is
 * cached between calls, so each injection constructs a fresh chain.
 */
package com.welroto.features.drivercard.di;

import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.di.FeatureModule;
import com.welroto.di.FeatureModule_ProvideFeatureCacheFactory;
import com.welroto.features.drivercard.domain.DriverInfoRepository;
import com.welroto.features.drivercard.presentation.DriverCardActivity;
import com.welroto.features.drivercard.presentation.DriverInfoFragment;
import com.welroto.features.drivercard.presentation.DriverInfoFragment_MembersInjector;
import com.welroto.features.drivercard.presentation.DriverInfoInteractor;
import com.welroto.features.drivercard.presentation.DriverInfoPresenter;
import com.welroto.modules.core.di.ComponentInterfaces.ApplicationProvider;

public final class DaggerDriverCardComponent extends DriverCardComponent {
  /**
   * These three fields are copied from the Builder in initialize and read by the inner
   * subcomponent through the outer instance.
   */
  private ApplicationProvider applicationProvider;

  private FeatureModule featureModule;

  private DriverCardModule driverCardModule;

  private DaggerDriverCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.applicationProvider = builder.applicationProvider;
    this.featureModule = builder.featureModule;
    this.driverCardModule = builder.driverCardModule;
  }

  @Override
  public DriverCardSubComponent buildDriverInfoSubComponent() {
    // Every call returns a new subcomponent with its own DriverInfoModule; no instance is kept or
    // reused.
    return new DriverCardSubComponentImpl();
  }

  /**
   * DriverCardActivity receives no injected members here; the method only satisfies the abstract
   * declaration.
   */
  @Override
  public void inject(DriverCardActivity activity) {
      /*No super class members injections*/
  }

  public static final class Builder {
    private ApplicationProvider applicationProvider;

    private FeatureModule featureModule;

    private DriverCardModule driverCardModule;

    private Builder() {
    }

    /**
     * Checks run in the order feature module, driver card module, application provider, so the
     * first missing one is named in the IllegalStateException.
     */
    public DriverCardComponent build() {
      if (featureModule == null) {
        throw new IllegalStateException(FeatureModule.class.getCanonicalName() + " must be set");
      }
      if (driverCardModule == null) {
        throw new IllegalStateException(DriverCardModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverCardComponent(this);
    }

    public Builder driverCardModule(DriverCardModule driverCardModule) {
      // checkNotNull rejects a null argument at once with NullPointerException, so build only has
      // to catch setters that were never called.
      this.driverCardModule = Preconditions.checkNotNull(driverCardModule);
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

  private final class DriverCardSubComponentImpl extends DriverCardSubComponent {
    /**
     * DriverInfoModule has no fields, so one instance per subcomponent serves all the provide
     * calls below.
     */
    private final DriverInfoModule driverInfoModule = new DriverInfoModule();

    private DriverInfoRepository getDriverInfoRepository() {
      // Each call builds a new DriverInfoRepositoryImpl. The four application values are
      // null-checked, the cache comes from the feature module and the driver id comes from
      // DriverCardModule.
      return DriverInfoModule_ProvideRepositoryFactory.proxyProvideRepository(driverInfoModule, Preconditions.checkNotNull(applicationProvider.wspApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationProvider.userApi(), "Cannot return null from a non-@Nullable component method"), FeatureModule_ProvideFeatureCacheFactory.proxyProvideFeatureCache(featureModule), Preconditions.checkNotNull(applicationProvider.preferenceManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationProvider.baseResourceManager(), "Cannot return null from a non-@Nullable component method"), DaggerDriverCardComponent.this.driverCardModule.provideDriverId());
    }

    private DriverInfoInteractor getDriverInfoInteractor() {
      // The interactor wraps a freshly built repository together with the OpenFrom screen, which
      // the proxy requires to be non-null.
      return DriverInfoModule_ProvideInteractorFactory.proxyProvideInteractor(driverInfoModule, getDriverInfoRepository(), DriverCardModule_ProvideFromFactory.proxyProvideFrom(DaggerDriverCardComponent.this.driverCardModule));
    }

    private DriverInfoPresenter getDriverInfoPresenter() {
      // Builds the whole chain again from the repository up and passes in the four feature APIs,
      // each checked against null.
      return DriverInfoModule_ProvidePresenterFactory.proxyProvidePresenter(driverInfoModule, getDriverInfoInteractor(), Preconditions.checkNotNull(applicationProvider.driverCardInnerFeatureApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationProvider.endTripFeatureApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationProvider.driverCardFeatureApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationProvider.addDriverNoteFeatureApi(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(DriverInfoFragment driverInfoFragment) {
      injectDriverInfoFragment(driverInfoFragment);
    }

    @CanIgnoreReturnValue
    private DriverInfoFragment injectDriverInfoFragment(DriverInfoFragment instance) {
      // The presenter is set first, so if the note API provider then returns null, the
      // NullPointerException leaves a fragment whose presenter is already injected.
      DriverInfoFragment_MembersInjector.injectMPresenter(instance, getDriverInfoPresenter());
      DriverInfoFragment_MembersInjector.injectMAddDriverNoteFeatureApi(instance, Preconditions.checkNotNull(applicationProvider.addDriverNoteFeatureApi(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }
}
