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
import io.reactivex.ab;
import io.reactivex.ak;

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

    Completable saveUserDriverCode();

    void stopListenSms();

    Completable clearAllData();

    Completable clearStates();

    Completable clearPin();

    ab<Boolean> isByShareLink();

    ab<String> startListenSms();

    ak<User> getUserStatistic();

    ab<GetPinDomain> sendPhoneNumber();

    ab<String> savePin(String pinCode);

    ab<RegUserDomain> registerUser();

    ab<FacebookProfileDomain> requestFacebookProfile();

    ab<RegFacebookUserDomain> registerFacebookUser();

    ab<UserDomain> loginByPhonePin();

    Completable saveUser(UserDomain user);

    Completable saveFacebookUser(RegFacebookUserDomain user);

    void setLoginState(BaseLoginState state);

}
