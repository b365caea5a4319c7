/*
 * Wires the change-payment object graph for one fragment. initialize builds providers that read
 * the payment API, order API, preference manager and inner feature API from the application
 * provider on every request. It then stacks the repository, interactor and presenter factories on
 * top, each wrapped in DoubleCheck so each is created once per component. inject then sets the
 * fragment's add-card API and presenter. The Builder must receive both the module and the
 * application provider before build, or build throws IllegalStateException.
 */
package com.welroto.features.changepayment.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.OrderApi;
import com.welroto.api.PaymentApi;
import com.welroto.features.changepayment.api.ChangePaymentFeatureInnerApi;
import com.welroto.features.changepayment.domain.ChangePaymentRepository;
import com.welroto.features.changepayment.presentation.ChangePaymentFragment;
import com.welroto.features.changepayment.presentation.ChangePaymentFragment_MembersInjector;
import com.welroto.features.changepayment.presentation.ChangePaymentInteractor;
import com.welroto.features.changepayment.presentation.ChangePaymentPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class DaggerChangePaymentComponent extends ChangePaymentComponent {
  /**
   * Kept for inject, which reads the add-card feature API from it directly rather than through a
   * provider field.
   */
  private ComponentInterfaces.ApplicationProvider applicationProvider;

  private PaymentApiProvider providePaymentApiProvider;

  private OrderApiProvider provideCreateOrderApiProvider;

  private PreferenceManagerProvider providePreferenceManagerProvider;

  private Provider<ChangePaymentRepository> provideChangePaymentRepositoryProvider;

  private Provider<ChangePaymentInteractor> provideChangePaymentInteractorProvider;

  private ChangePaymentFeatureInnerApiProvider provideChangePaymentFeatureInnerApiProvider;

  private Provider<ChangePaymentPresenter> provideChangePaymentPresenterProvider;

  private DaggerChangePaymentComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order matters. Each create call captures the provider fields as they stand, so
   * the repository provider must exist before the interactor's and the interactor's before the
   * presenter's. Reordering would pass null providers and fail at the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationProvider = builder.applicationProvider;
    this.providePaymentApiProvider = new PaymentApiProvider(builder.applicationProvider);
    this.provideCreateOrderApiProvider = new OrderApiProvider(builder.applicationProvider);
    this.providePreferenceManagerProvider = new PreferenceManagerProvider(builder.applicationProvider);
    // DoubleCheck caches the first result and returns it on every later get, so one repository
    // instance serves this component.
    this.provideChangePaymentRepositoryProvider = DoubleCheck.provider(ChangePaymentModule_ProvideChangePaymentRepositoryFactory.create(builder.changePaymentModule, providePaymentApiProvider, provideCreateOrderApiProvider, providePreferenceManagerProvider));
    // Built on the cached repository provider, so the interactor is created once and always holds
    // that single repository.
    this.provideChangePaymentInteractorProvider = DoubleCheck.provider(ChangePaymentModule_ProvideChangePaymentInteractorFactory.create(builder.changePaymentModule, provideChangePaymentRepositoryProvider));
    // Not wrapped in DoubleCheck, so each presenter creation reads the inner feature API from the
    // application provider again.
    this.provideChangePaymentFeatureInnerApiProvider = new ChangePaymentFeatureInnerApiProvider(builder.applicationProvider);
    // The cached presenter means repeated inject calls on this component hand every fragment the
    // same presenter instance.
    this.provideChangePaymentPresenterProvider = DoubleCheck.provider(ChangePaymentModule_ProvideChangePaymentPresenterFactory.create(builder.changePaymentModule, provideChangePaymentInteractorProvider, provideChangePaymentFeatureInnerApiProvider));
  }

  @Override
  public void inject(ChangePaymentFragment fragment) {
    injectChangePaymentFragment(fragment);
  }

  @CanIgnoreReturnValue
  private ChangePaymentFragment injectChangePaymentFragment(ChangePaymentFragment instance) {
    // The add-card feature API is fetched again on each inject, and a null value throws
    // NullPointerException.
    ChangePaymentFragment_MembersInjector.injectMAddCardFeatureApi(instance, Preconditions.checkNotNull(applicationProvider.provideAddCardFeatureApi(), "Cannot return null from a non-@Nullable component method"));
    ChangePaymentFragment_MembersInjector.injectMPresenter(instance, provideChangePaymentPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChangePaymentModule changePaymentModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {
    }

    public ChangePaymentComponent build() {
      // Both setters must have been called. A missing module or application provider fails here
      // rather than later inside a provider.
      if (changePaymentModule == null) {
        throw new IllegalStateException(ChangePaymentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePaymentComponent(this);
    }

    public Builder changePaymentModule(ChangePaymentModule changePaymentModule) {
      // Passing null throws NullPointerException immediately, so build's null checks only catch
      // setters that were never called.
      this.changePaymentModule = Preconditions.checkNotNull(changePaymentModule);
      return this;
    }

    public Builder applicationProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }
  }

  /**
   * Each get calls providePaymentApi anew with no caching. A null result throws
   * NullPointerException.
   */
  private static class PaymentApiProvider implements Provider<PaymentApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    PaymentApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PaymentApi get() {
      return Preconditions.checkNotNull(applicationProvider.providePaymentApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OrderApiProvider implements Provider<OrderApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    OrderApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderApi get() {
      // The OrderApi dependency comes from provideCreateOrderApi on the application provider, with
      // the same null check.
      return Preconditions.checkNotNull(applicationProvider.provideCreateOrderApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferenceManagerProvider implements Provider<PreferenceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    PreferenceManagerProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      // The preference manager is read through getPreferenceManager on every request, with the
      // same null check.
      return Preconditions.checkNotNull(applicationProvider.getPreferenceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChangePaymentFeatureInnerApiProvider implements Provider<ChangePaymentFeatureInnerApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    ChangePaymentFeatureInnerApiProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public ChangePaymentFeatureInnerApi get() {
      // The result is read again on each presenter creation, because this provider is not wrapped
      // in DoubleCheck.
      return Preconditions.checkNotNull(applicationProvider.provideChangePaymentFeatureInnerApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
