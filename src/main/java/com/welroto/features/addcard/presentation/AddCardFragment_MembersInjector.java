/*
 * Sets AddCardFragment's mPresenter from a provider. injectMembers asks the provider for a
 * presenter on every call, and injectMPresenter lets a caller assign one directly.
 */
package com.welroto.features.addcard.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddCardFragment_MembersInjector implements MembersInjector<AddCardFragment> {
    private final Provider<AddCardPresenter> mPresenterProvider;

    public AddCardFragment_MembersInjector(Provider<AddCardPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AddCardFragment> create(Provider<AddCardPresenter> mPresenterProvider) {
        return new AddCardFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AddCardFragment instance) {
        // The provider decides whether repeated calls share one presenter.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(AddCardFragment instance, AddCardPresenter mPresenter) {
        // Writes the package-private field directly, so this class must stay in the fragment's
        // package.
        instance.mPresenter = mPresenter;
    }
}
