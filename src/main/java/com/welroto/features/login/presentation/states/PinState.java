/*
 * Step for entering the PIN. It reacts to more events than any other step. A completed login moves
 * to registration, and a resent number only clears the PIN. A phone change or cleared data goes
 * back to the phone step, existing required data jumps to completion, and an unknown error clears
 * all data. Entry shows the PIN views and passes the phone to the PIN screen. Exit removes the
 * main-action listeners and stops SMS listening.
 */
package com.welroto.features.login.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.login.presentation.LoginView;

public class PinState extends BaseLoginStateImpl {

    //region constructor & parcelable constructor
    public PinState() {
    }

    protected PinState(Parcel in) {
    }

    //endregion

    //region parcelable

    public static final Parcelable.Creator<PinState> CREATOR = new Parcelable.Creator<PinState>() {
        @Override
        public PinState createFromParcel(Parcel in) {
            return new PinState(in);
        }

        @Override
        public PinState[] newArray(int size) {
            return new PinState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    //endregion

    //region override methods
    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public void loginCompleted() {
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.changeToRegistrationState();
    }

    @Override
    public void sendPhoneNumberCompleted() {
        // A second sendPhoneNumberCompleted while already on the PIN step stays here and only asks
        // the owner to clear the PIN.
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.clearPin();
    }


    @Override
    public void readyToChangePhoneNumber() {
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.changeToPhoneState();
    }

    @Override
    public void allDataCleared() {
        LoginOwner owner = getOwner();
        // Same target as readyToChangePhoneNumber, so both a requested phone change and a full
        // data clear return to the phone step.
        if (owner != null)
            owner.changeToPhoneState();

    }

    @Override
    public void allRequiredDataExists() {
        LoginOwner owner = getOwner();
        // Skips registration and the driver code, unlike loginCompleted, which goes through
        // registration first.
        if (owner != null)
            owner.changeToCompleteState();
    }

    @Override
    public void unknownErrorOccurred() {
        LoginOwner owner = getOwner();
        // Unlike in the phone step, a later allDataCleared event here switches back to the phone
        // step.
        if (owner != null)
            owner.clearAllData();
    }

    @Override
    public void onEnter(LoginView view) {
        view.showInputPinViews();
        view.setMainActionEnabledPin();
        view.setFocusToPin();

        LoginOwner owner = getOwner();
        // Runs after the PIN views are shown, and only when an owner is attached.
        if (owner != null)
            owner.setPhoneToPinScreen();
    }

    @Override
    public void onExit() {
        LoginOwner owner = getOwner();
        if (owner != null) {
            owner.clearMainActionListeners();
            // SMS listening is stopped on every exit from this step, whichever event caused it.
            owner.stopListenSms();
        }
        super.onExit();
    }


    @Override
    public void onMainActionClicked() {
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.handlePinAction();
    }

    /**
     * The remaining handlers ignore their events in this step.
     */
    @Override
    public void driverCodeCompleted() {

    }

    @Override
    public void registerCompleted() {

    }

    @Override
    public void shareLinkCheckCompleted(Boolean hasShareLink) {

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PinState))
            return false;

        BaseLoginState other = (BaseLoginState) obj;
        return getName().equals(other.getName());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + getName().hashCode();
        return result;
    }
    //endregion
}
