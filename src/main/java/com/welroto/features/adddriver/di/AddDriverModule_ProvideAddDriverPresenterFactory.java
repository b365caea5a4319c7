/*
 * Supplies the add-driver presenter by pulling an interactor, the inner feature API and a resource
 * manager from three Providers and passing them to the module. Nothing is resolved at
 * construction. Each get asks every Provider again, in the order interactor, feature API, resource
 * manager, so any of them can fail or hand back new objects at that point.
 */
package com.welroto.features.adddriver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.adddriver.api.AddDriverInnerFeatureApi;
import com.welroto.features.adddriver.presentation.AddDriverInteractor;
import com.welroto.features.adddriver.presentation.AddDriverPresenter;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;

import javax.inject.Provider;

public final class AddDriverModule_ProvideAddDriverPresenterFactory implements Factory<AddDriverPresenter> {
  /**
   * The module whose method builds the presenter; the three Providers below feed its arguments.
   */
  private final AddDriverModule module;

  private final Provider<AddDriverInteractor> addDriverInteractorProvider;

  private final Provider<AddDriverInnerFeatureApi> addDriverInnerFeatureApiProvider;

  private final Provider<BaseResourceManager> resourceManagerProvider;

  public AddDriverModule_ProvideAddDriverPresenterFactory(
      AddDriverModule module,
      Provider<AddDriverInteractor> addDriverInteractorProvider,
      Provider<AddDriverInnerFeatureApi> addDriverInnerFeatureApiProvider,
      Provider<BaseResourceManager> resourceManagerProvider) {
    this.module = module;
    this.addDriverInteractorProvider = addDriverInteractorProvider;
    this.addDriverInnerFeatureApiProvider = addDriverInnerFeatureApiProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public AddDriverPresenter get() {
    // A null from the module throws NullPointerException with the message below instead of
    // reaching the injected field.
    return Preconditions.checkNotNull(
        module.provideAddDriverPresenter(
            addDriverInteractorProvider.get(),
            addDriverInnerFeatureApiProvider.get(),
            resourceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory used by the component; it only stores its arguments.
   */
  public static AddDriverModule_ProvideAddDriverPresenterFactory create(
      AddDriverModule module,
      Provider<AddDriverInteractor> addDriverInteractorProvider,
      Provider<AddDriverInnerFeatureApi> addDriverInnerFeatureApiProvider,
      Provider<BaseResourceManager> resourceManagerProvider) {
    return new AddDriverModule_ProvideAddDriverPresenterFactory(
        module, addDriverInteractorProvider, addDriverInnerFeatureApiProvider, resourceManagerProvider);
  }

  /**
   * Calls the module directly with ready values, skipping the Providers, under the same null
   * check.
   */
  public static AddDriverPresenter proxyProvideAddDriverPresenter(
      AddDriverModule instance,
      AddDriverInteractor addDriverInteractor,
      AddDriverInnerFeatureApi addDriverInnerFeatureApi,
      BaseResourceManager resourceManager) {
    return Preconditions.checkNotNull(
        instance.provideAddDriverPresenter(
            addDriverInteractor, addDriverInnerFeatureApi, resourceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
