/*
 * Constructs the driver info classes from their dependencies and holds no state of its own. The
 * component calls provideRepository first, feeds the repository and opening screen to
 * provideInteractor, then passes the interactor with four feature APIs to providePresenter. Each
 * method builds new objects on every call.
 */
package com.welroto.features.drivercard.di;

import com.welroto.api.UserApi;
import com.welroto.features.drivercard.api.DriverCardInnerFeatureApi;
import com.welroto.features.drivercard.data.DriverInfoRepositoryImpl;
import com.welroto.features.drivercard.domain.DriverInfoInteractorImpl;
import com.welroto.features.drivercard.domain.DriverInfoRepository;
import com.welroto.features.drivercard.presentation.DriverInfoInteractor;
import com.welroto.features.drivercard.presentation.DriverInfoPresenter;
import com.welroto.features.drivercard.presentation.DriverInfoPresenterImpl;
import com.welroto.features.drivercard.presentation.DriverInfoView;
import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.utils.OpenFromConstants.OpenFrom;

class DriverInfoModule {

    DriverInfoInteractor provideInteractor(DriverInfoRepository driverInfoRepository,
                                           OpenFrom openFrom) {
        // The OpenFrom value goes to the interactor; the repository receives only the driver id.
        return new DriverInfoInteractorImpl(driverInfoRepository, openFrom);
    }

    DriverInfoRepository provideRepository(WspApi wspApi,
                                           UserApi userApi,
                                           FeatureCache cache,
                                           PreferenceManager preferenceManager,
                                           BaseResourceManager baseResourceManager,
                                           long driverId) {
        // The driver id given here becomes the repository's fixed target for every request and
        // cache read.
        return new DriverInfoRepositoryImpl(wspApi, userApi, cache, preferenceManager, baseResourceManager, driverId);
    }

    DriverInfoPresenter providePresenter(DriverInfoInteractor driverInfoInteractor,
                                         DriverCardInnerFeatureApi driverCardInnerFeatureApi,
                                         EndTripFeatureApi endTripFeatureApi,
                                         DriverCardFeatureApi driverCardFeatureApi,
                                         AddDriverNoteFeatureApi addDriverNoteFeatureApi) {
        // The presenter gets a fresh DriverInfoView.EMPTY instead of the fragment, so it can be
        // built before any fragment view exists.
        return new DriverInfoPresenterImpl(new DriverInfoView.EMPTY(), driverInfoInteractor,
                driverCardInnerFeatureApi, endTripFeatureApi, driverCardFeatureApi, addDriverNoteFeatureApi);
    }

}
