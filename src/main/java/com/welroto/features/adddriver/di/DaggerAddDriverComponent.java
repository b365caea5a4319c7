/*
 * Builds the dialog-scoped object graph for the add-driver dialog and injects its presenter. The
 * Builder takes an optional module and a required application provider. initialize wraps each
 * application-level dependency in a small Provider that calls the application provider on demand.
 * It then chains the module factories so the repository feeds the interactor and the interactor
 * feeds the presenter. Repository, interactor and presenter are each wrapped with DoubleCheck, so
 * one component creates at most one of each and reuses it for every inject call. The
 * application-level adapters cache nothing.
 */
package com.welroto.features.adddriver.di;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.UserApi;
import com.welroto.features.adddriver.api.AddDriverInnerFeatureApi;
import com.welroto.features.adddriver.domain.AddDriverRepository;
import com.welroto.features.adddriver.presentation.AddDriverDialog;
import com.welroto.features.adddriver.presentation.AddDriverDialog_MembersInjector;
import com.welroto.features.adddriver.presentation.AddDriverInteractor;
import com.welroto.features.adddriver.presentation.AddDriverPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class DaggerAddDriverComponent extends AddDriverComponent {
  /**
   * Cached per component: the first get builds and stores the repository, and later gets return
   * the same one.
   */
  private Provider<AddDriverRepository> provideAddDriverRepositoryProvider;

  private Provider<AddDriverInteractor> provideAddDriverInteractorProvider;

  private Provider<AddDriverPresenter> provideAddDriverPresenterProvider;

  /**
   * The adapter fields from here on read from the application provider on every get and keep no
   * value.
   */
  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi
      provideUserApiProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager
      providePreferenceManagerProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCache
      provideCacheProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideAddDriverInnerFeatureApi
      provideAddDriverInnerFeatureApiProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideResourceManager
      provideResourceManagerProvider;

  private DaggerAddDriverComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each field is read by a later factory's create; moving an assignment
   * below its use would pass null into that factory and fail on the first get.
   */
  private void initialize(final Builder builder) {
    this.provideUserApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi(
            builder.applicationProvider);
    this.providePreferenceManagerProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(
            builder.applicationProvider);
    this.provideCacheProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCache(
            builder.applicationProvider);
    // DoubleCheck makes the repository a single instance per component, so the interactor and any
    // later lookup share it.
    this.provideAddDriverRepositoryProvider =
        DoubleCheck.provider(
            AddDriverModule_ProvideAddDriverRepositoryFactory.create(
                builder.addDriverModule,
                provideUserApiProvider,
                providePreferenceManagerProvider,
                provideCacheProvider));
    // Receives the cached repository provider, so the interactor is always built on the
    // component's single repository.
    this.provideAddDriverInteractorProvider =
        DoubleCheck.provider(
            AddDriverModule_ProvideAddDriverInteractorFactory.create(
                builder.addDriverModule, provideAddDriverRepositoryProvider));
    this.provideAddDriverInnerFeatureApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideAddDriverInnerFeatureApi(
            builder.applicationProvider);
    this.provideResourceManagerProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideResourceManager(
            builder.applicationProvider);
    // Nothing in this chain is built here; repository, interactor and presenter are created lazily
    // on the first get of this provider.
    this.provideAddDriverPresenterProvider =
        DoubleCheck.provider(
            AddDriverModule_ProvideAddDriverPresenterFactory.create(
                builder.addDriverModule,
                provideAddDriverInteractorProvider,
                provideAddDriverInnerFeatureApiProvider,
                provideResourceManagerProvider));
  }

  @Override
  public void inject(AddDriverDialog addDriverDialog) {
    injectAddDriverDialog(addDriverDialog);
  }

  @CanIgnoreReturnValue
  private AddDriverDialog injectAddDriverDialog(AddDriverDialog instance) {
    // The first call here builds the repository, interactor and presenter in turn, and fetches
    // each application-level dependency at that moment.
    AddDriverDialog_MembersInjector.injectMPresenter(instance, provideAddDriverPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the construction inputs. The setters reject null right away, and build checks that
   * the application provider was set.
   */
  public static final class Builder {
    private AddDriverModule addDriverModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {}

    public AddDriverComponent build() {
      // A missing module is replaced with a new default, which is possible because the module has
      // no fields of its own.
      if (addDriverModule == null) {
        this.addDriverModule = new AddDriverModule();
      }
      // The application provider has no default, so build throws IllegalStateException naming the
      // interface if it was never set.
      if (applicationProvider == null) {
        throw new IllegalStateException(
            ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddDriverComponent(this);
    }

    public Builder addDriverModule(AddDriverModule addDriverModule) {
      // checkNotNull throws NullPointerException here, so a null module never reaches build's
      // default branch.
      this.addDriverModule = Preconditions.checkNotNull(addDriverModule);
      return this;
    }

    public Builder applicationProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }
  }

  /**
   * Adapter that turns one application-provider method into a Provider; it calls through on every
   * get and requires a non-null result. The four adapter classes below follow the same pattern.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi
      implements Provider<UserApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
          applicationProvider.provideUserApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager
      implements Provider<PreferenceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      return Preconditions.checkNotNull(
          applicationProvider.providePreferenceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCache
      implements Provider<Cache> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCache(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
      return Preconditions.checkNotNull(
          applicationProvider.provideCache(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The inner feature API is taken from the application level, so this graph never creates its own
   * instance.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideAddDriverInnerFeatureApi
      implements Provider<AddDriverInnerFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideAddDriverInnerFeatureApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public AddDriverInnerFeatureApi get() {
      return Preconditions.checkNotNull(
          applicationProvider.provideAddDriverInnerFeatureApi(),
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
      // A null here surfaces as a NullPointerException while the presenter is being built, inside
      // the first inject.
      return Preconditions.checkNotNull(
          applicationProvider.provideResourceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
