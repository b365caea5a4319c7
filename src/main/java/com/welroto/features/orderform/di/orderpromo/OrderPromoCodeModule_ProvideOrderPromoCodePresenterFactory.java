/*
 * Dagger Factory for OrderPromoCodePresenter that holds the module and five Providers. On each
 * get() it resolves them all and passes the results to
 * OrderPromoCodeModule.provideOrderPromoCodePresenter. The static create method wires a factory
 * from providers, and the static proxy calls the module with objects the caller already resolved.
 * Both paths reject a null presenter, and no instance is kept between calls.
 */
package com.welroto.features.orderform.di.orderpromo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeInteractor;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodePresenter;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.validator.Validator;

import javax.inject.Provider;

public final class OrderPromoCodeModule_ProvideOrderPromoCodePresenterFactory
    implements Factory<OrderPromoCodePresenter> {
  private final OrderPromoCodeModule module;

  /**
   * Feeds the module's first parameter, named t, which the module passes last to the presenter
   * constructor.
   */
  private final Provider<BaseResourceManager> resourceManagerProvider;

  /**
   * Supplies the form-wide OrderFormInteractor, not the promo code one, which comes from
   * orderPromoCodeInteractorProvider.
   */
  private final Provider<OrderFormInteractor> interactorProvider;

  private final Provider<OrderPromoCodeInteractor> orderPromoCodeInteractorProvider;

  private final Provider<OrderFormNavigator> navigatorProvider;

  private final Provider<Validator> validatorProvider;

  public OrderPromoCodeModule_ProvideOrderPromoCodePresenterFactory(
      OrderPromoCodeModule module,
      Provider<BaseResourceManager> resourceManagerProvider,
      Provider<OrderFormInteractor> interactorProvider,
      Provider<OrderPromoCodeInteractor> orderPromoCodeInteractorProvider,
      Provider<OrderFormNavigator> navigatorProvider,
      Provider<Validator> validatorProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.interactorProvider = interactorProvider;
    this.orderPromoCodeInteractorProvider = orderPromoCodeInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public OrderPromoCodePresenter get() {
    // Arguments are evaluated left to right, so the resource manager resolves first, then the form
    // interactor, promo interactor, navigator and validator. A null presenter triggers a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOrderPromoCodePresenter(
            resourceManagerProvider.get(),
            interactorProvider.get(),
            orderPromoCodeInteractorProvider.get(),
            navigatorProvider.get(),
            validatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Arguments are positional, so callers must pass providers in the constructor's order, which
   * mirrors the module method's parameter order.
   */
  public static OrderPromoCodeModule_ProvideOrderPromoCodePresenterFactory create(
      OrderPromoCodeModule module,
      Provider<BaseResourceManager> resourceManagerProvider,
      Provider<OrderFormInteractor> interactorProvider,
      Provider<OrderPromoCodeInteractor> orderPromoCodeInteractorProvider,
      Provider<OrderFormNavigator> navigatorProvider,
      Provider<Validator> validatorProvider) {
    return new OrderPromoCodeModule_ProvideOrderPromoCodePresenterFactory(
        module,
        resourceManagerProvider,
        interactorProvider,
        orderPromoCodeInteractorProvider,
        navigatorProvider,
        validatorProvider);
  }

  /** Proxies {@link OrderPromoCodeModule#provideOrderPromoCodePresenter}. */
  public static OrderPromoCodePresenter proxyProvideOrderPromoCodePresenter(
      OrderPromoCodeModule instance,
      BaseResourceManager t,
      OrderFormInteractor orderFormInteractor,
      OrderPromoCodeInteractor promoCodeInteractor,
      OrderFormNavigator navigator,
      Validator validator) {
    // Passes the caller's objects straight through in the module's order, t first, with the same
    // null check as get().
    return Preconditions.checkNotNull(
        instance.provideOrderPromoCodePresenter(
            t, orderFormInteractor, promoCodeInteractor, navigator, validator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
