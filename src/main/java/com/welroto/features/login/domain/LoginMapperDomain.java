/*
 * Static, stateless conversions between API entities, data-layer objects and domain objects for
 * the login flow. Several optional text fields pass through TypeCastHelper.orEmpty, while ids,
 * tokens, phone and promo code are copied as they arrive. The private constructor keeps the class
 * from being instantiated.
 */
package com.welroto.features.login.domain;

import com.welroto.api.dto.AuthEntity;
import com.welroto.api.dto.DeepLinkPreviewEntity;
import com.welroto.api.dto.GetPinEntity;
import com.welroto.api.dto.RegUserEntity;
import com.welroto.api.dto.UserEntity;
import com.welroto.features.login.data.dto.FacebookProfileData;
import com.welroto.features.login.data.dto.RegFacebookUserEntity;
import com.welroto.features.login.data.dto.UserData;
import com.welroto.features.login.domain.dto.FacebookProfileDomain;
import com.welroto.features.login.domain.dto.GetPinDomain;
import com.welroto.features.login.domain.dto.RegFacebookUserDomain;
import com.welroto.features.login.domain.dto.RegUserDomain;
import com.welroto.features.login.domain.dto.UserDomain;
import com.welroto.modules.utils.TypeCastHelper;

public final class LoginMapperDomain {

    private LoginMapperDomain() {
    }

    /**
     * Calling equals on the literal makes a null type give false, and a null entity is checked
     * first. Example: type "share" gives true, while "invite" or null gives false.
     */
    public static boolean mapDeepLinkPreviewEntityToBoolean(final DeepLinkPreviewEntity deepLinkPreviewEntity) {
        return deepLinkPreviewEntity != null && "share".equals(deepLinkPreviewEntity.getType());
    }

    /**
     * Reads the nested user object, so both authEntity and its user must be non-null. Name,
     * surname, avatar and email go through orEmpty; the phone-hide flag is copied unchanged.
     */
    public static UserDomain mapAuthResponseEntityToUserResponseDomain(final AuthEntity authEntity) {
        final UserEntity userEntity = authEntity.getUser();
        return new UserDomain(
                userEntity.getId(),
                userEntity.getToken(),
                userEntity.getPhone(),
                userEntity.getPromoCode(),
                TypeCastHelper.orEmpty(userEntity.getFirstName()),
                TypeCastHelper.orEmpty(userEntity.getLastName()),
                TypeCastHelper.orEmpty(userEntity.getAvatar()),
                TypeCastHelper.orEmpty(userEntity.getEmail()),
                userEntity.isPhoneHide()
        );
    }

    /**
     * Only the delay from the pin response is kept.
     */
    public static GetPinDomain mapGetPinEntityToGetPinDomain(final GetPinEntity getPinEntity) {
        return new GetPinDomain(getPinEntity.getDelay());
    }

    /**
     * Mirror of mapRegFacebookUserEntityToRegFacebookUserDomain: the name is copied raw and the
     * other three fields go through orEmpty.
     */
    public static RegFacebookUserEntity mapRegFacebookUserDomainToRegFacebookUserEntity(final RegFacebookUserDomain
                                                                                        regFacebookUserDomain) {
        return new RegFacebookUserEntity(regFacebookUserDomain.getName(),
            TypeCastHelper.orEmpty(regFacebookUserDomain.getSurName()),
            TypeCastHelper.orEmpty(regFacebookUserDomain.getAvatar()),
            TypeCastHelper.orEmpty(regFacebookUserDomain.getEmail()));
    }

    /**
     * Requires non-null settings, and only the settings name reaches the domain object.
     */
    public static RegUserDomain mapRegUserEntityToRegUserDomain(final RegUserEntity regUserEntity) {
        final RegUserEntity.Settings userSettings = regUserEntity.getSettings();
        return new RegUserDomain(userSettings.getName());
    }

    /**
     * Unlike the registration mappers, only the email is wrapped here. Id, first and last name and
     * picture are copied as received, and saveFacebookProfile stores them in that form.
     */
    public static FacebookProfileDomain mapFacebookProfileDataToFacebookProfileDomain(final FacebookProfileData facebookProfileData) {
        return new FacebookProfileDomain(facebookProfileData.getId(),
            facebookProfileData.getFirstName(),
            facebookProfileData.getLastName(),
            facebookProfileData.getPicture(),
            TypeCastHelper.orEmpty(facebookProfileData.getEmail()));
    }

    public static RegFacebookUserDomain mapRegFacebookUserEntityToRegFacebookUserDomain(final RegFacebookUserEntity regFacebookUserEntity) {
        return new RegFacebookUserDomain(regFacebookUserEntity.getName(),
                TypeCastHelper.orEmpty(regFacebookUserEntity.getSurName()),
                TypeCastHelper.orEmpty(regFacebookUserEntity.getAvatar()),
                TypeCastHelper.orEmpty(regFacebookUserEntity.getEmail()));
    }

    /**
     * The country code comes from the caller rather than from the user; LoginInteractorImpl passes
     * the cached country's code or an empty string. The phone-hide flag goes through orFalse here,
     * while the auth mapper copies it unchanged.
     */
    public static UserData mapUserDomainToUserData(final UserDomain userDomain, final String country) {
        return new UserData(userDomain.getId(),
                userDomain.getToken(),
                userDomain.getPhone(),
                country,
                userDomain.getPromoCode(),
                TypeCastHelper.orEmpty(userDomain.getName()),
                TypeCastHelper.orEmpty(userDomain.getSurName()),
                TypeCastHelper.orEmpty(userDomain.getAvatar()),
                TypeCastHelper.orEmpty(userDomain.getEmail()),
                TypeCastHelper.orFalse(userDomain.isPhoneHide()));
    }

}
