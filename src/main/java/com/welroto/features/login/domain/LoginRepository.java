/*
 * Contract for the storage and network operations the login domain relies on. It covers the
 * in-progress LoginProcessData record, the login state and saved user data. It also covers the
 * remote calls for pin, registration, Facebook profile and deep-link preview.
 */
package com.welroto.features.login.domain;

import com.welroto.api.dto.AuthEntity;
import com.welroto.api.dto.DeepLinkPreviewEntity;
import com.welroto.api.dto.GetPinEntity;
import com.welroto.api.dto.RegUserEntity;
import com.welroto.features.login.data.dto.FacebookProfileData;
import com.welroto.features.login.data.dto.RegFacebookUserEntity;
import com.welroto.features.login.data.dto.UserData;
import com.welroto.features.login.presentation.dto.LoginProcessData;
import com.welroto.features.login.presentation.states.BaseLoginState;
import com.welroto.modules.core.modules.persistance.BaseRepository;
import com.welroto.modules.statisu441tic.User;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface LoginRepository extends BaseRepository {

    /**
     * May return null: LoginInteractorImpl checks for null on every read before using the record.
     */
    LoginProcessData getLoginProcessData();

    /**
     * Callers pass back the whole record they read, with one or more fields changed.
     */
    void saveLoginProcessData(LoginProcessData loginProcessData);

    User getUserStatistic();

    BaseLoginState getLoginState();

    void clearLoginStates();

    /**
     * May complete without a value, which LoginInteractorImpl maps to false.
     */
    Maybe<DeepLinkPreviewEntity> previewDeepLink();

    Observable<AuthEntity> loginByPhonePin();

    Observable<RegFacebookUserEntity> registerFacebookUser();

    void saveFacebookUser(RegFacebookUserEntity regFacebookUserEntity);

    Observable<GetPinEntity> sendPhoneNumber();

    Observable<RegUserEntity> registerUser();

    Observable<FacebookProfileData> requestFacebookProfile();

    boolean isAllRequiredDataExist();

    void clearCache();

    void clearAllData();

    void saveUserName(String userName);

    void saveReferralDriverCode();

    void saveUserData(UserData user);

    void saveLoginState(BaseLoginState state);

}
