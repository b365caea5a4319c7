/*
 * Runs a phone-and-PIN login with optional Facebook registration, driver code and name steps, and
 * hands each user action and async result to the current BaseLoginState. Each interactor call
 * returns an Rx source that is subscribed on the io scheduler, observed on the Android main thread
 * and registered through addToDispose. Success callbacks either update the view or call a
 * transition method on mLoginState, which decides the next step. The state is shared: setState
 * swaps it, binds it to this presenter, enters it with the current view and tells the interactor.
 * Failures are parsed into Errors.ErrorType and shown as dialogs.
 */
package com.welroto.features.login.presentation;

import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.google.common.base.Strings;
import com.welroto.features.login.domain.dto.FacebookProfileDomain;
import com.welroto.features.login.domain.dto.GetPinDomain;
import com.welroto.features.login.domain.dto.RegFacebookUserDomain;
import com.welroto.features.login.domain.dto.RegUserDomain;
import com.welroto.features.login.presentation.states.BaseLoginState;
import com.welroto.features.login.presentation.states.CompletedState;
import com.welroto.features.login.presentation.states.DriverCodeState;
import com.welroto.features.login.presentation.states.PhoneState;
import com.welroto.features.login.presentation.states.PinState;
import com.welroto.features.login.presentation.states.RegistrationState;
import com.welroto.model.entity.CountryEntity;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.errors.Errors;
import com.welroto.modules.network.exception.RetrofitException;
import com.welroto.modules.statisu441tic.User;
import com.welroto.util.CountryUtils;
import com.welroto.util.StringUtils;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {

    private static final int FIRST_INDEX = 0;
    private final EventLogger mEventLogger;

    private LoginInteractor mInteractor;

    /**
     * The active step. It is first taken from the interactor and afterwards replaced only through
     * setState, so every forwarded click or result reaches whichever step is current.
     */
    private BaseLoginState mLoginState;

    public LoginPresenterImpl(LoginView view, LoginInteractor interactor, EventLogger eventLogger) {
        super(view);
        mInteractor = interactor;
        // Owner binding and onEnter are deferred to attachView, so the initial state is only
        // entered once a view is attached.
        mLoginState = mInteractor.getInitialState();
        mEventLogger = eventLogger;
    }

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);
        mLoginState.setOwner(this);
        // Every attach re-runs onEnter for the current state, so the view is set up again for the
        // step that is active, not the initial one.
        mLoginState.onEnter(view);
    }

    @Override
    public void initCountryInfo() {
        final CountryEntity countryInitialInfo = mInteractor.getCountryInitialInfo();
        if (countryInitialInfo != null) {
            getView().setCountryInfo(countryInitialInfo);
        }
    }

    @Override
    public void CompleteFeature() {
        // doOnSuccess runs after observeOn, so clearCache runs on the main thread before
        // handleUserStatisticSuccess. On failure the error is only logged and no navigation
        // happens.
        addToDispose(mInteractor.getUserStatistic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(mUser -> mInteractor.clearCache())
                .subscribe(this::handleUserStatisticSuccess, Timber::e));
    }

    @Override
    public void changeToCompleteState() {
        setState(new CompletedState());
    }

    @Override
    public void changeToDriverCodeState() {
        setState(new DriverCodeState());
    }

    @Override
    public void changeToPhoneState() {
        setState(new PhoneState());
    }

    @Override
    public void changeToPinState() {
        setState(new PinState());
    }

    @Override
    public void onChangePhoneNumberClicked() {
        // The stored PIN is cleared before the view and the state react, so the state changes only
        // after the old PIN is gone.
        addToDispose(mInteractor.clearPin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            getView().clearPin();
                            mLoginState.readyToChangePhoneNumber();
                        },
                        Timber::e));
    }

    @Override
    public void changeToRegistrationState() {
        setState(new RegistrationState());
    }

    @Override
    public void checkShareLink() {
        // Progress is shown on subscribe and hidden in doFinally on both success and error. The
        // emitted result goes to the state; on error it is only logged and the state gets no
        // callback.
        addToDispose(mInteractor.isByShareLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposable -> {
                    getView().disableMainAction();
                    getView().showLoadingProgress();
                })
                .doFinally(() -> getView().hideLoadingProgress())
                .subscribe(mLoginState::shareLinkCheckCompleted, Timber::e));
    }

    @Override
    public void clearAllData() {
        // Used when the user-blocked dialog closes; the state learns of it through allDataCleared
        // only after the interactor finishes.
        addToDispose(mInteractor.clearAllData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mLoginState.allDataCleared(), Timber::e));
    }

    @Override
    public void clearMainActionListeners() {
        getView().clearMainActionListeners();
    }

    @Override
    public void clearPin() {
        addToDispose(mInteractor.clearPin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> getView().clearPin(), Timber::e));
    }

    @Override
    public String formatPinCode(String pinCode) {
        // Keeps digits only, for example "12-34 " becomes "1234". A null argument throws
        // NullPointerException.
        return pinCode.replaceAll("[^0-9]", "");
    }

    @Override
    public void handleDriverCodeAction() {
        // The driver code is saved before driverCodeCompleted; onNoDriverCodeClicked calls the
        // same state method without saving.
        addToDispose(mInteractor.saveUserDriverCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mLoginState.driverCodeCompleted(), Timber::e));
    }

    @Override
    public void handlePhoneAction() {
        getPinCode();
    }

    @Override
    public void onNameChanged(final String name) {
        // Fire-and-forget persistence: completion does nothing and errors are only logged.
        addToDispose(mInteractor.saveName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, Timber::e));
    }

    @Override
    public void handlePinAction() {
        loginByPhonePin();
    }

    @Override
    public String onPhoneNumberEdited(final String phoneNumber) {
        return formatPhoneNumber(phoneNumber);
    }

    /**
     * Strips non-digits, trims to the interactor's phone length, then formats for the saved
     * country. For example, with a limit of 10 and input "(555) 123-45678", the digits are
     * "55512345678", extraDigitsCount is 1 and "5551234567" is what gets formatted.
     */
    private String formatPhoneNumber(final String phoneNumber) {
        String newPhoneNumber = null;
        final CountryEntity countryInitialInfo = mInteractor.getCountryInitialInfo();

        // A string of digits only is kept as is. An empty string fails the "[0-9]+" match, goes
        // through replaceAll and stays empty.
        String phoneNumberCopy =
                !phoneNumber.matches("[0-9]+") ? phoneNumber.replaceAll("[^0-9]", "") : phoneNumber;
        int phoneNumberLength = mInteractor.getPhoneNumberLength();

        if (StringUtils.countDigits(phoneNumberCopy) > phoneNumberLength) {
            final int extraDigitsCount =
                    StringUtils.countDigits(phoneNumberCopy) - phoneNumberLength;
            // Characters are cut from the end, so the leading digits are kept.
            phoneNumberCopy = phoneNumberCopy.substring(0,
                    phoneNumberCopy.length() - extraDigitsCount);
        }

        // The two-argument formatNumber needs API 21 and a country ISO, which is upper-cased.
        // Without either, the number is formatted in place with North American (NANP) rules.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP &&
                countryInitialInfo != null && !TextUtils.isEmpty(countryInitialInfo.getCountryIso())) {
            newPhoneNumber = PhoneNumberUtils.formatNumber(phoneNumberCopy,
                    countryInitialInfo.getCountryIso().toUpperCase());
        } else {
            final Editable phoneNumberEditable =
                    Editable.Factory.getInstance().newEditable(phoneNumberCopy);
            // This overload edits the Editable in place, so the result is read back through
            // toString.
            PhoneNumberUtils.formatNumber(phoneNumberEditable,
                    PhoneNumberUtils.FORMAT_NANP);
            newPhoneNumber = phoneNumberEditable.toString();
        }
        // formatNumber returns null when it cannot format, and the raw digits are used then.
        return !TextUtils.isEmpty(newPhoneNumber) ? newPhoneNumber : phoneNumberCopy;
    }

    @Override
    public void handleRegistrationAction() {
        // The main action stays disabled after success; only the error path re-enables it.
        addToDispose(mInteractor.registerUser()
                .map(LoginMapper::mapRegUserDomainToRegUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposable -> {
                    getView().showLoadingProgress();
                    getView().disableMainAction();
                })
                .doFinally(() -> getView().hideLoadingProgress())
                .subscribe(this::handleRegUserSuccess, this::handleRegUserError));
    }

    @Override
    public void onBackPressed() {
        // Only interactor state is cleared here; the presenter's own step and the view are left as
        // they are.
        addToDispose(mInteractor.clearStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, Timber::e));
    }

    @Override
    public void onCloseIncorrectPinDialog() {
        clearPin();
    }

    @Override
    public void onCloseUnknownDialog() {
        mLoginState.unknownErrorOccurred();
    }

    private void getPinCode() {
        // SMS listening is subscribed before the request is sent, so the receiver is already
        // active when the PIN can arrive.
        startListenSms();
        sendPhoneNumber();
    }

    @Override
    public void onCloseUserBlockDialog() {
        clearAllData();
    }

    @Override
    public void onCountryCodeClicked() {
        getView().navigateToCountryChooser();
    }

    @Override
    public void onCountryCodeSelected(String countryCode) {
        // An unknown code gives null and nothing happens. After the save, the country info is
        // shown and the phone number is cleared, because its length and formatting depend on the
        // country.
        final CountryEntity country = CountryUtils.getCountryByCode(countryCode);
        if (country != null) {
            addToDispose(mInteractor.saveCountry(country)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> getView().setCountryInfo(country))
                    .subscribe(() -> getView().clearPhoneNumber(), Timber::e));
        }
    }

    @Override
    public void onDriverCodeChanged(final String driverCode) {
        addToDispose(mInteractor.saveDriverCode(driverCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, Timber::e));
    }

    @Override
    public void onFacebookLoginClicked() {
        getView().startFacebookLogin();
    }

    /**
     * SMS listening stops once login succeeds. After the user is saved, the state gets
     * allRequiredDataExists if the interactor already has all required data, and loginCompleted
     * otherwise.
     */
    private void handleLoginByPhonePinSuccess(final com.welroto.features.login.domain.dto.UserDomain user) {
        stopListenSms();
        addToDispose(mInteractor.saveUser(LoginMapper.mapUserToUserDomain(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (mInteractor.isAllRequiredDataExist()) {
                        mLoginState.allRequiredDataExists();
                    } else {
                        mLoginState.loginCompleted();
                    }
                }, Timber::e));
    }

    @Override
    public void onFbLoginFailed(FacebookException error) {
        Timber.e(error);
        // Only the types that handleCommonErrors handles produce a dialog; any other type is
        // logged and nothing is shown.
        handleCommonErrors(Errors.parse(error).getType());
    }

    @Override
    public void onFbLoginSuccess() {
        // Without a current Facebook access token, the profile is not requested and nothing else
        // happens.
        if (AccessToken.getCurrentAccessToken() != null) {
            addToDispose(mInteractor.requestFacebookProfile()
                    .map(LoginMapper::mapFacebookProfileDomainToFacebookProfile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleRequestFacebookProfileSuccess,
                            this::handleRequestFacebookProfileError));
        }
    }

    /**
     * Cancellation leaves the screen and state unchanged.
     */
    @Override
    public void onFbLoginCancelled() {

    }

    @Override
    public void onGetPinClicked() {
        getPinCode();
    }

    @Override
    public void onMainActionClicked() {
        mLoginState.onMainActionClicked();
    }

    private void handleRequestFacebookProfileError(Throwable error) {
        Timber.e(error);
        getView().showUnknownErrorDialog();
    }

    @Override
    public void onNoDriverCodeClicked() {
        mLoginState.driverCodeCompleted();
    }

    @Override
    public void onPhoneNumberChanged(final String phoneNumber) {
        addToDispose(mInteractor.savePhoneNumber(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, Timber::e));
    }

    @Override
    public void onPinChanged(final String pin) {
        // ignoreElements turns the save into a completion-only signal, so the emitted value is not
        // used here, unlike in startListenSms.
        addToDispose(mInteractor.savePin(pin)
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, Timber::e));
    }

    @Override
    public void onUserTermsClicked() {
        getView().navigateToReadUserTerms();
    }

    @Override
    public void setPhoneToPinScreen() {
        final CountryEntity country = mInteractor.getCountryInitialInfo();
        final String validatedPhoneNumber = mInteractor.getPhoneNumber();

        // Requires both a stored phone number and a non-empty country code; otherwise the PIN
        // screen keeps whatever it showed before.
        if (!TextUtils.isEmpty(validatedPhoneNumber) && country != null &&
                !TextUtils.isEmpty(country.getCountryCode())) {

            String countryCode = country.getCountryCode();
            String formattedPhoneNumber = formatPhoneNumber(validatedPhoneNumber);
            String phoneNumberToFormat =
                    !TextUtils.isEmpty(formattedPhoneNumber) ? formattedPhoneNumber : validatedPhoneNumber;
            // Built as "+" + code + space + number, for example code "44" gives "+44 " followed by
            // the formatted digits.
            String fullPhoneNumber = "+".concat(countryCode).concat(" ").concat(phoneNumberToFormat);

            getView().setPhoneToPinScreen(fullPhoneNumber);
        }
    }

    @Override
    public void setState(BaseLoginState state) {
        // The old state exits first. The new one gets its owner before onEnter, so its onEnter can
        // call back into this presenter; the interactor is told last.
        mLoginState.onExit();
        mLoginState = state;
        mLoginState.setOwner(this);
        mLoginState.onEnter(getView());
        mInteractor.setLoginState(state);
    }

    @Override
    public void stopListenSms() {
        mInteractor.stopListenSms();
    }

    /**
     * Covers NOT_CONNECTION, VERSION and BLOCK with specific dialogs, and INPUT, NO_HANDLER and
     * OBJECT with the unknown-error dialog. Any other type shows nothing.
     */
    private void handleCommonErrors(Errors.ErrorType type) {
        if (type == Errors.ErrorType.NOT_CONNECTION) {
            getView().showNoConnectionDialog();
        } else if (type == Errors.ErrorType.VERSION) {
            getView().showVersionNotSupportedDialog();
        } else if (type == Errors.ErrorType.BLOCK) {
            getView().showUserBlockedDialog();
        } else if (type == Errors.ErrorType.INPUT || type == Errors.ErrorType.NO_HANDLER
                || type == Errors.ErrorType.OBJECT) {
            getView().showUnknownErrorDialog();
        }
    }

    private void handleUserStatisticSuccess(User userStatistic) {
        // Add tracking information to tracking modules
        mEventLogger.setUser(userStatistic);

        // Clear persist data
        mInteractor.clearCache();

        getView().startAsyncOperations();
        getView().navigateToNextScreen();

    }

    /**
     * The main action is re-enabled so the user can retry. AUTH is treated as a wrong PIN, and
     * closing that dialog clears the PIN through onCloseIncorrectPinDialog.
     */
    private void handleLoginByPhonePinError(Throwable throwable) {
        Timber.e(throwable);

        getView().enableMainAction();

        Errors.ErrorType errorType = Errors.parse(throwable).getType();

        if (errorType == Errors.ErrorType.AUTH) {
            getView().showIncorrectPinDialog();
        } else {
            handleCommonErrors(errorType);
        }
    }

    private void handleRegFacebookUserError(Throwable throwable) {
        Timber.e(throwable);
        handleCommonErrors(Errors.parse(throwable).getType());
    }

    private void handleRegFacebookUserSuccess(RegFacebookUserDomain regFacebookUser) {
        // If saving fails, the error is only logged and registerCompleted is never called.
        addToDispose(mInteractor.saveFacebookUser(LoginMapper.mapRegFacebookUserToRegFacebookUserDomain(regFacebookUser))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mLoginState.registerCompleted(), Timber::e));
    }

    private void handleRegUserError(Throwable throwable) {
        Timber.e(throwable);
        getView().enableMainAction();
        handleCommonErrors(Errors.parse(throwable).getType());
    }

    private void handleRegUserSuccess(RegUserDomain regUser) {
        // Only the registered name is kept from the response before the state moves on.
        addToDispose(mInteractor.saveUserName(regUser.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mLoginState.registerCompleted(), Timber::e));
    }

    private void handleRequestFacebookProfileSuccess(FacebookProfileDomain facebookProfile) {
        // The first name from the Facebook profile is put on screen before the registration
        // request starts.
        getView().setName(facebookProfile.getFirstName());

        addToDispose(mInteractor.registerFacebookUser()
                .map(LoginMapper::mapRegFacebookUserDomainToRegFacebookUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposable -> {
                    getView().disableMainAction();
                    getView().showLoadingProgress();
                })
                .doFinally(() -> getView().hideLoadingProgress())
                .subscribe(this::handleRegFacebookUserSuccess, this::handleRegFacebookUserError));

    }

    /**
     * SMS listening stops because no PIN will arrive for a failed request. OFTEN may show a wait
     * dialog; SMS, KEY and AUTH all show the unknown-error dialog.
     */
    private void handleSendPhoneNumberError(Throwable throwable) {
        Timber.e(throwable);

        getView().enableMainAction();
        stopListenSms();

        Errors.ErrorType errorType = Errors.parse(throwable).getType();

        if (errorType == Errors.ErrorType.OFTEN) {
            handleOftenError(throwable);
        } else if (errorType == Errors.ErrorType.SMS
                || errorType == Errors.ErrorType.KEY
                || errorType == Errors.ErrorType.AUTH) {
            getView().showUnknownErrorDialog();
        } else {
            handleCommonErrors(errorType);
        }
    }

    /**
     * A delay dialog is shown only for a RetrofitException with a non-empty body; any other error
     * of this type shows nothing.
     */
    private void handleOftenError(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            String bodyString = ((RetrofitException) throwable).getBodyString();
            if (!Strings.isNullOrEmpty(bodyString)) {
                GetPinDomain getPin = LoginMapper.mapOftenErrorToGetPin(bodyString);
                handlePinDelay(getPin);
            }
        }
    }

    private void handlePinDelay(GetPinDomain getPin) {
        long delay = getPin.getDelay();
        // A delay of zero or less shows no dialog.
        if (delay > 0) {
            getView().showPinDelayDialog(delay);
        }
    }

    /**
     * pin is the value emitted by savePin. An empty pin skips filling the field, but login is
     * still attempted with whatever PIN the interactor holds.
     */
    private void handleStartListenSmsSuccess(String pin) {
        if (!TextUtils.isEmpty(pin)) {
            getView().setPin(pin);
        }
        loginByPhonePin();
    }

    private void loginByPhonePin() {
        addToDispose(mInteractor.loginByPhonePin()
                .map(LoginMapper::mapUserDomainToUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposable -> {
                    getView().showLoadingProgress();
                    getView().disableMainAction();
                })
                .doFinally(() -> getView().hideLoadingProgress())
                .subscribe(this::handleLoginByPhonePinSuccess, this::handleLoginByPhonePinError));

    }

    private void sendPhoneNumber() {
        addToDispose(mInteractor.sendPhoneNumber()
                .map(LoginMapper::mapGetPinDomainToGetPin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    getView().showLoadingProgress();
                    getView().disableMainAction();
                })
                .doFinally(() -> getView().hideLoadingProgress())
                .subscribe(this::handleSendPhoneNumberSuccess, this::handleSendPhoneNumberError));
    }

    private void handleSendPhoneNumberSuccess(GetPinDomain getPin) {
        // The state advances first, and then a wait dialog follows if the response carries a
        // positive delay.
        mLoginState.sendPhoneNumberCompleted();
        handlePinDelay(getPin);
    }

    private void startListenSms() {
        // SMS text is parsed into a one-time code, saved, and the saved value is passed to
        // handleStartListenSmsSuccess, which logs in. Errors anywhere in this chain are only
        // logged.
        addToDispose(mInteractor.startListenSms()
                .map(LoginMapper::parseOneTimePinCode)
                .flatMap(pinCode -> mInteractor.savePin(pinCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleStartListenSmsSuccess, Timber::e));
    }

}
