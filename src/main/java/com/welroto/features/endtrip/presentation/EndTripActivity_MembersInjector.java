/*
 * Dagger injector that fills the activity's package-visible mPresenter field. injectMembers asks
 * the provider for a presenter on each call and stores it through the static injectMPresenter,
 * which generated component code can also call directly.
 */
package com.welroto.features.endtrip.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndTripActivity_MembersInjector implements MembersInjector<EndTripActivity> {
    private final Provider<EndTripPresenter> mPresenterProvider;

    public EndTripActivity_MembersInjector(Provider<EndTripPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<EndTripActivity> create(Provider<EndTripPresenter> mPresenterProvider) {
        return new EndTripActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(EndTripActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(EndTripActivity instance, EndTripPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
