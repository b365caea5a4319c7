/*
 * Lists the actions a login step can ask of its owner. These cover moving between the phone, PIN,
 * registration, driver-code and completed steps, clearing data, per-step main-action handling and
 * releasing listeners.
 */
package com.welroto.features.login.presentation.states;

import com.welroto.features.login.presentation.LoginView;
import com.welroto.modules.base.states.BaseOwner;

public interface LoginOwner extends BaseOwner<LoginView,BaseLoginState> {
    void setPhoneToPinScreen();

    void changeToPhoneState();

    void changeToPinState();

    void changeToRegistrationState();

    void checkShareLink();

    void changeToDriverCodeState();

    void changeToCompleteState();

    void clearAllData();

    void clearPin();

    void initCountryInfo();

    void stopListenSms();

    void handlePhoneAction();

    void handlePinAction();

    void handleRegistrationAction();

    void handleDriverCodeAction();

    void clearMainActionListeners();

    void CompleteFeature();


}
