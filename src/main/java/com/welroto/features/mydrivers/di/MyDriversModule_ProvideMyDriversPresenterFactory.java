/*
 * Adapts MyDriversModule's presenter method to a Provider. It holds one provider for the
 * interactor and one for each of the four feature APIs. On each get(), it pulls every dependency
 * and passes them in the order the module method expects. A null from the module is turned into a
 * NullPointerException with a fixed message. create builds the factory for the component, and the
 * static proxy calls the module with ready-made values.
 */
package com.welroto.features.mydrivers.di;

import com.welroto.features.mydrivers.presentation.MyDriversInteractor;
import com.welroto.features.mydrivers.presentation.MyDriversPresenter;
import com.welroto.modules.core.features.adddriver.AddDriverFeatureApi;
import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDriversModule_ProvideMyDriversPresenterFactory implements Factory<MyDriversPresenter> {
  private final MyDriversModule module;
  /**
   * In the component this is the memoised interactor provider, so every presenter built here
   * shares one interactor.
   */
  private final Provider<MyDriversInteractor> interactorProvider;

  private final Provider<AddDriverFeatureApi> addDriverFeatureApiProvider;

  private final Provider<DriverCardFeatureApi> driverCardFeatureApiProvider;

  private final Provider<EndTripFeatureApi> endTripFeatureApiProvider;

  /**
   * All four feature API providers forward to the ApplicationProvider without caching, so each
   * get() here fetches the APIs again.
   */
  private final Provider<AddDriverNoteFeatureApi> addDriverNoteFeatureApiProvider;

  public MyDriversModule_ProvideMyDriversPresenterFactory(
          final MyDriversModule module,
          final Provider<MyDriversInteractor> interactorProvider,
          final Provider<AddDriverFeatureApi> addDriverFeatureApiProvider,
          final Provider<DriverCardFeatureApi> driverCardFeatureApiProvider,
          final Provider<EndTripFeatureApi> endTripFeatureApiProvider,
          final Provider<AddDriverNoteFeatureApi> addDriverNoteFeatureApiProvider) {

    this.module = module;
    this.interactorProvider = interactorProvider;
    this.addDriverFeatureApiProvider = addDriverFeatureApiProvider;
    this.driverCardFeatureApiProvider = driverCardFeatureApiProvider;
    this.endTripFeatureApiProvider = endTripFeatureApiProvider;
    this.addDriverNoteFeatureApiProvider = addDriverNoteFeatureApiProvider;
  }

  @Override
  public MyDriversPresenter get() {
    // Each call pulls all five dependencies and builds a new presenter, so five provider lookups
    // happen every time. The argument order must match provideMyDriversPresenter. Swapping two
    // feature API providers of different types would not compile, but the order of the constructor
    // parameters is the only guard for the positions. The component wraps this factory in
    // DoubleCheck, so the body runs once per component.
    return Preconditions.checkNotNull(
        module.provideMyDriversPresenter(interactorProvider.get(),
                addDriverFeatureApiProvider.get(),
                driverCardFeatureApiProvider.get(),
                endTripFeatureApiProvider.get(),
                addDriverNoteFeatureApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * It simply stores the providers. Nothing is fetched until get() is called.
   */
  public static MyDriversModule_ProvideMyDriversPresenterFactory create(MyDriversModule module,
                                               Provider<MyDriversInteractor> interactorProvider,
                                               Provider<AddDriverFeatureApi> addDriverFeatureApiProvider,
                                               Provider<DriverCardFeatureApi> driverCardFeatureApiProvider,
                                               Provider<EndTripFeatureApi> endTripFeatureApiProvider,
                                               Provider<AddDriverNoteFeatureApi> addDriverNoteFeatureApiProvider) {

    return new MyDriversModule_ProvideMyDriversPresenterFactory(module,
            interactorProvider,
            addDriverFeatureApiProvider,
            driverCardFeatureApiProvider,
            endTripFeatureApiProvider,
            addDriverNoteFeatureApiProvider
    );
  }

  /**
   * The dependencies are given directly, so no provider lookups happen. The module method and the
   * null check are the same ones get() uses.
   */
  public static MyDriversPresenter proxyProvideMyDriversPresenter(MyDriversModule instance,
                                                                  MyDriversInteractor interactor,
                                                                  AddDriverFeatureApi addDriverFeatureApi,
                                                                  DriverCardFeatureApi driverCardFeatureApi,
                                                                  EndTripFeatureApi endTripFeatureApi,
                                                                  AddDriverNoteFeatureApi addDriverNoteFeatureApi) {
    return Preconditions.checkNotNull(instance.provideMyDriversPresenter(interactor, addDriverFeatureApi, driverCardFeatureApi, endTripFeatureApi, addDriverNoteFeatureApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
