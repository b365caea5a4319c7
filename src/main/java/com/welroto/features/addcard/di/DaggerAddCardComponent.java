/*
 * Implements AddCardComponent by wiring providers. Three adapters pull PaymentApi,
 * PreferenceManager and CardsDao from the application-level ApplicationProvider. These feed the
 * repository, interactor and presenter factories, each wrapped in DoubleCheck so it is built once
 * per component. inject then places the presenter into AddCardFragment. The Builder must receive
 * an AddCardModule and an ApplicationProvider before build.
 */
package com.welroto.features.addcard.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.PaymentApi;
import com.welroto.di.FeatureModule;
import com.welroto.features.addcard.domain.AddCardRepository;
import com.welroto.features.addcard.presentation.AddCardFragment;
import com.welroto.features.addcard.presentation.AddCardFragment_MembersInjector;
import com.welroto.features.addcard.presentation.AddCardInteractor;
import com.welroto.features.addcard.presentation.AddCardPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.CardsDao;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class DaggerAddCardComponent extends AddCardComponent {
  /**
   * Unscoped, like the other two application-level providers: each get asks the
   * ApplicationProvider again.
   */
  private Provider<PaymentApi> providePaymentApiProvider;

  private Provider<CardsDao> provideCardsDaoProvider;

  private Provider<PreferenceManager> providePreferenceManagerProvider;

  private Provider<AddCardRepository> provideAddCardRepositoryProvider;

  private Provider<AddCardInteractor> provideAddCardInteractorProvider;

  private Provider<AddCardPresenter> provideAddDriverNotePresenterProvider;

  /**
   * Private, so instances come only from Builder.build after its checks.
   */
  private DaggerAddCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the current field values, so a provider assigned
   * later would be captured as null. The three application-level adapters come first, then the
   * repository, interactor and presenter.
   */
  private void initialize(final Builder builder) {
    this.providePaymentApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePaymentApi(
            builder.applicationProvider);
    this.providePreferenceManagerProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(
            builder.applicationProvider);
    this.provideCardsDaoProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCardsDao(
            builder.applicationProvider);
    // DoubleCheck makes the first get build the repository and every later get return that same
    // object, with locking for concurrent callers.
    this.provideAddCardRepositoryProvider =
        DoubleCheck.provider(
            AddCardModule_ProvideAddCardRepositoryFactory.create(
                builder.addCardModule,
                providePaymentApiProvider,
                providePreferenceManagerProvider,
                provideCardsDaoProvider));
    this.provideAddCardInteractorProvider =
        DoubleCheck.provider(
            AddCardModule_ProvideAddCardInteractorFactory.create(
                builder.addCardModule, provideAddCardRepositoryProvider));
    this.provideAddDriverNotePresenterProvider =
        DoubleCheck.provider(
            AddCardModule_ProvideAddDriverNotePresenterFactory.create(
                builder.addCardModule, provideAddCardInteractorProvider));
  }

  @Override
  public void inject(AddCardFragment addCardFragment) {
    injectAddCardFragment(addCardFragment);
  }

  @CanIgnoreReturnValue
  private AddCardFragment injectAddCardFragment(AddCardFragment instance) {
    AddCardFragment_MembersInjector.injectMPresenter(
        instance, provideAddDriverNotePresenterProvider.get());
    return instance;
  }

  /**
   * Collects inputs before build, and each setter returns this for chaining. A Builder can only be
   * created through builder().
   */
  public static final class Builder {
    private AddCardModule addCardModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {}

    /**
     * Only the two required inputs are checked; featureModule is not required because nothing is
     * kept from it.
     */
    public AddCardComponent build() {
      if (addCardModule == null) {
        throw new IllegalStateException(
            AddCardModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(
            ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddCardComponent(this);
    }

    public Builder addCardModule(AddCardModule addCardModule) {
      // Null is rejected at once with NullPointerException rather than being deferred to build.
      this.addCardModule = Preconditions.checkNotNull(addCardModule);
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
   * Adapts ApplicationProvider.getPaymentApi to a Provider. Each get calls through and throws
   * NullPointerException if the application component returns null.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePaymentApi
      implements Provider<PaymentApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePaymentApi(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PaymentApi get() {
      return Preconditions.checkNotNull(
          applicationProvider.getPaymentApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getPreferenceManager: it calls through on every get and rejects null.
   */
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
          applicationProvider.getPreferenceManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getCardsDao: it calls through on every get and rejects null.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCardsDao
      implements Provider<CardsDao> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCardsDao(
        ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public CardsDao get() {
      return Preconditions.checkNotNull(
          applicationProvider.getCardsDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
