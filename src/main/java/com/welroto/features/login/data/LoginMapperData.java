/*
 * Static converters from Facebook profile and registration responses into login data objects.
 */
package com.welroto.features.login.data;

import com.welroto.api.dto.RegFacebookUser;
import com.welroto.features.login.data.dto.FacebookProfileData;
import com.welroto.features.login.data.dto.RegFacebookUserEntity;
import com.welroto.model.entity.FacebookProfileEntity;
import com.welroto.modules.utils.TypeCastHelper;

public final class LoginMapperData {

    private LoginMapperData() {
    }

    public static FacebookProfileData mapFacebookProfileEntityToFacebookProfileData(FacebookProfileEntity facebookProfileEntity) {
        return new FacebookProfileData(
                facebookProfileEntity.getId(),
                facebookProfileEntity.getFirstName(),
                facebookProfileEntity.getLastName(),
                facebookProfileEntity.getPicture(),
                facebookProfileEntity.getEmail());
    }

    /**
     * Only the settings block of the response is used. Surname, avatar and email pass through
     * TypeCastHelper.orEmpty, while the name is passed as it is.
     */
    public static RegFacebookUserEntity mapRegFacebookUserToRegFacebookUserEntity(RegFacebookUser regFacebookUser) {
        final RegFacebookUser.Settings settings = regFacebookUser.getSettings();

        return new RegFacebookUserEntity(settings.getName(),
                TypeCastHelper.orEmpty(settings.getSurname()),
                TypeCastHelper.orEmpty(settings.getAvatar()),
                TypeCastHelper.orEmpty(settings.getEmail()));
    }

}
