/*
 * Yields the presenter: each get pulls an interactor and the inner note API from their providers
 * and passes both to the module. A null result is rejected with a NullPointerException. The static
 * methods either build this factory or call the module directly with instances.
 */
package com.welroto.features.adddrivernote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.adddrivernote.api.AddDriverNoteInnerFeatureApi;
import com.welroto.features.adddrivernote.presentation.AddDriverNoteInteractor;
import com.welroto.features.adddrivernote.presentation.AddDriverNotePresenter;

import javax.inject.Provider;

public final class AddDriverNoteModule_ProvideAddDriverNotePresenterFactory implements Factory<AddDriverNotePresenter> {
  private final AddDriverNoteModule module;

  private final Provider<AddDriverNoteInteractor> interactorProvider;

  /**
   * In DaggerAddDriverNoteComponent this provider reads from the application provider, not the
   * module.
   */
  private final Provider<AddDriverNoteInnerFeatureApi> addDriverInnerFeatureApiProvider;

  public AddDriverNoteModule_ProvideAddDriverNotePresenterFactory(
      AddDriverNoteModule module,
      Provider<AddDriverNoteInteractor> interactorProvider,
      Provider<AddDriverNoteInnerFeatureApi> addDriverInnerFeatureApiProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.addDriverInnerFeatureApiProvider = addDriverInnerFeatureApiProvider;
  }

  @Override
  public AddDriverNotePresenter get() {
    // Both providers are queried before the module call, the interactor first. Wrapping in
    // DoubleCheck means this runs only once per component.
    return Preconditions.checkNotNull(
        module.provideAddDriverNotePresenter(interactorProvider.get(), addDriverInnerFeatureApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddDriverNoteModule_ProvideAddDriverNotePresenterFactory create(
      AddDriverNoteModule module,
      Provider<AddDriverNoteInteractor> interactorProvider,
      Provider<AddDriverNoteInnerFeatureApi> addDriverInnerFeatureApiProvider) {
    return new AddDriverNoteModule_ProvideAddDriverNotePresenterFactory(module, interactorProvider, addDriverInnerFeatureApiProvider);
  }

  /**
   * Takes ready instances instead of providers and applies the same null check.
   */
  public static AddDriverNotePresenter proxyProvideAddDriverNotePresenter(AddDriverNoteModule instance, AddDriverNoteInteractor interactor, AddDriverNoteInnerFeatureApi addDriverInnerFeatureApi) {
    return Preconditions.checkNotNull(
        instance.provideAddDriverNotePresenter(interactor, addDriverInnerFeatureApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
