/*
 * Asks for a promo or referral code and reports the outcome when the dialog is dismissed. Accept
 * sets a flag and then dismisses. The overridden dismiss emits the entered code through
 * getPromoCodeObservable when the dialog was accepted and the field is not empty. In every other
 * case it logs a referral event to Mixpanel and emits true on referralSubject. As the user types,
 * an all-caps filter and a text watcher together reduce the input to A–Z and 0–9.
 */
package com.welroto.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.modules.statisctic.EventLoggerImpl;
import com.welroto.modules.statisu441tic.events.ReferralCodeEvent;
import com.welroto.modules.statisu441tic.events.base.SendEvent;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import io.reactivex.Observable;

public class PromoReferralDialog extends BaseDialog {

  @BindView(R.id.edittext_dialog_promo_code) AppCompatEditText vEditTxtPromoCode;
  @BindView(R.id.tetxview_title_dialog_input_promo) TextView vTxtTitle;

  /**
   * Set only by onAcceptClick and never reset, so it decides the branch for every later call to
   * dismiss.
   */
  private boolean accepted;

  /**
   * A PublishSubject delivers values only to observers already subscribed when dismiss emits.
   * Nothing is replayed to later subscribers.
   */
  private io.reactivex.subjects.PublishSubject<Boolean> referralSubject = io.reactivex.subjects.PublishSubject.create();
  private io.reactivex.subjects.PublishSubject<String> promoCodeSubject = io.reactivex.subjects.PublishSubject.create();

  public static PromoReferralDialog newInstance() {
    return new PromoReferralDialog();
  }

  @Override protected int getLayoutId() {
    return R.layout.dialog_input_promocode;
  }

  @OnClick public void onAcceptClick() {
    accepted = true;
    dismiss();
  }

  @OnClick public void onSkipClick() {
    dismiss();
  }

  /**
   * Any dismissal that did not come through Accept takes the else branch, including Skip.
   */
  @Override public void dismiss() {
    if (accepted) {
      Editable promoCode = vEditTxtPromoCode.getText();
      // An accepted but empty field emits nothing on either subject.
      if (!TextUtils.isEmpty(promoCode)) {
        promoCodeSubject.onNext(promoCode.toString());
      }
    } else {
      ReferralCodeEvent referralCodeEvent =
          new ReferralCodeEvent(!TextUtils.isEmpty(vEditTxtPromoCode.getText()));
      SendEvent sendEvent = SendEvent.newBuilder().addTag("Mixpanel").fromEvent(referralCodeEvent).build();
      EventLoggerImpl.getInstance(
              MixpanelAPI.getInstance(requireContext(), "YOUR_MIXPANEL_TOKEN"))
          .logEvent(sendEvent);
      referralSubject.onNext(true);
    }
    // Results are emitted before super.dismiss, so the input field is read while the view is still
    // bound.
    super.dismiss();
  }

  public Observable<String> getPromoCodeObservable() {
    return promoCodeSubject;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    vEditTxtPromoCode.setHint(R.string.hint_promo_code_referral);
    vTxtTitle.setText(R.string.label_promo_code_referral_from_gift);
    vEditTxtPromoCode.addTextChangedListener(new DigitLatinCapsLockTextWatcher());
    // AllCaps converts lowercase letters before the watcher checks them. For example, typing 'ab1'
    // is kept as 'AB1' instead of being stripped.
    vEditTxtPromoCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
  }

  private class DigitLatinCapsLockTextWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
      String str = s.toString();
      String pattern = "[A-Z0-9]+";
      // Example: 'AB-1' fails the pattern, becomes 'AB1', and the error is shown. The replace call
      // triggers this method again, but 'AB1' now matches, so it stops there. An empty field is
      // skipped.
      if (!str.matches(pattern) && !TextUtils.isEmpty(str)) {
        String newStr = str.replaceAll("[^A-Z0-9]", "");
        s.replace(0, s.length(), newStr);
        vEditTxtPromoCode.setError(getContext().getString(R.string.error_input_promocode));
      }
    }
  }
}
