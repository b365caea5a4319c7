/*
 * Builds an SmsReceiver by resolving the Context provider on each get() and handing it to
 * LoginModule.provideSmsReceiver, which constructs a new SmsReceiverImpl. The component wraps this
 * factory in DoubleCheck, so one receiver is shared per component.
 */
package com.welroto.features.login.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.smsreceiver.SmsReceiver;

import javax.inject.Provider;

public final class LoginModule_ProvideSmsReceiverFactory implements Factory<SmsReceiver> {
	private final LoginModule module;
	private final Provider<Context> contextProvider;

	public LoginModule_ProvideSmsReceiverFactory(LoginModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public SmsReceiver get() {
		// In the component, ContextProvider has already rejected a null Context. The only check
		// here is on the receiver the module returns.
		return Preconditions.checkNotNull(module.provideSmsReceiver(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static LoginModule_ProvideSmsReceiverFactory create(LoginModule module,
			Provider<Context> contextProvider) {
		return new LoginModule_ProvideSmsReceiverFactory(module, contextProvider);
	}

	public static SmsReceiver proxyProvideSmsReceiver(LoginModule instance, Context context) {
		return Preconditions.checkNotNull(instance.provideSmsReceiver(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
