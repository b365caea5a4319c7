/*
 * Builds the concrete repository, interactor and presenter types behind their interfaces. The
 * repository is built from the network, preference and cache services, the interactor wraps the
 * repository, and the presenter combines the interactor with four feature APIs. How often each
 * object is created depends on the component that calls these methods. The generated component
 * wraps each one in DoubleCheck, so it is created once per component.
 */
package com.welroto.features.mydrivers.di;

import com.welroto.api.ShareHttpApi;
import com.welroto.api.UserApi;
import com.welroto.di.Scopes;
import com.welroto.features.mydrivers.data.MyDriversRepositoryImpl;
import com.welroto.features.mydrivers.domain.MyDriversInteractorImpl;
import com.welroto.features.mydrivers.domain.MyDriversRepository;
import com.welroto.features.mydrivers.presentation.MyDriversInteractor;
import com.welroto.features.mydrivers.presentation.MyDriversPresenter;
import com.welroto.features.mydrivers.presentation.MyDriversPresenterImpl;
import com.welroto.features.mydrivers.presentation.MyDriversView;
import com.welroto.modules.core.features.adddriver.AddDriverFeatureApi;
import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

class MyDriversModule {

  /**
   * The parameters arrive as userApi, shareHttpApi, preferenceManager, featureCache. The
   * repository constructor takes the preference manager first, so the order changes here on
   * purpose.
   */
  @Scopes.FragmentScope
  MyDriversRepository provideMyDriversRepository(final UserApi userApi, final ShareHttpApi shareHttpApi, final PreferenceManager preferenceManager, final FeatureCache featureCache) {
    return new MyDriversRepositoryImpl(preferenceManager, userApi, shareHttpApi, featureCache);
  }

  /**
   * The interactor depends only on the repository, so it gets the same repository instance that
   * the component memoises.
   */
  @Scopes.FragmentScope
  MyDriversInteractor provideMyDriversInteractor(final MyDriversRepository myDriversRepository) {
    return new MyDriversInteractorImpl(myDriversRepository);
  }

  @Scopes.FragmentScope
  MyDriversPresenter provideMyDriversPresenter(final MyDriversInteractor myDriversInteractor,
                                               final AddDriverFeatureApi addDriverFeatureApi,
                                               final DriverCardFeatureApi driverCardFeatureApi,
                                               final EndTripFeatureApi endTripFeatureApi,
                                               final AddDriverNoteFeatureApi addDriverNoteFeatureApi) {

    // A new MyDriversView.EMPTY instance is passed as the view argument, because no fragment view
    // exists when the presenter is built.
    return new MyDriversPresenterImpl(new MyDriversView.EMPTY(), myDriversInteractor,
            addDriverFeatureApi, driverCardFeatureApi, endTripFeatureApi,
            addDriverNoteFeatureApi);
  }
}
