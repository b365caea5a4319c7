/*
 * Holds the constructors for the login graph's objects. Each method takes its dependencies as
 * parameters and returns a new implementation. The class has no fields, so the single instance per
 * component comes from the DoubleCheck wrapping in DaggerLoginComponent, not from anything kept
 * here.
 */
package com.welroto.features.login.di;

import android.content.Context;

import com.welroto.api.AuthHttpApi;
import com.welroto.di.Scopes;
import com.welroto.features.login.data.LoginRepositoryImpl;
import com.welroto.features.login.domain.LoginInteractorImpl;
import com.welroto.features.login.domain.LoginRepository;
import com.welroto.features.login.presentation.LoginInteractor;
import com.welroto.features.login.presentation.LoginPresenter;
import com.welroto.features.login.presentation.LoginPresenterImpl;
import com.welroto.features.login.presentation.LoginView;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.smsreceiver.SmsReceiver;
import com.welroto.modules.core.modules.social.FacebookApi;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.smsreceiver.SmsReceiverImpl;
import com.welroto.modules.social.FacebookApiImpl;

public class LoginModule {

    /**
     * The parameter order is the order in which the repository factory resolves its six providers.
     */
    @Scopes.FragmentScope
    LoginRepository provideLoginRepository(WspApi wspApi, AuthHttpApi api, FeatureCache featureCache, PreferenceManager preferenceManager, BaseResourceManager resourceManager,
                                                          FacebookApi facebookApi) {
        return new LoginRepositoryImpl(wspApi, api, featureCache, preferenceManager, resourceManager, facebookApi);
    }

    @Scopes.FragmentScope
    LoginInteractor provideLoginInteractor(LoginRepository repository, SmsReceiver smsReceiver) {
        return new LoginInteractorImpl(repository, smsReceiver);
    }

    @Scopes.FragmentScope
    LoginPresenter provideLoginPresenter(LoginInteractor interactor, EventLogger logger) {
        // The presenter starts with a new LoginView.EMPTY as its view. No fragment is passed here,
        // so nothing of the fragment reaches the presenter through this method.
        return new LoginPresenterImpl(new LoginView.EMPTY(), interactor, logger);
    }

    @Scopes.FragmentScope
    SmsReceiver provideSmsReceiver(Context context) {
        return new SmsReceiverImpl(context);
    }

    @Scopes.FragmentScope
    FacebookApi provideFacebookApi() {
        // Takes no dependencies, so its factory needs only the module.
        return new FacebookApiImpl();
    }
}
