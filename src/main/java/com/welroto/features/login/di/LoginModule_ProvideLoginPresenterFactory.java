/*
 * Builds a LoginPresenter from the interactor and event logger providers, calling
 * LoginModule.provideLoginPresenter once per get(). DaggerLoginComponent wraps this factory in
 * DoubleCheck, so its get() runs once per component, and that first call pulls in the whole chain
 * beneath it.
 */
package com.welroto.features.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.login.presentation.LoginInteractor;
import com.welroto.features.login.presentation.LoginPresenter;
import com.welroto.modules.core.modules.statistic.EventLogger;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
	private final LoginModule module;
	private final Provider<LoginInteractor> loginInteractorProvider;
	private final Provider<EventLogger> eventLoggerProvider;

	public LoginModule_ProvideLoginPresenterFactory(LoginModule module, Provider<LoginInteractor> loginInteractorProvider, Provider<EventLogger> eventLoggerProvider) {
		this.module = module;
		this.loginInteractorProvider = loginInteractorProvider;
		this.eventLoggerProvider = eventLoggerProvider;
	}

	@Override
	public LoginPresenter get() {
		// The interactor provider is asked first, then the event logger. In the component, this
		// builds the repository and SMS receiver before the logger is fetched from
		// ApplicationProvider.
		return Preconditions.checkNotNull(module.provideLoginPresenter(loginInteractorProvider.get(), eventLoggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module,
			Provider<LoginInteractor> loginInteractorProvider,
			Provider<EventLogger> eventLoggerProvider) {
		return new LoginModule_ProvideLoginPresenterFactory(module, loginInteractorProvider, eventLoggerProvider);
	}

	public static LoginPresenter proxyProvideLoginPresenter(LoginModule instance, LoginInteractor loginInteractor, EventLogger eventLogger) {
		// Takes ready instances instead of providers and applies the same null check to the
		// presenter the module returns.
		return Preconditions.checkNotNull(instance.provideLoginPresenter(loginInteractor, eventLogger), "Cannot return null from a non-@Nullable @Provides method");
	}
}
