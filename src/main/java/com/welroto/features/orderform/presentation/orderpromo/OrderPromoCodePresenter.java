/*
 * Presenter for the promo-code screen; onPromoCodeChanged returns the text the input should show.
 */
package com.welroto.features.orderform.presentation.orderpromo;

import com.welroto.modules.base.BasePresenter;

public interface OrderPromoCodePresenter extends BasePresenter<OrderPromoCodeView> {

  void onBackClicked();

  String onPromoCodeChanged(String promoCode);

  void onPromoCodeSubmitClicked();
}
