/*
 * Exposes provideOrderLanguagesPresenter as a Factory. get asks the interactor provider and the
 * inner feature API provider for their values, passes both to the module, and rejects a null
 * presenter with NullPointerException. The factory caches nothing itself; the component wraps it
 * in DoubleCheck so the dialog gets one presenter per component. create only stores the providers,
 * and no value is built until get is called.
 */
package com.welroto.features.orderlanguages.di;

import com.welroto.features.orderlanguages.api.OrderLanguagesInnerFeatureApi;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesInteractor;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderLanguagesModule_ProvideOrderLanguagesPresenterFactory implements Factory<OrderLanguagesPresenter> {
  private final OrderLanguagesModule module;

  /**
   * In the component this is the scoped interactor provider, so repeated gets return the same
   * interactor.
   */
  private final Provider<OrderLanguagesInteractor> interactorProvider;

  /**
   * In the component this provider asks the application provider anew on each get.
   */
  private final Provider<OrderLanguagesInnerFeatureApi> orderLanguagesInnerFeatureApiProvider;

  public OrderLanguagesModule_ProvideOrderLanguagesPresenterFactory(OrderLanguagesModule module,
      Provider<OrderLanguagesInteractor> interactorProvider,
      Provider<OrderLanguagesInnerFeatureApi> orderLanguagesInnerFeatureApiProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.orderLanguagesInnerFeatureApiProvider = orderLanguagesInnerFeatureApiProvider;
  }

  @Override
  public OrderLanguagesPresenter get() {
    // Java evaluates the arguments left to right. The interactor is fetched first, which on a
    // first call also builds the repository, and the inner feature API is fetched after it.
    return Preconditions.checkNotNull(module.provideOrderLanguagesPresenter(interactorProvider.get(), orderLanguagesInnerFeatureApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderLanguagesModule_ProvideOrderLanguagesPresenterFactory create(OrderLanguagesModule module,
      Provider<OrderLanguagesInteractor> interactorProvider,
      Provider<OrderLanguagesInnerFeatureApi> orderLanguagesInnerFeatureApiProvider) {
    return new OrderLanguagesModule_ProvideOrderLanguagesPresenterFactory(module, interactorProvider, orderLanguagesInnerFeatureApiProvider);
  }

  /**
   * Applies the same null check as get, but uses the interactor and inner feature API given by the
   * caller instead of the providers.
   */
  public static OrderLanguagesPresenter proxyProvideOrderLanguagesPresenter(OrderLanguagesModule instance,
      OrderLanguagesInteractor interactor, OrderLanguagesInnerFeatureApi orderLanguagesInnerFeatureApi) {
    return Preconditions.checkNotNull(instance.provideOrderLanguagesPresenter(interactor, orderLanguagesInnerFeatureApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
