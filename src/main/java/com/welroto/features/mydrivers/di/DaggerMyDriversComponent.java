/*
 * Wires the my-drivers feature graph for one fragment: repository, then interactor, then
 * presenter, plus the feature APIs that MyDriversFragment receives by injection. Every external
 * dependency comes from the ApplicationProvider through small adapter providers, or from the
 * FeatureModule for the cache. The repository, interactor and presenter are wrapped in
 * DoubleCheck, so each is created once per component instance and shared by every inject call on
 * it. A component can only be built through Builder, which requires a FeatureModule and an
 * ApplicationProvider.
 */
package com.welroto.features.mydrivers.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.ShareHttpApi;
import com.welroto.api.UserApi;
import com.welroto.di.FeatureModule;
import com.welroto.di.FeatureModule_ProvideFeatureCacheFactory;
import com.welroto.features.mydrivers.domain.MyDriversRepository;
import com.welroto.features.mydrivers.presentation.MyDriversFragment;
import com.welroto.features.mydrivers.presentation.MyDriversFragment_MembersInjector;
import com.welroto.features.mydrivers.presentation.MyDriversInteractor;
import com.welroto.features.mydrivers.presentation.MyDriversPresenter;
import com.welroto.modules.core.di.ComponentInterfaces.ApplicationProvider;
import com.welroto.modules.core.features.adddriver.AddDriverFeatureApi;
import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerMyDriversComponent extends MyDriversComponent {
  /**
   * Kept so that injection can ask the ApplicationProvider for feature APIs directly, outside the
   * provider chain.
   */
  private ApplicationProvider applicationProvider;

  private ProvideUserApi provideUserApiProvider;

  private ProvideShareApi provideShareApiProvider;

  private ProvidePreferenceManager providePreferenceManagerProvider;

  private FeatureModule_ProvideFeatureCacheFactory provideFeatureCacheProvider;

  /**
   * Memoised by DoubleCheck, so the interactor and the presenter both see the same repository for
   * the life of this component.
   */
  private Provider<MyDriversRepository> provideMyDriversRepositoryProvider;

  private Provider<MyDriversInteractor> provideMyDriversInteractorProvider;

  private ProvideAddDriverFeatureApi provideAddDriverFeatureApiProvider;

  private ProvideDriverCardFeatureApi provideDriverCardFeatureApiProvider;

  private ProvideEndTripFeatureApi provideEndTripFeatureApiProvider;

  private ProvideAddDriverNoteFeatureApi provideAddDriverNoteFeatureApiProvider;

  /**
   * Memoised, so every fragment injected by this component receives the same presenter instance.
   */
  private Provider<MyDriversPresenter> provideMyDriversPresenterProvider;

  private DaggerMyDriversComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each factory captures the provider objects passed to it. The leaf
   * providers must be assigned before the repository factory, the repository provider before the
   * interactor, and the interactor provider before the presenter. A later assignment would hand a
   * factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideUserApiProvider = new ProvideUserApi(builder.applicationProvider);
    this.provideShareApiProvider = new ProvideShareApi(builder.applicationProvider);
    this.providePreferenceManagerProvider = new ProvidePreferenceManager(builder.applicationProvider);
    // The cache comes from the FeatureModule that the caller passed in, not from the
    // ApplicationProvider.
    this.provideFeatureCacheProvider = FeatureModule_ProvideFeatureCacheFactory.create(builder.featureModule);
    // Nothing is created here. The repository is built on the first get(), which happens when the
    // presenter is first requested.
    this.provideMyDriversRepositoryProvider =
        DoubleCheck.provider(
            MyDriversModule_ProvideMyDriversRepositoryFactory.create(
                builder.myDriversModule, provideUserApiProvider, provideShareApiProvider, providePreferenceManagerProvider, provideFeatureCacheProvider));
    this.provideMyDriversInteractorProvider =
        DoubleCheck.provider(
            MyDriversModule_ProvideMyDriversInteractorFactory.create(
                builder.myDriversModule, provideMyDriversRepositoryProvider));
    this.provideAddDriverFeatureApiProvider = new ProvideAddDriverFeatureApi(builder.applicationProvider);
    this.provideDriverCardFeatureApiProvider = new ProvideDriverCardFeatureApi(builder.applicationProvider);
    this.provideEndTripFeatureApiProvider = new ProvideEndTripFeatureApi(builder.applicationProvider);
    this.provideAddDriverNoteFeatureApiProvider = new ProvideAddDriverNoteFeatureApi(builder.applicationProvider);
    this.provideMyDriversPresenterProvider =
        DoubleCheck.provider(
            MyDriversModule_ProvideMyDriversPresenterFactory.create(
                builder.myDriversModule, provideMyDriversInteractorProvider, provideAddDriverFeatureApiProvider,
                provideDriverCardFeatureApiProvider, provideEndTripFeatureApiProvider,
                provideAddDriverNoteFeatureApiProvider));
    // Only the fragment injection reads this field. It is set last because initialize needs only
    // the builder's copy.
    this.applicationProvider = builder.applicationProvider;
  }

  @Override
  public void inject(MyDriversFragment fragment) {
    // Every call on this component injects the same presenter but asks the ApplicationProvider
    // again for the two feature APIs.
    injectMyDriversFragment(fragment);
  }

  @CanIgnoreReturnValue
  private MyDriversFragment injectMyDriversFragment(MyDriversFragment instance) {
    // The presenter is injected first. The get() call here is what triggers building the
    // repository, interactor and presenter on the first injection.
    MyDriversFragment_MembersInjector.injectMPresenter(
        instance, provideMyDriversPresenterProvider.get());
    // This fetches the API directly instead of through provideDriverCardFeatureApiProvider. If the
    // ApplicationProvider returns null, it fails with a NullPointerException carrying this
    // message.
    MyDriversFragment_MembersInjector.injectMDriverCardFeatureApi(
        instance,
        checkNotNull(
            applicationProvider.provideDriverCardFeatureApi(),
            "Cannot return null from a non-@Nullable component method"));
    MyDriversFragment_MembersInjector.injectMAddDriverFeatureApi(
        instance,
        checkNotNull(
            applicationProvider.provideAddDriverFeatureApi(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the modules and the ApplicationProvider. The setters reject null immediately, and
   * build() checks that the required pieces are present.
   */
  public static final class Builder {
    private MyDriversModule myDriversModule;

    private FeatureModule featureModule;

    private ApplicationProvider applicationProvider;

    private Builder() {}

    /**
     * The FeatureModule is checked before the ApplicationProvider. If both are missing, the error
     * names FeatureModule.
     */
    public MyDriversComponent build() {
      if (featureModule == null) {
        throw new IllegalStateException(FeatureModule.class.getCanonicalName() + " must be set");
      }
      // The MyDriversModule is optional because it has no arguments, so a default instance is
      // created when none was set.
      if (myDriversModule == null) {
        this.myDriversModule = new MyDriversModule();
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyDriversComponent(this);
    }

    public Builder myDriversModule(MyDriversModule myDriversModule) {
      // checkNotNull throws at once on null, so a null module never reaches build().
      this.myDriversModule = checkNotNull(myDriversModule);
      return this;
    }

    public Builder featureModule(FeatureModule featureModule) {
      this.featureModule = checkNotNull(featureModule);
      return this;
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = checkNotNull(applicationProvider);
      return this;
    }
  }

  /**
   * Like each nested provider below, this adapter forwards to the ApplicationProvider on every
   * get() without caching. It turns a null result into a NullPointerException with a fixed
   * message.
   */
  private static class ProvideAddDriverNoteFeatureApi implements Provider<AddDriverNoteFeatureApi> {
    private final ApplicationProvider applicationProvider;

    ProvideAddDriverNoteFeatureApi(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public AddDriverNoteFeatureApi get() {
      // This provider is called only when the memoised presenter is first built, so the
      // ApplicationProvider is asked once per component for this API.
      return checkNotNull(
          applicationProvider.provideAddDriverNoteFeatureApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideEndTripFeatureApi implements Provider<EndTripFeatureApi> {
    private final ApplicationProvider applicationProvider;

    ProvideEndTripFeatureApi(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public EndTripFeatureApi get() {
      return checkNotNull(
          applicationProvider.provideEndTripFeatureApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideDriverCardFeatureApi implements Provider<DriverCardFeatureApi> {
    private final ApplicationProvider applicationProvider;

    ProvideDriverCardFeatureApi(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public DriverCardFeatureApi get() {
      return checkNotNull(
          applicationProvider.provideDriverCardFeatureApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideAddDriverFeatureApi implements Provider<AddDriverFeatureApi> {
    private final ApplicationProvider applicationProvider;

    ProvideAddDriverFeatureApi(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public AddDriverFeatureApi get() {
      return checkNotNull(
          applicationProvider.provideAddDriverFeatureApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideUserApi implements Provider<UserApi> {
    private final ApplicationProvider applicationProvider;

    ProvideUserApi(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public UserApi get() {
      // This is asked only when the memoised repository is first built, so one UserApi is captured
      // per component.
      return checkNotNull(
          applicationProvider.provideUserApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideShareApi implements Provider<ShareHttpApi> {
    private final ApplicationProvider applicationProvider;

    ProvideShareApi(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public ShareHttpApi get() {
      return checkNotNull(
          applicationProvider.provideShareApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvidePreferenceManager implements Provider<PreferenceManager> {
    private final ApplicationProvider applicationProvider;

    ProvidePreferenceManager(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      // The repository keeps the PreferenceManager it receives and reads the token from it on each
      // request, so one lookup per component is enough.
      return checkNotNull(
          applicationProvider.providePreferenceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
