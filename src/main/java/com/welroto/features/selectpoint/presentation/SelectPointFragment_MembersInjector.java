/*
 * Assigns an injected SelectPointPresenter to the fragment's package-visible mPresenter field,
 * drawing a value from the provider on each injectMembers call.
 */
package com.welroto.features.selectpoint.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectPointFragment_MembersInjector
  implements MembersInjector<SelectPointFragment>
{
  private final Provider<SelectPointPresenter> mPresenterProvider;

  public SelectPointFragment_MembersInjector(Provider<SelectPointPresenter> mPresenterProvider)
  {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectPointFragment> create(Provider<SelectPointPresenter> mPresenterProvider) {
    return new SelectPointFragment_MembersInjector(mPresenterProvider);
  }

  public void injectMembers(SelectPointFragment instance)
  {
    // Whether repeated calls get the same presenter depends on the provider's scope, which this
    // class does not decide.
    injectMPresenter(instance, (SelectPointPresenter)this.mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectPointFragment instance, SelectPointPresenter mPresenter)
  {
    instance.mPresenter = mPresenter;
  }
}
