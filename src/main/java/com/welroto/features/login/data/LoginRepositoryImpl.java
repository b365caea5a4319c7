/*
 * Holds the login flow's data. The current login state and the in-progress form data
 * (LoginProcessData) live in a FeatureCache, user data lives in PreferenceManager, and the two are
 * used to build the AuthHttpApi and Facebook calls. The private getters read LoginProcessData from
 * the cache on each call and fall back to an empty string when it is absent, so a request sent
 * before the form data is saved carries empty values.
 */
package com.welroto.features.login.data;

import android.text.TextUtils;

import com.welroto.api.AuthHttpApi;
import com.welroto.api.dto.AuthEntity;
import com.welroto.api.dto.DeepLinkPreviewEntity;
import com.welroto.api.dto.GetPinEntity;
import com.welroto.api.dto.RegUserEntity;
import com.welroto.features.login.data.dto.FacebookProfileData;
import com.welroto.features.login.data.dto.RegFacebookUserEntity;
import com.welroto.features.login.data.dto.UserData;
import com.welroto.features.login.domain.LoginRepository;
import com.welroto.features.login.presentation.dto.LoginProcessData;
import com.welroto.features.login.presentation.states.BaseLoginState;
import com.welroto.features.login.presentation.states.PhoneState;
import com.welroto.features.login.presentation.states.RegistrationState;
import com.welroto.model.entity.CountryEntity;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.social.FacebookApi;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.persistance.BaseRepositoryImpl;
import com.welroto.modules.statisu441tic.User;
import com.welroto.util.ConfigurationUtils;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Locale;

public class LoginRepositoryImpl extends BaseRepositoryImpl implements LoginRepository {

    private final FeatureCache mCache;
    private final PreferenceManager mPreferenceManager;
    private final AuthHttpApi mAuthApi;
    private final FacebookApi mFacebookApi;

    public LoginRepositoryImpl(WspApi api,
                               AuthHttpApi authHttpApi,
                               FeatureCache featureCache,
                               PreferenceManager preferenceManager,
                               BaseResourceManager baseResourceManager,
                               FacebookApi facebookApi) {
        super(api, baseResourceManager);
        mAuthApi = authHttpApi;
        mCache = featureCache;
        mPreferenceManager = preferenceManager;
        mFacebookApi = facebookApi;
    }

    @Override
    public void clearCache() {
        // Only the cache is cleared; preferences survive. clearAllData clears both.
        mCache.clear();
    }

    @Override
    public void clearAllData() {
        mCache.clear();
        mPreferenceManager.clearAll();
    }

    @Override
    public void clearLoginStates() {
        // Only the login state is removed. The cached LoginProcessData stays.
        mCache.remove(LoginCacheConstants.LOGIN_STATE);
    }

    @Override
    public Observable<AuthEntity> loginByPhonePin() {
        // Every argument is read at call time, from the locale and the cached form data.
        return mAuthApi.loginByPhonePin(getApiVersion(), getLanguage(), getFullPhoneNumber(), getPin());
    }

    @Override
    public Observable<RegUserEntity> registerUser() {
        return mAuthApi.registerUser(mPreferenceManager.getUserToken(), getName());
    }

    @Override
    public Observable<GetPinEntity> sendPhoneNumber() {
        return mAuthApi.requestPhoneNumber(getApiVersion(), getFullPhoneNumber(), "prod");
    }

    @Override
    public Observable<RegFacebookUserEntity> registerFacebookUser() {
        // The registration fields come from the cached form data. The response is mapped through
        // LoginMapperData before it is emitted.
        return mAuthApi.registerFacebookUser(mPreferenceManager.getUserToken(), getName(),
                getSurName(), getEmail(), getPicture(),
                getFacebookId()).map(LoginMapperData::mapRegFacebookUserToRegFacebookUserEntity);
    }

    @Override
    public Observable<FacebookProfileData> requestFacebookProfile() {
        return mFacebookApi.getProfile().map(LoginMapperData::mapFacebookProfileEntityToFacebookProfileData);
    }

    @Override
    public boolean isAllRequiredDataExist() {
        // Only the logged-in flag is checked.
        return mPreferenceManager.isUserLoggedIn();
    }

    @Override
    public void saveLoginState(BaseLoginState loginState) {
        mCache.putParcelable(LoginCacheConstants.LOGIN_STATE, loginState);
    }

    @Override
    public void saveFacebookUser(RegFacebookUserEntity regFacebookUserEntity) {
        mPreferenceManager.saveFacebookUser(regFacebookUserEntity);
    }

    @Override
    public void saveUserData(UserData userData) {
        mPreferenceManager.saveUserData(userData);
    }

