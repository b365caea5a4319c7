/*
 * Builds a LoginRepository from six providers, resolving each one on every get() and passing the
 * values to LoginModule.provideLoginRepository. The component supplies four of them as
 * ApplicationProvider adapters, the FeatureCache from FeatureModule and a FacebookApi wrapped in
 * DoubleCheck. It also wraps this factory in DoubleCheck, so the repository is built once per
 * component.
 */
package com.welroto.features.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.AuthHttpApi;
import com.welroto.features.login.domain.LoginRepository;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.social.FacebookApi;
import com.welroto.modules.core.modules.wsp.WspApi;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
	private final LoginModule module;
	private final Provider<WspApi> wspApiProvider;
	private final Provider<AuthHttpApi> authApiProvider;
	/**
	 * Supplied by the component's FeatureModule factory rather than by ApplicationProvider.
	 */
	private final Provider<FeatureCache> cacheProvider;
	private final Provider<PreferenceManager> preferenceManagerProvider;
	private final Provider<BaseResourceManager> resourceManagerProvider;
	private final Provider<FacebookApi> facebookApiProvider;

	public LoginModule_ProvideLoginRepositoryFactory(LoginModule module, Provider<WspApi> wspApiProvider,
			Provider<AuthHttpApi> authApiProvider, Provider<FeatureCache> cacheProvider,
			Provider<PreferenceManager> preferenceManagerProvider,
			Provider<BaseResourceManager> resourceManagerProvider, Provider<FacebookApi> facebookApiProvider) {
		this.module = module;
		this.wspApiProvider = wspApiProvider;
		this.authApiProvider = authApiProvider;
		this.cacheProvider = cacheProvider;
		this.preferenceManagerProvider = preferenceManagerProvider;
		this.resourceManagerProvider = resourceManagerProvider;
		this.facebookApiProvider = facebookApiProvider;
	}

	@Override
	public LoginRepository get() {
		// Providers are called left to right in the module's parameter order: WspApi, AuthHttpApi,
		// FeatureCache, PreferenceManager, BaseResourceManager, FacebookApi. If the third one
		// throws, for example, the last three are never asked and the module never runs. A null
		// repository from the module raises this NullPointerException.
		return Preconditions.checkNotNull(module.provideLoginRepository(wspApiProvider.get(), authApiProvider.get(), cacheProvider.get(), preferenceManagerProvider.get(), resourceManagerProvider.get(), facebookApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static LoginModule_ProvideLoginRepositoryFactory create(LoginModule module,
			Provider<WspApi> wspApiProvider, Provider<AuthHttpApi> authApiProvider,
			Provider<FeatureCache> cacheProvider, Provider<PreferenceManager> preferenceManagerProvider,
			Provider<BaseResourceManager> resourceManagerProvider,
			Provider<FacebookApi> facebookApiProvider) {
		// Only wraps the constructor. Each provider argument must match the type in the same
		// position, because get() passes the values on in that order.
		return new LoginModule_ProvideLoginRepositoryFactory(module, wspApiProvider, authApiProvider, cacheProvider, preferenceManagerProvider, resourceManagerProvider, facebookApiProvider);
	}

	public static LoginRepository proxyProvideLoginRepository(LoginModule instance, WspApi wspApi, AuthHttpApi authHttpApi, FeatureCache featureCache, PreferenceManager preferenceManager, BaseResourceManager baseResourceManager, FacebookApi facebookApi) {
		// Takes ready instances in the module method's order, with no providers involved. A null
		// result still raises NullPointerException.
		return Preconditions.checkNotNull(instance.provideLoginRepository(wspApi, authHttpApi, featureCache, preferenceManager, baseResourceManager, facebookApi), "Cannot return null from a non-@Nullable @Provides method");
	}
}
