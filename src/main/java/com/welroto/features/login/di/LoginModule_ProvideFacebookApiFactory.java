/*
 * Adapts LoginModule.provideFacebookApi to a Factory. get() calls the module each time and turns a
 * null result into a NullPointerException, so every call yields a new FacebookApiImpl unless a
 * DoubleCheck wrapper caches it, as the component does.
 */
package com.welroto.features.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.social.FacebookApi;

public final class LoginModule_ProvideFacebookApiFactory implements Factory<FacebookApi> {
    private final LoginModule module;

    public LoginModule_ProvideFacebookApiFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public FacebookApi get() {
        return Preconditions.checkNotNull(this.module.provideFacebookApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoginModule_ProvideFacebookApiFactory create(LoginModule module) {
        return new LoginModule_ProvideFacebookApiFactory(module);
    }

    /**
     * Calls the module directly with no Provider involved.
     */
    public static FacebookApi proxyProvideFacebookApi(LoginModule instance) {
        return Preconditions.checkNotNull(instance.provideFacebookApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
