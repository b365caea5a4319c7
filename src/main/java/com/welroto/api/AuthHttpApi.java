package com.welroto.api;

import com.welroto.api.dto.AuthEntity;
import com.welroto.api.dto.DeepLinkPreviewEntity;
import com.welroto.api.dto.GetPinEntity;
import com.welroto.api.dto.RegFacebookUser;
import com.welroto.api.dto.RegUserEntity;

import g.c.f_2;
import g.c.t;

import io.reactivex.ab;

public interface AuthHttpApi {

    @f_2(a = "customer/login/index.pl?platform=android")
    ab<GetPinEntity> requestPhoneNumber(@t(a = "version") String version,
                                        @t(a = "phone") String phone,
                                        @t(a = "verify_for") String verifyFor);

    @f_2(a = "customer/login/index.pl?platform=android")
    ab<AuthEntity> loginByPhonePin(@t(a = "version") String version,
                                   @t(a = "lang") String lang,
                                   @t(a = "phone") String phone,
                                   @t(a = "pin") String pin);

    @f_2(a = "customer/register/update/regular/index.pl")
    ab<RegUserEntity> registerUser(@t(a = "customer.token") String token,
                                   @t(a = "recent.name") String name);


    @f_2(a = "customer/register/update/regular/index.pl")
    ab<RegFacebookUser> registerFacebookUser(@t(a = "customer.token") String token,
                                             @t(a = "recent.name") String name,
                                             @t(a = "recent.surname") String surname,
                                             @t(a = "recent.email") String email,
                                             @t(a = "recent.avatar") String avatar,
                                             @t(a = "recent.facebook_id") String facebookId);

    @f_2(a = "user/link/index.pl?method=preview")
    ab<DeepLinkPreviewEntity> previewDeepLink(@t(a = "customer.token") String token,
                                              @t(a = "url") String urlPath);
}
