/*
 * Domain-side login logic that sits between the presentation layer, a LoginRepository and an
 * SmsReceiver that supplies incoming codes. Most writes follow a read-modify-write cycle on one
 * LoginProcessData record: fetch it, change one field, then save it back. Each such change is
 * wrapped in a lazy Rx Completable or Observable, so it runs only when subscribed. Network results
 * from the repository are converted to domain objects through LoginMapperDomain. The chosen
 * country is also cached in a field, so getCountryInitialInfo or saveCountry should run before
 * getPhoneNumberLength or saveUser, which otherwise fall back to a length of 10 and an empty
 * country code.
 */
package com.welroto.features.login.domain;

import com.welroto.NabiApplication;
import com.welroto.features.login.domain.dto.FacebookProfileDomain;
import com.welroto.features.login.domain.dto.GetPinDomain;
import com.welroto.features.login.domain.dto.RegFacebookUserDomain;
import com.welroto.features.login.domain.dto.RegUserDomain;
import com.welroto.features.login.domain.dto.UserDomain;
import com.welroto.features.login.presentation.LoginInteractor;
import com.welroto.features.login.presentation.dto.LoginProcessData;
import com.welroto.features.login.presentation.states.BaseLoginState;
import com.welroto.model.entity.CountryEntity;
import com.welroto.modules.core.modules.smsreceiver.SmsReceiver;
import com.welroto.modules.statisu441tic.User;
import com.welroto.util.CountryUtils;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public class LoginInteractorImpl implements LoginInteractor {

    /**
     * Fallback phone length, used while no country has been cached.
     */
    private static final int PHONE_LENGTH_DEFAULT = 10;

    private LoginRepository mRepository;
    /**
     * Last country read or saved through this class. It is null until getCountryInitialInfo or
     * saveCountry with an existing record has run, and it is read by getPhoneNumberLength and by
     * saveUser.
     */
    private CountryEntity mCountryEntity;

    private final SmsReceiver mSmsReceiver;

    public LoginInteractorImpl(LoginRepository repository, SmsReceiver smsReceiver) {
        mRepository = repository;
        mSmsReceiver = smsReceiver;
    }

    /**
     * Returns the stored country. On first use it picks one from the device context via
     * CountryUtils and persists it, so later calls reuse that choice. The result is also cached in
     * mCountryEntity.
     */
    @Override
    public CountryEntity getCountryInitialInfo() {
        LoginProcessData loginProcessData = mRepository.getLoginProcessData();
        // A missing record is replaced by a fresh one and saved below. Later calls to saveCountry,
        // clearPin, saveDriverCode and savePin therefore find a record to update.
        if (loginProcessData == null) loginProcessData = new LoginProcessData();

        CountryEntity country = loginProcessData.getCountry();
        if (country == null) {
            country = CountryUtils.getCountryByContext(NabiApplication.getInstance());
            loginProcessData.setCountry(country);
            mRepository.saveLoginProcessData(loginProcessData);
        }

        // Assigning and returning in one step keeps the cache equal to what this call returns.
        return mCountryEntity = country;
    }

    @Override
    public BaseLoginState getInitialState() {
        return mRepository.getLoginState();
    }

    /**
     * Example: a cached country reporting 9 gives 9, and before any country is cached the result
     * is 10.
     */
    @Override
    public int getPhoneNumberLength() {
        return mCountryEntity != null ? mCountryEntity.getPhoneLength() : PHONE_LENGTH_DEFAULT;
    }

    /**
     * Deferred until subscription. In RxJava 2, a null from the repository arrives as an error
     * rather than as a value.
     */
    @Override
    public Single<User> getUserStatistic() {
        return Single.fromCallable(() -> mRepository.getUserStatistic());
    }

    @Override
    public Completable clearAllData() {
        // The value returned from the lambda is not emitted. fromCallable completes when the
        // lambda returns and errors only if it throws.
        return Completable.fromCallable(() -> {
            mRepository.clearAllData();
            return Completable.complete();
        });
    }

    /**
     * Stores the country in the existing process record and updates the cache. When no record is
     * stored yet, nothing is written and the cached country stays as it was.
     */
    @Override
    public Completable saveCountry(CountryEntity country) {
        return Completable.fromCallable(() -> {
            LoginProcessData loginProcessData = mRepository.getLoginProcessData();

            if (loginProcessData != null) {
                loginProcessData.setCountry(country);
                mRepository.saveLoginProcessData(loginProcessData);
                mCountryEntity = country;
                return Completable.complete();
            }
            return Completable.error(new Exception());
        });
    }

    /**
     * Runs at once on the calling thread, unlike the clear methods that return a Completable.
     */
    @Override
    public void clearCache() {
        mRepository.clearCache();
    }

    /**
     * Resets the stored pin to an empty string. A missing record is left missing rather than
     * created.
     */
    @Override
    public Completable clearPin() {
        return Completable.fromCallable(() -> {
            LoginProcessData loginProcessData = mRepository.getLoginProcessData();

            if (loginProcessData != null) {
                loginProcessData.setPin("");
                mRepository.saveLoginProcessData(loginProcessData);
            }
            return Completable.complete();
        });
    }

    @Override
    public Completable clearStates() {
        return Completable.fromCallable(() -> {
            mRepository.clearLoginStates();
            return Completable.complete();
        });
    }

    /**
     * The getters read the repository on every call. They return an empty string only when no
     * record exists, and otherwise return the stored field as it is.
     */
    @Override
    public String getDriverCode() {
        final LoginProcessData loginProcessData = mRepository.getLoginProcessData();
        return loginProcessData != null ? loginProcessData.getDriverCode() : "";
    }

    @Override
    public String getName() {
        final LoginProcessData loginProcessData = mRepository.getLoginProcessData();
        return loginProcessData != null ? loginProcessData.getName() : "";
    }

    /**
     * Creates the record when it is missing, unlike saveDriverCode and savePin, so a name can be
     * saved before any country was chosen.
     */
    @Override
    public Completable saveName(final String name) {
        return Completable.fromCallable(() -> {
            LoginProcessData loginProcessData = mRepository.getLoginProcessData();

            if (loginProcessData == null) loginProcessData = new LoginProcessData();

            loginProcessData.setName(name);
            mRepository.saveLoginProcessData(loginProcessData);

            return Completable.complete();
        });
    }

    @Override
    public String getPhoneNumber() {
        final LoginProcessData loginProcessData = mRepository.getLoginProcessData();
        return loginProcessData != null ? loginProcessData.getPhone() : "";
    }

    @Override
    public String getPin() {
        final LoginProcessData loginProcessData = mRepository.getLoginProcessData();
        return loginProcessData != null ? loginProcessData.getPin() : "";
    }

    /**
     * The cached country code is read when the Completable is subscribed, not when this method is
     * called, and an empty string is used if no country is cached.
     */
    @Override
    public Completable saveUser(final UserDomain user) {
        return Completable.fromCallable(() -> {
            mRepository.saveUserData(LoginMapperDomain.
                mapUserDomainToUserData(user, mCountryEntity == null ? "" : mCountryEntity.getCountryCode()));
            return Completable.complete();
        });
    }

    @Override
    public boolean isAllRequiredDataExist() {
        return mRepository.isAllRequiredDataExist();
    }

    /**
     * Emits one value unless the preview fails. It gives true only when a preview exists with type
     * "share", and false for any other type. Through switchIfEmpty it also gives false when the
     * repository's Maybe completes empty.
     */
    @Override
    public Observable<Boolean> isByShareLink() {
        return mRepository.previewDeepLink()
                .map(LoginMapperDomain::mapDeepLinkPreviewEntityToBoolean)
                .switchIfEmpty(Maybe.just(false))
                .toObservable();
    }

    /**
     * The login, registration and pin calls only map each emitted entity through
     * LoginMapperDomain; errors and completion pass through unchanged.
     */
    @Override
    public Observable<UserDomain> loginByPhonePin() {
        return mRepository.loginByPhonePin()
                .map(LoginMapperDomain::mapAuthResponseEntityToUserResponseDomain);
    }

    @Override
    public Observable<RegFacebookUserDomain> registerFacebookUser() {
        return mRepository.registerFacebookUser()
                .map(LoginMapperDomain::mapRegFacebookUserEntityToRegFacebookUserDomain);
    }

    @Override
    public Observable<GetPinDomain> sendPhoneNumber() {
        return mRepository.sendPhoneNumber()
                .map(LoginMapperDomain::mapGetPinEntityToGetPinDomain);
    }

    @Override
    public Observable<RegUserDomain> registerUser() {
        return mRepository.registerUser()
                .map(LoginMapperDomain::mapRegUserEntityToRegUserDomain);
    }

    /**
     * Each mapped profile is written into the process record by saveFacebookProfile before
     * subscribers receive it. An exception while saving therefore reaches subscribers as an error.
     */
    @Override
    public Observable<FacebookProfileDomain> requestFacebookProfile() {
        return mRepository.requestFacebookProfile()
            .map(LoginMapperDomain::mapFacebookProfileDataToFacebookProfileDomain)
            .doOnNext(this::saveFacebookProfile);
    }

    @Override
    public Completable saveDriverCode(final String driverCode) {
        return Completable.fromCallable(() -> {
            LoginProcessData loginProcessData = mRepository.getLoginProcessData();

            if (loginProcessData != null) {
                loginProcessData.setDriverCode(driverCode);
                mRepository.saveLoginProcessData(loginProcessData);
            }
            return Completable.complete();
        });
    }

    @Override
    public Completable saveFacebookUser(final RegFacebookUserDomain regFacebookUserDomain) {
        return Completable.fromCallable(() -> {
            mRepository.saveFacebookUser(LoginMapperDomain
                .mapRegFacebookUserDomainToRegFacebookUserEntity(regFacebookUserDomain));
            return Completable.complete();
        });
    }

    /**
     * Like saveName, this creates the record when it is missing.
     */
    @Override
    public Completable savePhoneNumber(final String phoneNumber) {
        return Completable.fromCallable(() -> {
            LoginProcessData loginProcessData = mRepository.getLoginProcessData();
            if (loginProcessData == null) loginProcessData = new LoginProcessData();

            loginProcessData.setPhone(phoneNumber);
            mRepository.saveLoginProcessData(loginProcessData);

            return Completable.complete();
        });
    }

    /**
     * Emits the given pin whether or not a record existed to store it in.
     */
    @Override
    public Observable<String> savePin(final String pin) {
        return Observable.fromCallable(() -> {
            LoginProcessData loginProcessData = mRepository.getLoginProcessData();

            if (loginProcessData != null) {
                loginProcessData.setPin(pin);
                mRepository.saveLoginProcessData(loginProcessData);
            }
            return pin;
        });
    }

    /**
     * No code is passed in; what gets saved is left to the repository.
     */
    @Override
    public Completable saveUserDriverCode() {
        return Completable.fromCallable(() -> {
            mRepository.saveReferralDriverCode();
            return Completable.complete();
        });
    }

    @Override
    public Completable saveUserName(final String userName) {
        return Completable.fromCallable(() -> {
            mRepository.saveUserName(userName);
            return Completable.complete();
        });
    }

    @Override
    public void setLoginState(BaseLoginState state) {
        mRepository.saveLoginState(state);
    }

    /**
     * Delegates to the SmsReceiver; stopListenSms is the call that ends listening.
     */
    @Override
    public Observable<String> startListenSms() {
        return mSmsReceiver.observeSms();
    }

    @Override
    public void stopListenSms() {
        mSmsReceiver.stopListening();
    }

    /**
     * Copies the Facebook id, first and last name, email and picture into the process record,
     * creating the record if needed. The first name overwrites any name saved earlier through
     * saveName.
     */
    private void saveFacebookProfile(FacebookProfileDomain profile) {
        LoginProcessData loginProcessData = mRepository.getLoginProcessData();
        if (loginProcessData == null) loginProcessData = new LoginProcessData();

        loginProcessData.setFacebookId(profile.getId());
        loginProcessData.setName(profile.getFirstName());
        loginProcessData.setSurName(profile.getLastName());
        loginProcessData.setEmail(profile.getEmail());
        loginProcessData.setPicture(profile.getPicture());
        mRepository.saveLoginProcessData(loginProcessData);
    }

}
