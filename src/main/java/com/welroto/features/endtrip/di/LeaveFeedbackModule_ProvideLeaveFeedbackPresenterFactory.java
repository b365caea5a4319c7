/*
 * Builds the LeaveFeedbackPresenter, the top of the leave-feedback chain. It resolves an
 * interactor, an EndTripNavigator and a ModelMapper from three providers and passes them to
 * LeaveFeedbackModule.provideLeaveFeedbackPresenter, which also attaches a fresh empty view.
 * Because the interactor provider may in turn build a repository, one get() can trigger the whole
 * chain. A null presenter is rejected with a NullPointerException.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.presentation.EndTripNavigator;
import com.welroto.features.endtrip.presentation.LeaveFeeadbackInteractor;
import com.welroto.features.endtrip.presentation.LeaveFeedbackPresenter;

import javax.inject.Provider;

import org.modelmapper.ModelMapper;

public final class LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory implements Factory<LeaveFeedbackPresenter> {
  private final LeaveFeedbackModule module;

  private final Provider<LeaveFeeadbackInteractor> interactorProvider;

  private final Provider<EndTripNavigator> navigatorProvider;

  private final Provider<ModelMapper> modelMapperProvider;

  public LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory(LeaveFeedbackModule module,
      Provider<LeaveFeeadbackInteractor> interactorProvider,
      Provider<EndTripNavigator> navigatorProvider,
      Provider<ModelMapper> modelMapperProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
    this.modelMapperProvider = modelMapperProvider;
  }

  /**
   * Arguments resolve left to right: interactor first, which can build the repository beneath it,
   * then navigator, then mapper; an exception in an earlier provider means later ones are never
   * called.
   */
  @Override
  public LeaveFeedbackPresenter get() {
    return Preconditions.checkNotNull(module.provideLeaveFeedbackPresenter(interactorProvider.get(), navigatorProvider.get(), modelMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory create(
      LeaveFeedbackModule module, Provider<LeaveFeeadbackInteractor> interactorProvider,
      Provider<EndTripNavigator> navigatorProvider, Provider<ModelMapper> modelMapperProvider) {
    return new LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory(module, interactorProvider, navigatorProvider, modelMapperProvider);
  }

  /**
   * For callers with all three dependencies already in hand; the result passes through the same
   * null check as get().
   */
  public static LeaveFeedbackPresenter proxyProvideLeaveFeedbackPresenter(
      LeaveFeedbackModule instance, LeaveFeeadbackInteractor interactor,
      EndTripNavigator navigator, ModelMapper modelMapper) {
    return Preconditions.checkNotNull(instance.provideLeaveFeedbackPresenter(interactor, navigator, modelMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
