/*
 * Presenter for a PIN-entry screen that turns request answers into stored driver session data and
 * reports progress and outcomes through the login callback. An authorization answer goes to
 * handleResponse, which reads its error code. On code 0, parseAndSave writes the driver fields and
 * keeps the token. If no location step is pending, profile images are then loaded; if one is, the
 * token is saved and submission is reported. A successful location send with a complete profile
 * starts a locale authorization and sets awaitingLocation, so the next authorization answer takes
 * that second branch.
 */
package com.welroto.controller.mvp;

import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.DriverAppUser;
import com.welroto.model.entity.UserEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.ProfileImageLoader;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.callback.DriverLoginCallback;

public class DriverInputPinPresenter implements DriverInputPinContract.Presenter,
        ProfileImageLoader.LoadingInterface, RequestBuilder.RequestBuilderInterface {

    DriverInputPinContract.View view;
    /**
     * Read by start: a positive value shows the timer and hides resend, while zero or a negative
     * value shows resend and hides the timer.
     */
    long timeLeft;

    private String pinCode;
    private String token;
    /**
     * Set only after a successful location send with a complete profile. It decides whether
     * handleResponse loads profile images or finishes the login directly.
     */
    private boolean awaitingLocation;
    private RequestBuilder requestBuilder;
    private DriverLoginCallback.InputPinCallback callback;

    public DriverInputPinPresenter(DriverInputPinContract.View view, DriverLoginCallback.InputPinCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void start() {
        if (timeLeft > 0) {
            view.setResendVisible(false);
            view.showTimer();
        } else {
            view.setResendVisible(true);
            view.hideTimer();
        }
        // The stored user phone goes into pinCode, is shown in the view, and is written back as
        // the user phone in saveUserSession.
        pinCode = SharedPreferencesWork.getInstance().getUserPhone();
        view.setPhoneNumber(pinCode);
    }

    @Override
    public void cancel() {
        callback.onPinCancelled();
    }

    @Override
    public void resendPin() {
        callback.onPinResendRequested();
    }

    @Override
    public void setLoading(boolean state) {
        callback.onNextActionResult(state);
    }

    public String getPin(){ return view.getPin(); }

    @Override
    public void onRequestSendStarted(RequestTypes type) {
        switch (type) {
            case SEND_TYPE_AUTHORIZATION:
                callback.onProgressShow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnswerGetSucceeded(String response, RequestTypes type) {
        switch (type) {
            case SEND_TYPE_AUTHORIZATION:
                handleResponse(response);
                break;
            case SEND_USER_LOCATION:
                // The builder is kept in a field so stop can unregister it. The token is not saved
                // on this path until the locale authorization answer arrives in handleResponse.
                if (SharedPreferencesWork.getInstance().isDriverProfileComplete()) {
                    requestBuilder = new RequestBuilder(this);
                    requestBuilder.requestAuthorizationByLocale(token);
                    awaitingLocation = true;
                    break;
                }
                // With an incomplete profile, the token from the earlier authorization is stored
                // at once and the flow reports cancellation.
                SharedPreferencesWork.getInstance().saveUserToken(token);
                callback.onPinCancelled();
                callback.onProgressHide();
                break;
        }
        // Runs after every succeeded type, so on the location paths onProgressHide is called a
        // second time.
        callback.onNextActionResult(false);
        callback.onProgressHide();
    }

    @Override
    public void onAnswerGetFailed(RequestTypes type, int code) {
        // Code 0 shows no connection and code 4 a server error. Code 3 on an authorization request
        // shows a wrong PIN. Any other code shows nothing but still reaches the lines below.
        if (code == 0) {
            view.showNoConnection();
        } else if (code == 4) {
            view.showServerError();
        } else {
            switch (type) {
                case SEND_TYPE_AUTHORIZATION:
                    if (code == 3) {
                        view.showWrongPin();
                    }
                    break;
            }
        }
        // Passes true here, whereas the success path passes false.
        callback.onNextActionResult(true);
        callback.onProgressHide();
    }

    private void handleResponse(String response) {
        ParserJsonIglow parser = new ParserJsonIglow();
        // A null response, or an error code other than 0 or 6, sends no callback from this method.
        if (response != null) {
            int errorCode = parser.parseErrorCode(response);
            switch (errorCode) {
                case 0:
                    parseAndSave(response);
                    if (!awaitingLocation) {
                        loadProfileImage();
                    } else {
                        SharedPreferencesWork.getInstance().saveUserToken(token);
                        callback.onPinCancelled();
                        callback.onPinSubmitted();
                        callback.onProgressHide();
                    }
                    break;
                case 6:
                    view.showPinRejected();
                    break;
            }
        }
    }

    private void parseAndSave(String response) {
        ParserJsonIglow parser = new ParserJsonIglow();
        UserEntity user = parser.parseUser(response);
        // The response is parsed twice: here as a UserEntity for the token and id, and again in
        // saveUserSession as a DriverAppUser for the remaining fields.
        saveUserSession(user.getToken(), user.getId(), response);
    }

    private void saveUserSession(String token, long id, String response) {
        ParserJsonIglow parser = new ParserJsonIglow();
        SharedPreferencesWork preferencesWork = SharedPreferencesWork.getInstance();
        // Kept in a field because loadProfileImage and the location branches use it later.
        this.token = token;
        preferencesWork.setUserId(id);
        DriverAppUser driver = parser.parseDriverAppUser(response);
        preferencesWork.setAvatar(driver.getImageName());
        preferencesWork.setPromocode(driver.getPromoCode());
        preferencesWork.setSloganMessage(driver.getSloganMessage());
        preferencesWork.setLicensePhoto(driver.getNameLicense());
        preferencesWork.setTaxiLicensePhoto(driver.getNameTaxiLicense());
        preferencesWork.setCarPhotos(driver.getCarPhotos());
        preferencesWork.saveDriver(driver);
        preferencesWork.saveDriverTariffs(driver);
        preferencesWork.saveFeatureRequestStatuses(driver.getCardStatus(), driver.getDesignatedStatus());
        preferencesWork.setBelongToCabStation(driver.isBelongToCabStation());
        preferencesWork.setDriverCabStationId(driver.getIdCabStation());
        preferencesWork.setDriverOnboarding(driver.isOnboarding());
        preferencesWork.setUserPhone(pinCode);
        // getPin reads the view's current entry, so this needs a view that is still attached.
        preferencesWork.setUserPin(getPin());
        preferencesWork.setDriverBalance(driver.getBalance());
        // Busy maps to BUSY and anything else to FREE.
        if (driver.isBusy()) {
            preferencesWork.setDriverStatus(SharedPreferencesWork.DriverStatus.BUSY);
        } else {
            preferencesWork.setDriverStatus(SharedPreferencesWork.DriverStatus.FREE);
        }
        preferencesWork.setOutOfLine(driver.isOutOfLine());
        preferencesWork.setRobotAvailable(driver.isRobotAvailable());
        preferencesWork.setAllowPushRequestClient(driver.getAllowPushRequestClients());
    }

    private void loadProfileImage() {
        // This presenter is passed as the LoadingInterface, whose onLoadingStarted and onAllLoaded
        // methods below report progress.
        new ProfileImageLoader(this, token).loadProfileImages();
    }

    @Override
    public void onAllLoaded() {
        callback.onProfileLoaded();
        callback.onProgressHide();
    }

    @Override
    public void onLoadingStarted() {
        callback.onProgressShow();
    }

    @Override
    public void stop() {
        // Only the location branch creates a builder, so it can still be null here.
        if (requestBuilder != null) {
            requestBuilder.unregisterRequestBuilder();
        }
        view = null;
    }
}
