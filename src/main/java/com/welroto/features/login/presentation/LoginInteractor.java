/*
 * Declares the operations the login screen's logic relies on. These cover reading and saving the
 * country, phone number, name, driver code and PIN, SMS listening, server calls for PIN,
 * registration and login, and clearing stored data and states. Plain getters return values
 * directly. Saving, clearing and server steps report their results through RxJava Completable,
 * Single and Observable types.
 */
package com.welroto.features.login.presentation;

import com.welroto.features.login.domain.dto.FacebookProfileDomain;
import com.welroto.features.login.domain.dto.GetPinDomain;
import com.welroto.features.login.domain.dto.RegFacebookUserDomain;
import com.welroto.features.login.domain.dto.RegUserDomain;
import com.welroto.features.login.domain.dto.UserDomain;
import com.welroto.features.login.presentation.states.BaseLoginState;
import com.welroto.model.entity.CountryEntity;
import com.welroto.modules.statisu441tic.User;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface LoginInteractor {

    boolean isAllRequiredDataExist();

    BaseLoginState getInitialState();

    void clearCache();

    CountryEntity getCountryInitialInfo();

    int getPhoneNumberLength();

    Completable saveCountry(CountryEntity country);

    Completable savePhoneNumber(String phoneNumber);

    String getPhoneNumber();

    String getName();

    String getDriverCode();

    String getPin();

    Completable saveName(String name);

    Completable saveUserName(String name);

    Completable saveDriverCode(String driverCode);

    /**
     * Unlike saveDriverCode it takes no argument, so the value it saves is not passed in by the
     * caller.
     */
    Completable saveUserDriverCode();

    void stopListenSms();

    Completable clearAllData();

    Completable clearStates();

    Completable clearPin();

    Observable<Boolean> isByShareLink();

    Observable<String> startListenSms();

    Single<User> getUserStatistic();

    /**
     * Takes no arguments, like registerUser, registerFacebookUser and loginByPhonePin, so the data
     * these calls send is not supplied by the caller at the call site.
     */
    Observable<GetPinDomain> sendPhoneNumber();

    Observable<String> savePin(String pinCode);

    Observable<RegUserDomain> registerUser();

    Observable<FacebookProfileDomain> requestFacebookProfile();

    Observable<RegFacebookUserDomain> registerFacebookUser();

    Observable<UserDomain> loginByPhonePin();

    Completable saveUser(UserDomain user);

    Completable saveFacebookUser(RegFacebookUserDomain user);

    void setLoginState(BaseLoginState state);

}
