/*
 * First step, where the user enters a phone number. Entry sets up the phone views and country info
 * and stops SMS listening. A main-action click goes to the owner's phone handler, a sent number
 * moves to the PIN step, and an unknown error asks the owner to clear all data. Exit removes the
 * main-action listeners before the base exit.
 */
package com.welroto.features.login.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.login.presentation.LoginView;

public class PhoneState extends BaseLoginStateImpl {

    //region constructor & parcelable constructor
    public PhoneState() {
    }

    protected PhoneState(Parcel in) {
    }
    //endregion

    //region parcelable

    public static final Parcelable.Creator<PhoneState> CREATOR = new Parcelable.Creator<PhoneState>() {
        @Override
        public PhoneState createFromParcel(Parcel in) {
            return new PhoneState(in);
        }

        @Override
        public PhoneState[] newArray(int size) {
            return new PhoneState[size];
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
    public void sendPhoneNumberCompleted() {
        // Dropped when no owner is attached, which leaves the user on the phone step.
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.changeToPinState();
    }

    @Override
    public void unknownErrorOccurred() {
        // Clearing data does not change the step here, since allDataCleared is ignored in this
        // state.
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.clearAllData();
    }

    @Override
    public void onEnter(LoginView view) {
        view.showInputPhoneViews();
        view.setMainActionEnabledPhone();
        view.setFocusToPhoneNumber();

        // Owner work follows the view setup and is skipped with no owner, while the view calls
        // above always run.
        LoginOwner owner = getOwner();
        if (owner != null) {
            owner.initCountryInfo();
            // SMS listening is stopped every time the phone step is shown, so none continues while
            // a number is entered.
            owner.stopListenSms();
        }
    }

    @Override
    public void onExit() {
        LoginOwner owner = getOwner();
        if (owner != null) {
            // Cleared on exit; each following step sets up its own main action in its onEnter.
            owner.clearMainActionListeners();
        }
        super.onExit();
    }


    @Override
    public void onMainActionClicked() {
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.handlePhoneAction();
    }

    /**
     * The handlers from here on ignore their events while the phone step is active.
     */
    @Override
    public void driverCodeCompleted() {

    }

    @Override
    public void loginCompleted() {

    }

    @Override
    public void registerCompleted() {

    }

    @Override
    public void shareLinkCheckCompleted(Boolean hasShareLink) {

    }

    @Override
    public void readyToChangePhoneNumber() {

    }

    @Override
    public void allDataCleared() {

    }

    @Override
    public void allRequiredDataExists() {

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PhoneState))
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
