/*
 * Declares the login screen's presenter. It lists the callbacks the view calls for text changes,
 * button clicks, dialog closes, back presses and Facebook login results, on top of the
 * BasePresenter contract for LoginView and LoginOwner.
 */
package com.welroto.features.login.presentation;

import com.facebook.FacebookException;
import com.welroto.features.login.presentation.states.LoginOwner;
import com.welroto.modules.base.BasePresenter;

public interface LoginPresenter extends BasePresenter<LoginView>, LoginOwner {

    String formatPinCode(String pinCode);

    void onDriverCodeChanged(String value);

    void onNameChanged(String value);

    void onNoDriverCodeClicked();

    void onGetPinClicked();

    void onMainActionClicked();

    void onCountryCodeClicked();

    void onCountryCodeSelected(String code);

    void onPhoneNumberChanged(String value);

    /**
     * Unlike onPhoneNumberChanged, this returns a String, so the view gets a value back from each
     * edit.
     */
    String onPhoneNumberEdited(String value);

    void onPinChanged(String value);

    void onCloseIncorrectPinDialog();

    void onCloseUnknownDialog();

    void onCloseUserBlockDialog();

    void onChangePhoneNumberClicked();

    void onBackPressed();

    void onFacebookLoginClicked();

    void onFbLoginSuccess();

    void onFbLoginCancelled();

    void onFbLoginFailed(FacebookException e);

    void onUserTermsClicked();

}
