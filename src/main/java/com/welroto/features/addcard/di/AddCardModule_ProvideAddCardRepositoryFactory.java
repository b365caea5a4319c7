/*
 * Supplies AddCardRepository from AddCardModule. On each get, the three dependency providers are
 * resolved in the order PaymentApi, PreferenceManager, CardsDao. They are then passed to
 * proxyProvideAddCardRepository, which invokes the module and throws NullPointerException on a
 * null result. The factory caches nothing; DaggerAddCardComponent wraps it in DoubleCheck so the
 * repository is built once per component.
 */
package com.welroto.features.addcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.PaymentApi;
import com.welroto.features.addcard.domain.AddCardRepository;
import com.welroto.modules.core.modules.persistance.CardsDao;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class AddCardModule_ProvideAddCardRepositoryFactory
    implements Factory<AddCardRepository> {
  private final AddCardModule module;

  private final Provider<PaymentApi> paymentApiProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<CardsDao> cardsDaoProvider;

  /**
   * The constructor and create take the providers in the same order as the module method's
   * parameters: PaymentApi, PreferenceManager, CardsDao.
   */
  public AddCardModule_ProvideAddCardRepositoryFactory(
      AddCardModule module,
      Provider<PaymentApi> paymentApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<CardsDao> cardsDaoProvider) {
    this.module = module;
    this.paymentApiProvider = paymentApiProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.cardsDaoProvider = cardsDaoProvider;
  }

  @Override
  public AddCardRepository get() {
    return proxyProvideAddCardRepository(
        module,
        paymentApiProvider.get(),
        preferenceManagerProvider.get(),
        cardsDaoProvider.get());
  }

  public static AddCardModule_ProvideAddCardRepositoryFactory create(
      AddCardModule module,
      Provider<PaymentApi> paymentApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<CardsDao> cardsDaoProvider) {
    return new AddCardModule_ProvideAddCardRepositoryFactory(
        module, paymentApiProvider, preferenceManagerProvider, cardsDaoProvider);
  }

  /**
   * Static helper usable without a factory instance. The module's scope annotation has no effect
   * on this path, so each call builds a new AddCardRepositoryImpl.
   */
  public static AddCardRepository proxyProvideAddCardRepository(
      AddCardModule instance,
      PaymentApi paymentApi,
      PreferenceManager preferenceManager,
      CardsDao cardsDao) {
    return Preconditions.checkNotNull(
        instance.provideAddCardRepository(paymentApi, preferenceManager, cardsDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
