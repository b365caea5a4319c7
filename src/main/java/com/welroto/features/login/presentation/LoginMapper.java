/*
 * Copies login data objects into new instances of the same class and turns raw JSON or SMS text
 * into login values. Each map method reads the getters of its argument and passes the results to
 * that class's constructor. The result is a distinct object holding the same field values as the
 * input, and a null argument throws NullPointerException at the first getter. The class is final
 * with a private constructor and has only static methods.
 */
package com.welroto.features.login.presentation;

import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.features.login.domain.dto.FacebookProfileDomain;
import com.welroto.features.login.domain.dto.GetPinDomain;
import com.welroto.features.login.domain.dto.RegFacebookUserDomain;
import com.welroto.features.login.domain.dto.RegUserDomain;
import com.welroto.features.login.domain.dto.UserDomain;
import com.welroto.util.StringUtils;

public final class LoginMapper {

    /**
     * Copies nine values in constructor order: id, token, phone, promo code, name, surname,
     * avatar, email and the phone-hide flag. The constructor is positional, so this order must
     * match it.
     */
    public static UserDomain mapUserDomainToUser(UserDomain userDomain) {
        return new UserDomain(userDomain.getId(),
                        userDomain.getToken(),
                        userDomain.getPhone(),
                        userDomain.getPromoCode(),
                        userDomain.getName(),
                        userDomain.getSurName(),
                        userDomain.getAvatar(),
                        userDomain.getEmail(),
                        userDomain.isPhoneHide());
    }

    public static RegUserDomain mapRegUserDomainToRegUser(RegUserDomain regUserDomain) {
        // Only the name is passed to the new RegUserDomain.
        return new RegUserDomain(regUserDomain.getName());
    }

    public static GetPinDomain mapGetPinDomainToGetPin(GetPinDomain getPinDomain) {
        // Only the delay value is passed to the new GetPinDomain.
        return new GetPinDomain(getPinDomain.getDelay());
    }

    public static FacebookProfileDomain mapFacebookProfileDomainToFacebookProfile(FacebookProfileDomain facebookProfileDomain) {
        return new FacebookProfileDomain(facebookProfileDomain.getId(),
                                   facebookProfileDomain.getFirstName(),
                                   facebookProfileDomain.getLastName(),
                                   facebookProfileDomain.getPicture(),
                                   facebookProfileDomain.getEmail());
    }

    public static RegFacebookUserDomain mapRegFacebookUserDomainToRegFacebookUser(RegFacebookUserDomain regFacebookUserDomain){
        return new RegFacebookUserDomain(regFacebookUserDomain.getName(),
                                   regFacebookUserDomain.getSurName(),
                                   regFacebookUserDomain.getAvatar(),
                                   regFacebookUserDomain.getEmail());
    }

    /**
     * Makes the same nine-argument copy as mapUserDomainToUser, so either method gives a new
     * UserDomain with equal field values.
     */
    public static UserDomain mapUserToUserDomain(UserDomain user) {
        return new UserDomain(user.getId(),
                              user.getToken(),
                              user.getPhone(),
                              user.getPromoCode(),
                              user.getName(),
                              user.getSurName(),
                              user.getAvatar(),
                              user.getEmail(),
                              user.isPhoneHide());
    }

    public static RegFacebookUserDomain mapRegFacebookUserToRegFacebookUserDomain(RegFacebookUserDomain regFacebookUser) {
        return new RegFacebookUserDomain(regFacebookUser.getName(),
                                         regFacebookUser.getSurName(),
                                         regFacebookUser.getAvatar(),
                                         regFacebookUser.getEmail());
    }

    public static String parseOneTimePinCode(String pinCodeSms) {
        // Hands the SMS text unchanged to StringUtils, which does all of the extraction.
        return StringUtils.lastFourCharsOfFirstLine(pinCodeSms);
    }

    public static GetPinDomain mapOftenErrorToGetPin(String oftenErrorJson) {
        // The delay is read out of the error JSON by ParserJsonIglow, so this GetPinDomain is
        // built from a response body instead of being copied from another GetPinDomain.
        return new GetPinDomain(ParserJsonIglow.parseDelayValue(oftenErrorJson));
    }

    /**
     * Blocks instantiation, so callers use only the static methods.
     */
    private LoginMapper() {}

}
