/*
 * Supplies the AddCardPresenter from AddCardModule's provideAddDriverNotePresenter. It takes the
 * interactor from its provider at get time and fails with NullPointerException if the module
 * returns null.
 */
package com.welroto.features.addcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.addcard.presentation.AddCardInteractor;
import com.welroto.features.addcard.presentation.AddCardPresenter;

import javax.inject.Provider;

public final class AddCardModule_ProvideAddDriverNotePresenterFactory
    implements Factory<AddCardPresenter> {
  private final AddCardModule module;

  private final Provider<AddCardInteractor> addCardInteractorProvider;

  public AddCardModule_ProvideAddDriverNotePresenterFactory(
      AddCardModule module, Provider<AddCardInteractor> addCardInteractorProvider) {
    this.module = module;
    this.addCardInteractorProvider = addCardInteractorProvider;
  }

  @Override
  public AddCardPresenter get() {
    // Each unwrapped call builds a new presenter with an EMPTY view. DaggerAddCardComponent wraps
    // this factory in DoubleCheck so the fragment receives one presenter per component.
    return proxyProvideAddDriverNotePresenter(module, addCardInteractorProvider.get());
  }

  public static AddCardModule_ProvideAddDriverNotePresenterFactory create(
      AddCardModule module, Provider<AddCardInteractor> addCardInteractorProvider) {
    return new AddCardModule_ProvideAddDriverNotePresenterFactory(
        module, addCardInteractorProvider);
  }

  /**
   * Static route to the module method that skips provider lookup; callers supply the interactor
   * themselves.
   */
  public static AddCardPresenter proxyProvideAddDriverNotePresenter(
      AddCardModule instance, AddCardInteractor addCardInteractor) {
    return Preconditions.checkNotNull(
        instance.provideAddDriverNotePresenter(addCardInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
