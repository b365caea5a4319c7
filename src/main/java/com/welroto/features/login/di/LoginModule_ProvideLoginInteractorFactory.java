/*
 * Builds a LoginInteractor by resolving the repository and SMS receiver providers on each get()
 * and passing them to LoginModule.provideLoginInteractor. create only wraps the constructor, and
 * proxyProvideLoginInteractor serves callers that already hold both dependencies.
 */
package com.welroto.features.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.login.domain.LoginRepository;
import com.welroto.features.login.presentation.LoginInteractor;
import com.welroto.modules.core.modules.smsreceiver.SmsReceiver;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginInteractorFactory implements Factory<LoginInteractor> {
	private final LoginModule module;
	private final Provider<LoginRepository> loginRepositoryProvider;
	private final Provider<SmsReceiver> smsReceiverProvider;

	public LoginModule_ProvideLoginInteractorFactory(LoginModule module, Provider<LoginRepository> loginRepositoryProvider, Provider<SmsReceiver> smsReceiverProvider) {
		this.module = module;
		this.loginRepositoryProvider = loginRepositoryProvider;
		this.smsReceiverProvider = smsReceiverProvider;
	}

	@Override
	public LoginInteractor get() {
		// Java evaluates arguments left to right, so the repository is resolved before the SMS
		// receiver. If either provider throws, the module is never called. A null result from the
		// module becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(module.provideLoginInteractor(loginRepositoryProvider.get(), smsReceiverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static LoginModule_ProvideLoginInteractorFactory create(LoginModule module,
			Provider<LoginRepository> loginRepositoryProvider,
			Provider<SmsReceiver> smsReceiverProvider) {
		return new LoginModule_ProvideLoginInteractorFactory(module, loginRepositoryProvider, smsReceiverProvider);
	}

	public static LoginInteractor proxyProvideLoginInteractor(LoginModule instance, LoginRepository loginRepository, SmsReceiver smsReceiver) {
		// Skips the providers and uses the given instances as they are. A null result is still
		// rejected.
		return Preconditions.checkNotNull(instance.provideLoginInteractor(loginRepository, smsReceiver), "Cannot return null from a non-@Nullable @Provides method");
	}
}
