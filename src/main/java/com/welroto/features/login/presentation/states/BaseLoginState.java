/*
 * Declares the events a login step can react to, typed to the login view and owner. Each concrete
 * step decides which events move the flow onward and which it ignores.
 */
package com.welroto.features.login.presentation.states;

import com.welroto.features.login.presentation.LoginView;
import com.welroto.modules.base.states.BaseState;

public interface BaseLoginState extends BaseState<LoginView,LoginOwner> {
    void onMainActionClicked();

    void sendPhoneNumberCompleted();

    void loginCompleted();

    void registerCompleted();

    void shareLinkCheckCompleted(Boolean hasShareLink);

    void driverCodeCompleted();

    void unknownErrorOccurred();

    void readyToChangePhoneNumber();

    void allDataCleared();

    void allRequiredDataExists();
}
