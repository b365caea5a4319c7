/*
 * Wires the login screen's object graph. A Builder collects the modules and the application-level
 * provider, the constructor runs initialize to link one Provider per dependency, and inject pulls
 * a presenter from that graph into a LoginFragment. The nested Provider classes forward each
 * request to ApplicationProvider, while the login objects come from LoginModule factories wrapped
 * in DoubleCheck. Nothing is constructed during initialize: the first inject call builds the whole
 * chain from presenter down to repository, and later calls reuse the instances this component has
 * cached.
 */
package com.welroto.features.login.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.AuthHttpApi;
import com.welroto.di.FeatureModule;
import com.welroto.di.FeatureModule_ProvideFeatureCacheFactory;
import com.welroto.features.login.domain.LoginRepository;
import com.welroto.features.login.presentation.LoginFragment;
import com.welroto.features.login.presentation.LoginFragment_MembersInjector;
import com.welroto.features.login.presentation.LoginInteractor;
import com.welroto.features.login.presentation.LoginPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.smsreceiver.SmsReceiver;
import com.welroto.modules.core.modules.social.FacebookApi;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.core.modules.wsp.WspApi;

import javax.inject.Provider;

public final class DaggerLoginComponent extends LoginComponent {
  /**
   * This field and the four Provider fields below it are given DoubleCheck wrappers in initialize.
   * Each one creates its instance on the first get() and returns that same instance for the life
   * of this component.
   */
  private Provider<FacebookApi> provideFacebookApiProvider;

  private Provider<LoginRepository> provideLoginRepositoryProvider;

  private Provider<SmsReceiver> provideSmsReceiverProvider;

  private Provider<LoginInteractor> provideLoginInteractorProvider;

  private Provider<LoginPresenter> provideLoginPresenterProvider;

  /**
   * These adapter fields don't cache, so each get() asks ApplicationProvider again. They are read
   * only by factories wrapped in DoubleCheck, so in practice each is asked at most once per
   * component.
   */
  private WspApiProvider provideWspApiProvider;

  private AuthApiProvider provideAuthApiProvider;

  /**
   * Not wrapped in DoubleCheck here, so whether the FeatureCache is shared depends on what
   * FeatureModule provides.
   */
  private FeatureModule_ProvideFeatureCacheFactory provideFeatureCacheProvider;

  private PreferenceManagerProvider providePreferenceManagerProvider;

  private ResourceManagerProvider provideResourceManagerProvider;

  private ContextProvider provideContextProvider;

  private EventLoggerProvider provideEventLoggerProvider;

  /**
   * Private, so instances only come from Builder.build, which has already checked the required
   * inputs.
   */
  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory captures the provider fields it is given at creation,
   * so a dependency's field must be set before the factory that uses it, or that factory would
   * hold null and fail on its first get(). For example, the repository factory reads
   * provideWspApiProvider through provideFacebookApiProvider, and all of them are assigned on the
   * lines above it.
   */
  private void initialize(final Builder builder) {
    this.provideWspApiProvider = new WspApiProvider(builder.applicationProvider);
    this.provideAuthApiProvider = new AuthApiProvider(builder.applicationProvider);
    this.provideFeatureCacheProvider = FeatureModule_ProvideFeatureCacheFactory.create(builder.featureModule);
    this.providePreferenceManagerProvider = new PreferenceManagerProvider(builder.applicationProvider);
    this.provideResourceManagerProvider = new ResourceManagerProvider(builder.applicationProvider);
    this.provideFacebookApiProvider = DoubleCheck.provider(LoginModule_ProvideFacebookApiFactory.create(builder.loginModule));
    this.provideLoginRepositoryProvider = DoubleCheck.provider(LoginModule_ProvideLoginRepositoryFactory.create(builder.loginModule, provideWspApiProvider, provideAuthApiProvider, provideFeatureCacheProvider, providePreferenceManagerProvider, provideResourceManagerProvider, provideFacebookApiProvider));
    this.provideContextProvider = new ContextProvider(builder.applicationProvider);
    this.provideSmsReceiverProvider = DoubleCheck.provider(LoginModule_ProvideSmsReceiverFactory.create(builder.loginModule, provideContextProvider));
    this.provideLoginInteractorProvider = DoubleCheck.provider(LoginModule_ProvideLoginInteractorFactory.create(builder.loginModule, provideLoginRepositoryProvider, provideSmsReceiverProvider));
    this.provideEventLoggerProvider = new EventLoggerProvider(builder.applicationProvider);
    // The presenter sits at the top of the chain. Its first get() resolves the interactor, which
    // builds the repository (with WspApi, AuthHttpApi, FeatureCache, PreferenceManager,
    // BaseResourceManager and FacebookApi) and then the SMS receiver from Context. Only after that
    // is the event logger fetched and the presenter constructed.
    this.provideLoginPresenterProvider = DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.create(builder.loginModule, provideLoginInteractorProvider, provideEventLoggerProvider));
  }

  /**
   * Because provideLoginPresenterProvider caches its first result, two fragments injected by one
   * component receive the same presenter.
   */
  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  /**
   * Sets the fragment's mPresenter member through LoginFragment_MembersInjector. inject ignores
   * the returned instance.
   */
  @CanIgnoreReturnValue
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectMPresenter(instance, provideLoginPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private FeatureModule featureModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {
    }

    /**
     * featureModule and applicationProvider are required, and a missing one raises
     * IllegalStateException naming its type. If no loginModule was set, build falls back to a new
     * LoginModule.
     */
    public LoginComponent build() {
      if (featureModule == null) {
        throw new IllegalStateException(FeatureModule.class.getCanonicalName() + " must be set");
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Each setter rejects null with a NullPointerException from checkNotNull as soon as it is
     * called, not later in build. A repeated call replaces the earlier value.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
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
   * Adapts ApplicationProvider.getWspApi to a Provider. The adapters below follow the same shape,
   * each with its own getter.
   */
  private static class WspApiProvider implements Provider<WspApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    WspApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public WspApi get() {
      // Calls the getter on every get() and throws NullPointerException with this message if it
      // returns null. A missing application dependency therefore surfaces when the login graph is
      // first built.
      return Preconditions.checkNotNull(applicationProvider.getWspApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthApiProvider implements Provider<AuthHttpApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    AuthApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public AuthHttpApi get() {
      return Preconditions.checkNotNull(applicationProvider.getAuthApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * Supplies the Context used only by the SMS receiver factory.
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
   * Supplies the logger, which is passed only to the presenter factory.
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
}
