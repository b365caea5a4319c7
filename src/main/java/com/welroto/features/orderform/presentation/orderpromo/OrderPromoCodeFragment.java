/*
 * Screen where the user enters an order promo code. On view creation it gets its presenter from
 * the parent OrderFormFragment's component, forces uppercase input, and sends every edit to the
 * presenter; if the presenter returns a normalised string, it replaces the field's contents.
 * Submit, back clicks and the back() hook go straight to the presenter, which calls this view to
 * show the code's details, toggle the submit button, focus and keyboard, and show errors. The
 * inline validation error hides one second after it is shown, through a Handler runnable that is
 * cancelled when the view is destroyed.
 */
package com.welroto.features.orderform.presentation.orderpromo;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.features.orderform.presentation.OrderFormFragment;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.orderform.PromoCode;
import com.welroto.util.UiUtils;

import java.util.Arrays;

public class OrderPromoCodeFragment extends BaseFragment implements OrderPromoCodeView, BaseViewState.BackSupport {

  /**
   * How long the inline validation error stays visible: 1000 ms after the most recent show.
   */
  private static final long TIME_SHOW_PROMO_CODE_ERROR_IN_MILLIS = 1000;

  /**
   * Assigned by injection in onViewCreated and null before that, so nothing may call the presenter
   * earlier.
   */
  OrderPromoCodePresenter mPresenter;

  @BindView(R.id.etPromoCode)
  EditText mEtPromoCode;

  @BindView(R.id.tvTitle)
  TextView mTvTitle;

  @BindView(R.id.tvValue)
  TextView mTvValue;

  @BindView(R.id.vgDetails)
  LinearLayout mVgDetails;

  @BindView(R.id.tvErrorMessage)
  TextView mTvErrorMessage;

  @BindView(R.id.btnPromoCodeSubmit)
  Button mBtnCheckPromoCode;

  @BindView(R.id.tvHeaderTitle)
  TextView mTvHeaderTitle;

  /**
   * The Handler uses the looper of the thread that builds the fragment. A single shared runnable
   * lets showPromoCodeValidateError restart the timer by removing it before posting again.
   */
  private Handler mErrorCodeHandler = new Handler();
  private PromoCodeErrorRunnable mPromoCodeErrorRunnable = new PromoCodeErrorRunnable();

  public static Fragment newInstance() {
    return new OrderPromoCodeFragment();
  }

  @Override
  public void back() {
    onBackClicked();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_order_promo_code;
  }

  @Override
  protected BasePresenter getPresenter() {
    return mPresenter;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((OrderFormFragment) getParentFragment()).getOrderFormComponent()
        .orderPromoCodeSubComponent()
        .inject(this);

    Window window = requireActivity().getWindow();
    if (window != null) {
      // ADJUST_RESIZE resizes the window content around the soft keyboard.
      window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // Uppercasing happens as a filter, before the TextWatcher sees the text, so the presenter only
    // receives capitals.
    mEtPromoCode.setFilters(getPromoCodeInputFilters());
    mEtPromoCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        String newQue = editable.toString();
        // The presenter returns the same text or a normalised form of it. Replacing only when they
        // differ stops the loop, since replace fires afterTextChanged again, and the second pass
        // returns unchanged text as long as normalising an already normalised code changes
        // nothing.
        String response = mPresenter.onPromoCodeChanged(newQue);
        if (!response.equals(newQue)) {
          editable.replace(0, newQue.length(), response);
        }
      }
    });

    mTvHeaderTitle.setText(R.string.order_promocode);

    mPresenter.attachView(this);

    // Submit starts disabled. Order data reaches the view later on the main thread, and the text
    // that showPromoCode sets passes through the TextWatcher, which re-evaluates the button.
    mBtnCheckPromoCode.setEnabled(false);
  }

  private InputFilter[] getPromoCodeInputFilters() {
    InputFilter[] newInputFilters;

    InputFilter[] defaultEditTextFilters = mEtPromoCode.getFilters();
    // Keeps any filters already set on the field and appends AllCaps; with one existing filter the
    // array has length 2 and AllCaps sits at index 1.
    newInputFilters = Arrays.copyOf(defaultEditTextFilters, defaultEditTextFilters.length + 1);

    newInputFilters[newInputFilters.length - 1] = new InputFilter.AllCaps();
    return newInputFilters;
  }

  @Override
  public void onDestroyView() {
    // Cancelling the pending hide stops it from touching mTvErrorMessage after the views are
    // unbound.
    mErrorCodeHandler.removeCallbacks(mPromoCodeErrorRunnable);
    super.onDestroyView();
  }

  @OnClick(R.id.ivBack)
  public void onBackClicked() {
    mPresenter.onBackClicked();
  }

  @OnClick(R.id.btnPromoCodeSubmit)
  public void onPromoCodeSubmitClicked() {
    mPresenter.onPromoCodeSubmitClicked();
  }

  @Override
  public void showPromoCode(PromoCode promoCode) {
    String promoCodeText = promoCode.getCode();
    mEtPromoCode.setText(promoCodeText);
    // Puts the caret after the last character of the loaded code, e.g. at index 6 for a
    // six-character code.
    if (!TextUtils.isEmpty(promoCodeText)) {
      mEtPromoCode.setSelection(promoCodeText.length());
    }
    mTvTitle.setText(promoCode.getTitle());
    mTvValue.setText(promoCode.getPromoDiscountDescription());
    mVgDetails.setVisibility(View.VISIBLE);
  }

  @Override
  public void showPromoCodeValidateError() {
    mTvErrorMessage.setVisibility(View.VISIBLE);
    // Removing before posting restarts the countdown, so several errors in a row keep the message
    // up until 1000 ms after the last one, not the first.
    mErrorCodeHandler.removeCallbacks(mPromoCodeErrorRunnable);
    mErrorCodeHandler.postDelayed(mPromoCodeErrorRunnable, TIME_SHOW_PROMO_CODE_ERROR_IN_MILLIS);
  }

  @Override
  public void hidePromoCodeValidateError() {
    // INVISIBLE rather than GONE keeps the message's space in the layout.
    mTvErrorMessage.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideKeyboard() {
    UiUtils.hideKeyboard(requireContext(), mEtPromoCode);
  }

  @Override
  public void setPromoCodeCheckedFeatureEnabled(boolean enabled) {
    mBtnCheckPromoCode.setEnabled(enabled);
  }

  @Override
  public void setPromoCodeInputFocused(boolean requestFocus) {
    if (requestFocus) {
      mEtPromoCode.requestFocus();
      // Moves the caret to the end so typing appends to any text already loaded.
      mEtPromoCode.setSelection(mEtPromoCode.getText().length());
    } else {
      mEtPromoCode.clearFocus();
    }
  }

  @Override
  public void showKeyboardOnPromoCodeInput() {
    UiUtils.showKeyboard(mEtPromoCode);
  }

  @Override
  public void showPromoCodeError(String errorMessage) {
    // The OK button only dismisses the dialog; the presenter sets the submit button's state before
    // calling this.
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(R.string.dialog_promocode_error_title)
        .setMessage(errorMessage)
        .setPositiveButton(R.string.button_ok, (dialog, which) -> dialog.dismiss())
        .show();
  }

  /**
   * Runs on the Handler's thread and hides the inline error; onDestroyView removes it if it is
   * still pending.
   */
  private class PromoCodeErrorRunnable implements Runnable {

    @Override
    public void run() {
      mTvErrorMessage.setVisibility(View.INVISIBLE);
    }
  }
}
