/*
 * Fetches the current Facebook user's profile through a Graph API /me request and delivers it as a
 * FacebookProfileEntity on an RxJava stream. getProfile fires the request asynchronously with the
 * current access token and returns the shared subject. The callback then either parses the JSON
 * into that subject or fails it.
 */
package com.welroto.modules.social;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.FacebookProfileEntity;
import com.welroto.modules.core.modules.social.FacebookApi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class FacebookApiImpl implements FacebookApi {
    private PublishSubject<FacebookProfileEntity> profileSubject = PublishSubject.create();


    @Override
    public Observable<FacebookProfileEntity> getProfile() {
        // A subject that has errored or completed cannot emit again, so it is replaced; an open
        // subject is reused and shared by every caller.
        if (profileSubject.hasThrowable() || profileSubject.hasComplete()) {
            profileSubject = PublishSubject.create();
        }
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,last_name,email,picture.width(500).height(500)");
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me",
                parameters,
                HttpMethod.GET,
                this::handleProfileResponse
        ).executeAsync();
        return profileSubject;
    }

    private void handleProfileResponse(GraphResponse response) {
        if (response != null && response.getError() == null && response.getJSONObject() != null) {
            profileSubject.onNext(ParserJsonIglow.parseFacebookProfile(response.getJSONObject()));
        } else {
            profileSubject.onError(new Exception("FB_PROFILE_REQUEST_ERROR"));
        }
    }
}
