/*
 * Final login step: on entry it asks the owner to finish the login feature, and it ignores every
 * later event, including main-action clicks. It holds no fields, so parcelling writes and reads
 * nothing, and equality rests only on the class name.
 */
package com.welroto.features.login.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.login.presentation.LoginView;

public class CompletedState extends BaseLoginStateImpl {

    //region constructor & parcelable constructor
    public CompletedState() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; the two must stay in step if fields are
     * ever added.
     */
    protected CompletedState(Parcel in) {
    }
    //endregion

    //region parcelable

    public static final Parcelable.Creator<CompletedState> CREATOR = new Parcelable.Creator<CompletedState>() {
        @Override
        public CompletedState createFromParcel(Parcel in) {
            return new CompletedState(in);
        }

        @Override
        public CompletedState[] newArray(int size) {
            return new CompletedState[size];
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
    public void onEnter(LoginView view) {
        // With no owner attached, entering this step does nothing.
        LoginOwner owner = getOwner();
        if (owner != null)
            owner.CompleteFeature();
    }

    /**
     * This and the handlers below are empty, so no event can move the flow out of the completed
     * step.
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
    public void onMainActionClicked() {

    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CompletedState))
            return false;

        BaseLoginState other = (BaseLoginState) obj;
        // Reached only for CompletedState instances, so the class names differ only when obj is a
        // subclass.
        return getName().equals(other.getName());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Starting from result 1, this gives 31 plus the class name's hash, so objects that are
        // equal by name also share a hash as equals requires.
        result = prime * result + getName().hashCode();
        return result;
    }
    //endregion
}
