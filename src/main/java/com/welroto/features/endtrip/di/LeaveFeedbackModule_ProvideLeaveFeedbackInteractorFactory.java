/*
 * Produces the LeaveFeeadbackInteractor by resolving a LeaveFeedbackRepository and a ModelMapper
 * from their providers and passing both to LeaveFeedbackModule.provideLeaveFeedbackInteractor. It
 * sits between the repository factory and the presenter factory in the leave-feedback chain. Both
 * providers are consulted on every get(), and a null interactor triggers a NullPointerException
 * with the fixed message.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.domain.LeaveFeedbackRepository;
import com.welroto.features.endtrip.presentation.LeaveFeeadbackInteractor;

import javax.inject.Provider;

import org.modelmapper.ModelMapper;

public final class LeaveFeedbackModule_ProvideLeaveFeedbackInteractorFactory implements Factory<LeaveFeeadbackInteractor> {
  private final LeaveFeedbackModule module;

  private final Provider<LeaveFeedbackRepository> repositoryProvider;

  private final Provider<ModelMapper> modelMapperProvider;

  public LeaveFeedbackModule_ProvideLeaveFeedbackInteractorFactory(LeaveFeedbackModule module,
      Provider<LeaveFeedbackRepository> repositoryProvider,
      Provider<ModelMapper> modelMapperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.modelMapperProvider = modelMapperProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the repository is resolved before the
   * ModelMapper; an error in the repository chain stops the call before the mapper is fetched.
   */
  @Override
  public LeaveFeeadbackInteractor get() {
    return Preconditions.checkNotNull(module.provideLeaveFeedbackInteractor(repositoryProvider.get(), modelMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LeaveFeedbackModule_ProvideLeaveFeedbackInteractorFactory create(
      LeaveFeedbackModule module, Provider<LeaveFeedbackRepository> repositoryProvider,
      Provider<ModelMapper> modelMapperProvider) {
    return new LeaveFeedbackModule_ProvideLeaveFeedbackInteractorFactory(module, repositoryProvider, modelMapperProvider);
  }

  /**
   * Bypasses both providers for callers holding a module, repository and mapper, keeping the same
   * non-null rule.
   */
  public static LeaveFeeadbackInteractor proxyProvideLeaveFeedbackInteractor(
      LeaveFeedbackModule instance, LeaveFeedbackRepository leaveFeedbackRepository,
      ModelMapper modelMapper) {
    return Preconditions.checkNotNull(instance.provideLeaveFeedbackInteractor(leaveFeedbackRepository, modelMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
