package com.welroto.features.login.presentation;

import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.features.login.domain.dto.FacebookProfileDomain;
import com.welroto.features.login.domain.dto.GetPinDomain;
import com.welroto.features.login.domain.dto.RegFacebookUserDomain;
import com.welroto.features.login.domain.dto.RegUserDomain;
import com.welroto.features.login.domain.dto.UserDomain;
import com.welroto.features.login.presentation.dto.FacebookProfile;
import com.welroto.features.login.presentation.dto.GetPin;
import com.welroto.features.login.presentation.dto.RegFacebookUser;
import com.welroto.features.login.presentation.dto.RegUser;
import com.welroto.features.login.presentation.dto.User;
import com.welroto.util.StringUtils;

public final class LoginMapper {

    public static User mapUserDomainToUser(UserDomain userDomain) {
        return new User(userDomain.getId(),
                        userDomain.getToken(),
                        userDomain.getPhone(),
                        userDomain.getPromoCode(),
                        userDomain.getName(),
                        userDomain.getSurName(),
                        userDomain.getAvatar(),
                        userDomain.getEmail(),
                        userDomain.isPhoneHide());
    }

    public static RegUser mapRegUserDomainToRegUser(RegUserDomain regUserDomain) {
        return new RegUser(regUserDomain.getName());
    }

    public static GetPin mapGetPinDomainToGetPin(GetPinDomain getPinDomain) {
        return new GetPin(getPinDomain.getDelay());
    }

    public static FacebookProfile mapFacebookProfileDomainToFacebookProfile(FacebookProfileDomain facebookProfileDomain) {
        return new FacebookProfile(facebookProfileDomain.getId(),
                                   facebookProfileDomain.getFirstName(),
                                   facebookProfileDomain.getLastName(),
                                   facebookProfileDomain.getPicture(),
                                   facebookProfileDomain.getEmail());
    }

    public static RegFacebookUser mapRegFacebookUserDomainToRegFacebookUser(RegFacebookUserDomain regFacebookUserDomain){
        return new RegFacebookUser(regFacebookUserDomain.getName(),
                                   regFacebookUserDomain.getSurName(),
                                   regFacebookUserDomain.getAvatar(),
                                   regFacebookUserDomain.getEmail());
    }

    public static UserDomain mapUserToUserDomain(User user) {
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

    public static RegFacebookUserDomain mapRegFacebookUserToRegFacebookUserDomain(RegFacebookUser regFacebookUser) {
        return new RegFacebookUserDomain(regFacebookUser.getName(),
                                         regFacebookUser.getSurName(),
                                         regFacebookUser.getAvatar(),
                                         regFacebookUser.getEmail());
    }

    public static String parseOneTimePinCode(String pinCodeSms) {
        return StringUtils.lastFourCharsOfFirstLine(pinCodeSms);
    }

    public static GetPin mapOftenErrorToGetPin(String oftenErrorJson) {
        return new GetPin(ParserJsonIglow.parseDelayValue(oftenErrorJson));
    }

    private LoginMapper() {}

}