    @Override
    public void saveLoginProcessData(LoginProcessData loginProcessData) {
        mCache.putParcelable(LoginCacheConstants.LOGIN_PROCESS_DATA, loginProcessData);
    }

    @Override
    public void saveUserName(String userName){
        mPreferenceManager.setUserName(userName);
    }

    @Override
    public void saveReferralDriverCode() {
        mPreferenceManager.setReferralDriverCode(getDriverCode());
    }

    @Override
    public BaseLoginState getLoginState() {
        // A cached state always wins over deriving a new one.
        BaseLoginState loginState = mCache.get(LoginCacheConstants.LOGIN_STATE);

        if (loginState != null) {
            return loginState;
        }

        // With no user token (null or empty) the flow starts at PhoneState, otherwise at
        // RegistrationState. The new state is cached, so later calls return the same instance.
        if (TextUtils.isEmpty(mPreferenceManager.getUserToken())) {
            loginState = new PhoneState();
        } else {
            loginState = new RegistrationState();
        }

        saveLoginState(loginState);

        return loginState;
    }

    @Override
    public User getUserStatistic() {
        // The User is built fresh from preferences on each call.
        return new User(
                mPreferenceManager.getUserId(),
                mPreferenceManager.getUserName(),
                mPreferenceManager.getUserSurname(),
                mPreferenceManager.getUserMail(),
                mPreferenceManager.getUserPhone());
    }

    @Override
    public LoginProcessData getLoginProcessData() {
        return mCache.get(LoginCacheConstants.LOGIN_PROCESS_DATA);
    }

    @Override
    public Maybe<DeepLinkPreviewEntity> previewDeepLink() {
        // When hasAppLinkData is false the filter ends the Maybe empty and no request is made.
        // Otherwise the preview call is made with the token and the stored link data, and
        // singleElement turns its Observable into a Maybe.
        return Maybe.just(mPreferenceManager.hasAppLinkData())
                .filter(isFirstLaunch -> isFirstLaunch)
                .flatMap(ignore -> mAuthApi
                        .previewDeepLink(mPreferenceManager.getUserToken(), mPreferenceManager.getAppLinkData())
                        .singleElement());
    }

    private String getLanguage() {
        // The saved locale is used if there is one, otherwise the default locale. Only its
        // language code, such as "en", is sent.
        Locale locale = ConfigurationUtils.getSavedLocale();

        if (locale == null) {
            locale = ConfigurationUtils.getDefaultLocale();
        }

        return locale.getLanguage();
    }

    /**
     * This and the getters below return "" when no LoginProcessData is cached.
     */
    private String getName() {
        final LoginProcessData loginProcessData = getLoginProcessData();

        if (loginProcessData != null) {
            return loginProcessData.getName();
        } else {
            return "";
        }
    }

    private String getDriverCode() {
        final LoginProcessData loginProcessData = getLoginProcessData();
        if (loginProcessData != null) {
            return loginProcessData.getDriverCode();
        }
        return "";
    }

    private String getSurName() {
        final LoginProcessData loginProcessData = getLoginProcessData();

        if (loginProcessData != null) {
            return loginProcessData.getSurName();
        } else {
            return "";
        }
    }

    private String getPin() {
        final LoginProcessData loginProcessData = getLoginProcessData();

        if (loginProcessData != null) {
            return loginProcessData.getPin();
        } else {
            return "";
        }
    }

    private String getEmail() {
        final LoginProcessData loginProcessData = getLoginProcessData();

        if (loginProcessData != null) {
            return loginProcessData.getEmail();
        } else {
            return "";
        }
    }

    private String getPicture() {
        final LoginProcessData loginProcessData = getLoginProcessData();

        if (loginProcessData != null) {
            return loginProcessData.getPicture();
        } else {
            return "";
        }
    }

    private String getFacebookId() {
        final LoginProcessData loginProcessData = getLoginProcessData();

        if (loginProcessData != null) {
            // The id is converted with String.valueOf before it is sent.
            return String.valueOf(loginProcessData.getFacebookId());
        } else {
            return "";
        }
    }

    private String getFullPhoneNumber() {
        final LoginProcessData loginProcessData = getLoginProcessData();

        if (loginProcessData != null) {
            final CountryEntity country = loginProcessData.getCountry();
            final String phone = loginProcessData.getPhone();

            // The number is built only when both the country and the phone are present. Country
            // code "44" and phone "7700900123" give "447700900123". Anything missing gives "".
            if (country != null && phone != null) {
                return country.getCountryCode()
                        .concat(phone);
            }
        }

        return "";
    }
}
