/*
 * Step where a new user enters registration details, starting at the name field. A main-action
 * click goes to the owner's registration handler. A finished registration asks the owner to check
 * for a share link, and the answer picks the next step: completed when a link exists, driver code
 * otherwise. Exit removes the main-action listeners but, unlike the PIN and driver-code steps,
 * does not stop SMS listening.
 */
package com.welroto.features.login.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.login.presentation.LoginView;

public class RegistrationState extends BaseLoginStateImpl {

    //region constructor & parcelable constructor
    public RegistrationState() {
    }

    protected RegistrationState(Parcel in) {
    }
    //endregion

    //region parcelable

    public static final Parcelable.Creator<RegistrationState> CREATOR = new Parcelable.Creator<RegistrationState>() {
        @Override
        public RegistrationState createFromParcel(Parcel in) {
            return new RegistrationState(in);
        }

        @Override
        public RegistrationState[] newArray(int size) {
            return new RegistrationState[size];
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

    /**
     * This and the other empty handlers ignore their events here; registration is left only
     * through the share-link result.
     */
    @Override
    public void sendPhoneNumberCompleted() {

    }

    @Override
    public void loginCompleted() {

    }

    @Override
    public void shareLinkCheckCompleted(Boolean hasShareLink) {
        LoginOwner owner = getOwner();
        if (owner != null) {
            // hasShareLink is unboxed here, so it must not be null. For example, true goes
            // straight to the completed step, while false routes through the driver-code step
            // first.
            if (hasShareLink)
                owner.changeToCompleteState();
            else
                owner.changeToDriverCodeState();
        }
    }

    @Override
    public void driverCodeCompleted() {

    }

    @Override
    public void unknownErrorOccurred() {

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
    public void registerCompleted() {
        // Only starts the share-link check; the step change waits for shareLinkCheckCompleted.
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.checkShareLink();
    }

    @Override
    public void onEnter(LoginView view) {
        view.showRegistrationViews();
        view.setMainActionEnabledRegistration();
        view.setFocusToName();
    }

    @Override
    public void onExit() {
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.clearMainActionListeners();
        super.onExit();
    }


    @Override
    public void onMainActionClicked() {
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.handleRegistrationAction();
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof RegistrationState))
            return false;

        // Only a subclass instance could have a different class name at this point.
        BaseLoginState other = (BaseLoginState) obj;
        return getName().equals(other.getName());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With result 1 this is 31 plus the name's hash, so all instances of the same class share
        // it.
        result = prime * result + getName().hashCode();
        return result;
    }
    //endregion
}
