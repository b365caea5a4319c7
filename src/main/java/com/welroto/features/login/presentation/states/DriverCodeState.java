/*
 * Step where the user enters a driver code. Entry shows the code views, enables the main action
 * and focuses the code field. Clicks go to the owner's driver-code handler, and a completed code
 * moves the owner to the completed step. Exit drops the main-action listeners and stops SMS
 * listening before the base exit runs. Every other event is ignored.
 */
package com.welroto.features.login.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.login.presentation.LoginView;

public class DriverCodeState extends BaseLoginStateImpl {

    //region constructor & parcelable constructor
    public DriverCodeState() {
    }

    protected DriverCodeState(Parcel in) {
    }
    //endregion

    //region parcelable

    public static final Parcelable.Creator<DriverCodeState> CREATOR = new Parcelable.Creator<DriverCodeState>() {
        @Override
        public DriverCodeState createFromParcel(Parcel in) {
            return new DriverCodeState(in);
        }

        @Override
        public DriverCodeState[] newArray(int size) {
            return new DriverCodeState[size];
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
    public void driverCodeCompleted() {
        // Skipped when no owner is attached, so the flow then stays in this step.
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.changeToCompleteState();
    }

    @Override
    public void onEnter(LoginView view) {
        // The view is used without a null check, so onEnter needs a non-null view, unlike the
        // owner calls that tolerate null.
        view.showDriverCodeViews();
        view.setMainActionEnabledDriverCode();
        view.setFocusToDriverCode();
    }

    @Override
    public void onExit() {
        LoginOwner owner = getOwner();
        if (owner != null) {
            // Both cleanups are skipped with no owner, but super.onExit() still runs in every
            // case.
            owner.clearMainActionListeners();
            owner.stopListenSms();
        }
        super.onExit();
    }


    @Override
    public void onMainActionClicked() {
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.handleDriverCodeAction();
    }

    /**
     * This and the handlers below ignore their events while the driver-code step is active.
     */
    @Override
    public void sendPhoneNumberCompleted() {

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
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DriverCodeState))
            return false;

        // The instanceof check has already passed, so the names differ only for a subclass.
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
