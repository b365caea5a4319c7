/*
 * Dagger injector for the feedback fragment. injectMembers takes a presenter from the provider and
 * stores it in the fragment's package-visible mPresenter field through the static
 * injectMPresenter. The fragment triggers this through the activity component's feedback
 * subcomponent when its view is created.
 */
package com.welroto.features.endtrip.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveFeedbackFragment_MembersInjector implements MembersInjector<LeaveFeedbackFragment> {
    private final Provider<LeaveFeedbackPresenter> mPresenterProvider;

    public LeaveFeedbackFragment_MembersInjector(Provider<LeaveFeedbackPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<LeaveFeedbackFragment> create(Provider<LeaveFeedbackPresenter> mPresenterProvider) {
        return new LeaveFeedbackFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(LeaveFeedbackFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(LeaveFeedbackFragment instance, LeaveFeedbackPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
