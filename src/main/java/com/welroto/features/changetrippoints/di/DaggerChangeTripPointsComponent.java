/*
 * Implements the feature component by wiring the module's three factories into providers and
 * injecting a fragment from them. Builder collects the module and the application provider, and
 * the constructor then runs initialize. initialize creates the providers in dependency order:
 * preference manager and order API, then repository, interactor, inner API and presenter.
 * Repository, interactor and presenter providers are wrapped in DoubleCheck, so each is created at
 * most once per component instance and then shared. The three small adapter providers ask the
 * application provider again on every get.
 */
package com.welroto.features.changetrippoints.di;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.OrderApi;
import com.welroto.features.changetrippoints.api.ChangeTripPointsFeatureInnerApi;
import com.welroto.features.changetrippoints.domain.ChangeTripPointsRepository;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsFragment;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsFragment_MembersInjector;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsInteractor;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class DaggerChangeTripPointsComponent extends ChangeTripPointsComponent {
  /**
   * Set at the end of initialize and read only when injecting, to fetch the select-point feature
   * API.
   */
  private ComponentInterfaces.ApplicationProvider applicationProvider;

  private PreferenceManagerProvider providePreferenceManagerProvider;

  private OrderApiProvider provideCreateOrderApiProvider;

  private Provider<ChangeTripPointsRepository> provideChangePaymentRepositoryProvider;

  private Provider<ChangeTripPointsInteractor> provideChangePaymentInteractorProvider;

  private ChangeTripPointsFeatureInnerApiProvider provideChangeTripPointsFeatureInnerApiProvider;

  private Provider<ChangeTripPointsPresenter> provideChangePaymentPresenterProvider;

  private DaggerChangeTripPointsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory is created with providers assigned on earlier lines, so
   * moving an assignment below its user would pass a null provider into that factory.
   */
  private void initialize(final Builder builder) {
    this.providePreferenceManagerProvider =
        new PreferenceManagerProvider(builder.applicationProvider);
    this.provideCreateOrderApiProvider = new OrderApiProvider(builder.applicationProvider);
    // DoubleCheck memoizes the first repository built, so the interactor and any later request
    // share it.
    this.provideChangePaymentRepositoryProvider =
        DoubleCheck.provider(
            ChangeTripPointsModule_ProvideChangePaymentRepositoryFactory.create(
                builder.changeTripPointsModule,
                providePreferenceManagerProvider,
                provideCreateOrderApiProvider));
    // The interactor factory receives the cached repository provider, so the interactor is built
    // on the single shared repository.
    this.provideChangePaymentInteractorProvider =
        DoubleCheck.provider(
            ChangeTripPointsModule_ProvideChangePaymentInteractorFactory.create(
                builder.changeTripPointsModule, provideChangePaymentRepositoryProvider));
    this.provideChangeTripPointsFeatureInnerApiProvider =
        new ChangeTripPointsFeatureInnerApiProvider(builder.applicationProvider);
    this.provideChangePaymentPresenterProvider =
        DoubleCheck.provider(
            ChangeTripPointsModule_ProvideChangePaymentPresenterFactory.create(
                builder.changeTripPointsModule,
                provideChangePaymentInteractorProvider,
                provideChangeTripPointsFeatureInnerApiProvider));
    this.applicationProvider = builder.applicationProvider;
  }

  @Override
  public void inject(ChangeTripPointsFragment fragment) {
    injectChangeTripPointsFragment(fragment);
  }

  @CanIgnoreReturnValue
  private ChangeTripPointsFragment injectChangeTripPointsFragment(
      ChangeTripPointsFragment instance) {
    // The presenter comes from the cached provider, so injecting a second fragment with the same
    // component gives it the same presenter instance.
    ChangeTripPointsFragment_MembersInjector.injectMPresenter(
        instance, provideChangePaymentPresenterProvider.get());
    // The select-point feature API is not cached; it is fetched from the application provider on
    // every injection and must not be null.
    ChangeTripPointsFragment_MembersInjector.injectMSelectPointFeatureApi(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.getSelectPointFeatureApi(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ChangeTripPointsModule changeTripPointsModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {}

    /**
     * Both inputs are required; a missing one throws IllegalStateException naming its type, before
     * any provider is created.
     */
    public ChangeTripPointsComponent build() {
      if (changeTripPointsModule == null) {
        throw new IllegalStateException(ChangeTripPointsModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeTripPointsComponent(this);
    }

    public Builder changeTripPointsModule(ChangeTripPointsModule changeTripPointsModule) {
      // Null is rejected here with NullPointerException, earlier than the check in build.
      this.changeTripPointsModule = Preconditions.checkNotNull(changeTripPointsModule);
      return this;
    }

    public Builder applicationProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }
  }

  /**
   * Adapts the application provider to a Provider so the repository factory can take it; each get
   * calls getPreferenceManager again and rejects null.
   */
  private static class PreferenceManagerProvider implements Provider<PreferenceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    PreferenceManagerProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      return Preconditions.checkNotNull(
          applicationProvider.getPreferenceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern for getOrderApi: nothing is cached, and a null result throws
   * NullPointerException.
   */
  private static class OrderApiProvider implements Provider<OrderApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    OrderApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderApi get() {
      return Preconditions.checkNotNull(
          applicationProvider.getOrderApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern for getChangeTripPointsFeatureInnerApi, whose result goes to the
   * presenter factory.
   */
  private static class ChangeTripPointsFeatureInnerApiProvider
      implements Provider<ChangeTripPointsFeatureInnerApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    ChangeTripPointsFeatureInnerApiProvider(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public ChangeTripPointsFeatureInnerApi get() {
      return Preconditions.checkNotNull(
          applicationProvider.getChangeTripPointsFeatureInnerApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
