/*
 * Drives the promo-code screen. When the view attaches, it loads the order detail on an io thread
 * and stores its promo code in the promo-code interactor; back on the main thread it shows the
 * code and its validity and focuses the input with the keyboard. Each edit becomes the
 * interactor's query, and submit is enabled only for a non-empty value that differs from the
 * stored code; invalid text is swapped for the validator's normalised form. Submitting checks the
 * code; on completion the code is copied into the order-form interactor before navigating back,
 * and failures map known API error codes to localized dialog messages.
 */
package com.welroto.features.orderform.presentation.orderpromo;

import android.text.TextUtils;

import com.welroto.R;
import com.welroto.api.ApiError;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.dto.OrderDetail;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.features.orderform.PromoCode;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.validator.OrderPromoCodeValidator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderPromoCodePresenterImpl extends BasePresenterImpl<OrderPromoCodeView>
    implements OrderPromoCodePresenter {

  private final OrderPromoCodeInteractor mOrderPromoCodeInteractor;
  private final OrderFormInteractor mFormInteractor;
  private final OrderFormNavigator mNavigator;
  private final OrderPromoCodeValidator mValidator;
  private final BaseResourceManager mResourceManager;

  public OrderPromoCodePresenterImpl(OrderPromoCodeView mView,
      OrderFormInteractor formInteractor,
      OrderPromoCodeInteractor orderPromoCodeInteractor,
      OrderFormNavigator navigator, OrderPromoCodeValidator validator,
      BaseResourceManager resourceManager) {
    super(mView);
    mFormInteractor = formInteractor;
    mOrderPromoCodeInteractor = orderPromoCodeInteractor;
    mNavigator = navigator;
    mValidator = validator;
    mResourceManager = resourceManager;
  }

  @Override
  public void onBackClicked() {
    // The keyboard is hidden before navigation, while the input still exists.
    getView().hideKeyboard();
    mNavigator.navigateToOrderDetailView();
  }

  @Override
  public String onPromoCodeChanged(String promoCode) {
    OrderPromoCodeView view = getView();
    boolean promoCodeEmpty = TextUtils.isEmpty(promoCode);
    // Example: an input equal to the stored code, or an empty input, leaves submit disabled.
    view.setPromoCodeCheckedFeatureEnabled(
        mOrderPromoCodeInteractor.isPromoCodeChanged(promoCode) && !promoCodeEmpty);
    // The query is recorded even when invalid; if normalised text is returned, afterTextChanged
    // calls back with it and it is recorded again.
    mOrderPromoCodeInteractor.setPromoCodeQuery(promoCode);
    // Empty text never shows the inline error, whatever the validator says.
    if (!mValidator.isValid(promoCode) && !promoCodeEmpty) {
      view.showPromoCodeValidateError();
      return mValidator.normalizePromoCode(promoCode);
    }
    return promoCode;
  }

  @Override
  public void onPromoCodeSubmitClicked() {
    addToDispose(
        mOrderPromoCodeInteractor.checkPromoCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(() -> mFormInteractor.setPromoCode(mOrderPromoCodeInteractor.getPromoCode()))
            .subscribe(
                this::handleCheckPromoCodeSuccess,
                this::handleCheckPromoCodeError
            )
    );
  }

  private void handleCheckPromoCodeSuccess() {
    // Reuses back navigation, so the keyboard is also hidden on success.
    onBackClicked();
  }

  private void handleCheckPromoCodeError(Throwable e) {
    timber.log.Timber.e(e);
    UserError error = new UserError(e);
    OrderPromoCodeView view = getView();
    String errorCode;
    boolean isPromoCodeValid;
    // For these five codes the message comes from resources and submit stays disabled until a
    // later edit re-evaluates it in onPromoCodeChanged.
    if (error.hasErrorCode(ApiError.ApiErrorCode.PROMO_UTIL)) {
      errorCode = mResourceManager.getString(R.string.dialog_promocode_error_message_used_promo);
      isPromoCodeValid = false;
    } else if (error.hasErrorCode(ApiError.ApiErrorCode.PROMO_EXPIRE)) {
      errorCode = mResourceManager.getString(R.string.dialog_promocode_error_message_expire);
      isPromoCodeValid = false;
    } else if (error.hasErrorCode(ApiError.ApiErrorCode.PROMO_PASSIVE)) {
      errorCode = mResourceManager.getString(R.string.dialog_promocode_error_message_promo_not_available);
      isPromoCodeValid = false;
    } else if (error.hasErrorCode(ApiError.ApiErrorCode.PROMO_AREA)) {
      errorCode = mResourceManager.getString(R.string.dialog_promocode_error_message_promo_area);
      isPromoCodeValid = false;
    } else if (error.hasErrorCode(ApiError.ApiErrorCode.PROMO_SERIES)) {
      errorCode = mResourceManager.getString(R.string.dialog_promocode_error_message_invalid_promo);
      isPromoCodeValid = false;
    } else {
      // Any other failure shows the error's own message and re-enables submit so the same code can
      // be sent again.
      errorCode = error.getErrorMessage();
      isPromoCodeValid = true;
    }
    view.setPromoCodeCheckedFeatureEnabled(isPromoCodeValid);
    view.showPromoCodeError(errorCode);
  }

  @Override
  protected void onViewAttached() {
    super.onViewAttached();
    addToDispose(
        mFormInteractor.getOrderDetail()
            .map(OrderFormMapper::mapOrderDetailDomainToOrderDetail)
            .subscribeOn(Schedulers.io())
            .doOnSuccess(orderDetail -> mOrderPromoCodeInteractor.setPromoCode(orderDetail.getPromoCode()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::handleGetOrderDetailSuccess,
                this::handleGetOrderDetailError
            )
    );
  }

  private void handleGetOrderDetailError(Throwable throwable) {
    // Only logged; the view keeps its initial empty state.
    timber.log.Timber.e(throwable);
  }

  private void handleGetOrderDetailSuccess(OrderDetail orderDetail) {
    PromoCode promoCode = orderDetail.getPromoCode();
    OrderPromoCodeView view = getView();
    // A null promo code leaves the field empty and the details hidden, but focus and keyboard are
    // still applied below.
    if (promoCode != null) {
      view.showPromoCode(promoCode);
      // The inline error follows the loaded code's validity; in the fragment, showing it also
      // starts the one-second hide timer.
      if (mValidator.isValid(promoCode.getCode())) {
        view.hidePromoCodeValidateError();
      } else {
        view.showPromoCodeValidateError();
      }
    }
    view.setPromoCodeInputFocused(true);
    view.showKeyboardOnPromoCodeInput();
  }
}
