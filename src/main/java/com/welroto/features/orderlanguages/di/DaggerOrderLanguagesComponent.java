/*
 * Builds the object graph for the languages dialog and injects a presenter into the dialog. It
 * wraps the application provider's methods, the feature cache module and the OrderLanguagesModule
 * methods in providers. The repository, interactor and presenter providers are wrapped in
 * DoubleCheck, so each of them is created once per component and then shared. The order API,
 * preference manager, inner feature API and feature cache are not cached here and are requested
 * from their source on each get. Construction goes through Builder, which requires all three
 * modules to be set before build.
 */
package com.welroto.features.orderlanguages.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.OrderApi;
import com.welroto.di.FeatureModule;
import com.welroto.di.FeatureModule_ProvideFeatureCacheFactory;
import com.welroto.features.orderlanguages.api.OrderLanguagesInnerFeatureApi;
import com.welroto.features.orderlanguages.domain.OrderLanguagesRepository;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesDialog;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesDialog_MembersInjector;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesInteractor;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderLanguagesComponent extends OrderLanguagesComponent {
  /**
   * Asks the application provider for the order API each time get is called.
   */
  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi provideCreateOrderApiProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager providePreferenceManagerProvider;

  private FeatureModule_ProvideFeatureCacheFactory provideFeatureCacheProvider;

  /**
   * Scoped by DoubleCheck: the first get builds the repository and later gets return the same one.
   * Its constructor, and so the writing of the cache defaults, runs at most once per component.
   */
  private Provider<OrderLanguagesRepository> provideOrderLanguagesRepositoryProvider;

  private Provider<OrderLanguagesInteractor> provideOrderLanguagesInteractorProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderLanguagesInnerFeatureApi provideOrderLanguagesInnerFeatureApiProvider;

  private Provider<OrderLanguagesPresenter> provideOrderLanguagesPresenterProvider;

  private DaggerOrderLanguagesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideCreateOrderApiProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi(builder.applicationProvider);
    this.providePreferenceManagerProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(builder.applicationProvider);
    this.provideFeatureCacheProvider = FeatureModule_ProvideFeatureCacheFactory.create(builder.featureModule);
    // DoubleCheck builds the value lazily on the first get and stores it under a lock, so
    // concurrent callers still share one repository.
    this.provideOrderLanguagesRepositoryProvider = DoubleCheck.provider(OrderLanguagesModule_ProvideOrderLanguagesRepositoryFactory.create(builder.orderLanguagesModule, provideCreateOrderApiProvider, providePreferenceManagerProvider, provideFeatureCacheProvider));
    this.provideOrderLanguagesInteractorProvider = DoubleCheck.provider(OrderLanguagesModule_ProvideOrderLanguagesInteractorFactory.create(builder.orderLanguagesModule, provideOrderLanguagesRepositoryProvider));
    this.provideOrderLanguagesInnerFeatureApiProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderLanguagesInnerFeatureApi(builder.applicationProvider);
    // The presenter factory holds the interactor provider, which holds the repository provider.
    // The first presenter get therefore builds the repository, then the interactor, then the
    // presenter.
    this.provideOrderLanguagesPresenterProvider = DoubleCheck.provider(OrderLanguagesModule_ProvideOrderLanguagesPresenterFactory.create(builder.orderLanguagesModule, provideOrderLanguagesInteractorProvider, provideOrderLanguagesInnerFeatureApiProvider));
  }

  @Override
  public void inject(OrderLanguagesDialog mOrderLanguagesDialog) {
    injectOrderLanguagesDialog(mOrderLanguagesDialog);
  }

  @CanIgnoreReturnValue
  private OrderLanguagesDialog injectOrderLanguagesDialog(OrderLanguagesDialog instance) {
    // Goes through the scoped provider, so injecting two dialogs with the same component gives
    // them one shared presenter.
    OrderLanguagesDialog_MembersInjector.injectMPresenter(instance, provideOrderLanguagesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OrderLanguagesModule orderLanguagesModule;

    private FeatureModule featureModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {
    }

    /**
     * Each module is checked here. A missing one throws IllegalStateException naming its class,
     * for example when applicationProvider was never called on the builder.
     */
    public OrderLanguagesComponent build() {
      if (featureModule == null) {
        throw new IllegalStateException(FeatureModule.class.getCanonicalName() + " must be set");
      }
      if (orderLanguagesModule == null) {
        throw new IllegalStateException(OrderLanguagesModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderLanguagesComponent(this);
    }

    public Builder orderLanguagesModule(OrderLanguagesModule orderLanguagesModule) {
      // A null argument is rejected at once with NullPointerException instead of being caught
      // later by build.
      this.orderLanguagesModule = Preconditions.checkNotNull(orderLanguagesModule);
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
  }

  /**
   * Adapts one ApplicationProvider method to Provider. If that method returns null, get throws
   * NullPointerException with the given message instead of passing null into a module method.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi implements Provider<OrderApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderApi get() {
      return Preconditions.checkNotNull(applicationProvider.provideCreateOrderApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager implements Provider<PreferenceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      return Preconditions.checkNotNull(applicationProvider.providePreferenceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the inner feature API that the presenter factory passes to the module. Like the other
   * adapters, it calls the application provider anew on each get.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderLanguagesInnerFeatureApi implements Provider<OrderLanguagesInnerFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderLanguagesInnerFeatureApi(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderLanguagesInnerFeatureApi get() {
      return Preconditions.checkNotNull(applicationProvider.provideOrderLanguagesInnerFeatureApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
