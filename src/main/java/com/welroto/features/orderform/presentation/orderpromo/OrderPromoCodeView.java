/*
 * Callbacks the presenter uses to drive the promo-code screen, plus EMPTY, an implementation whose
 * callbacks do nothing.
 */
package com.welroto.features.orderform.presentation.orderpromo;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;
import com.welroto.modules.core.features.orderform.PromoCode;

public interface OrderPromoCodeView extends BaseView {

  void showPromoCode(PromoCode promoCode);

  void showPromoCodeValidateError();

  void hidePromoCodeValidateError();

  void hideKeyboard();

  /**
   * Enables or disables the submit control.
   */
  void setPromoCodeCheckedFeatureEnabled(boolean value);

  /**
   * true focuses the input and puts the caret at the end; false clears focus.
   */
  void setPromoCodeInputFocused(boolean requestFocus);

  void showKeyboardOnPromoCodeInput();

  void showPromoCodeError(String errorMessage);

  /**
   * Every callback does nothing, so calls made through it have no effect. getLifecycle returns
   * null and isRestored returns false, so callers reading them must accept those values.
   */
  class EMPTY implements OrderPromoCodeView {

    @Override
    public void showPromoCode(PromoCode promoCode) {

    }

    @Override
    public void showPromoCodeValidateError() {

    }

    @Override
    public void hidePromoCodeValidateError() {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void setPromoCodeCheckedFeatureEnabled(boolean value) {

    }

    @Override
    public void setPromoCodeInputFocused(boolean requestFocus) {

    }

    @Override
    public void showKeyboardOnPromoCodeInput() {

    }

    @Override
    public void showPromoCodeError(String errorMessage) {

    }

    @Override
    public Lifecycle getLifecycle() {
      return null;
    }

    @Override
    public boolean isRestored() {
      return false;
    }
  }
}
