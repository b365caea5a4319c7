/*
 * Dagger members injector for the dialog: injectMembers takes a presenter from the provider and
 * writes it to the package-visible mPresenter field, which is why that field cannot be private.
 */
package com.welroto.features.adddriver.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class AddDriverDialog_MembersInjector implements MembersInjector<AddDriverDialog> {

	private final Provider<AddDriverPresenter> mPresenterProvider;

	public AddDriverDialog_MembersInjector(final Provider<AddDriverPresenter> presenterProvider) {
		mPresenterProvider = presenterProvider;
	}

	public static MembersInjector<AddDriverDialog> create(final Provider<AddDriverPresenter> presenterProvider) {
		return new AddDriverDialog_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(@NotNull final AddDriverDialog instance) {
		// Calls get() once per injection; whether that yields a fresh presenter depends on how the
		// provider is scoped.
		injectMPresenter(instance, mPresenterProvider.get());
	}

	public static void injectMPresenter(final AddDriverDialog instance, final AddDriverPresenter mPresenter) {
		instance.mPresenter = mPresenter;
	}
}
