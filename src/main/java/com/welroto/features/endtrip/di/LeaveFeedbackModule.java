/*
 * Assembles the leave-feedback screen in three steps, each consuming the previous one: a
 * repository built from two APIs, a cache, preferences and resources; an interactor wrapping that
 * repository; and a presenter wrapping the interactor. All three methods carry FragmentScope, the
 * same scope as LeaveFeedbackSubComponent.
 */
package com.welroto.features.endtrip.di;

import com.welroto.api.FeedbackApi;
import com.welroto.di.Scopes;
import com.welroto.features.endtrip.data.LeaveFeedbackRepositoryImpl;
import com.welroto.features.endtrip.domain.LeaveFeedbackInteractorImpl;
import com.welroto.features.endtrip.domain.LeaveFeedbackRepository;
import com.welroto.features.endtrip.presentation.EndTripNavigator;
import com.welroto.features.endtrip.presentation.LeaveFeeadbackInteractor;
import com.welroto.features.endtrip.presentation.LeaveFeedbackPresenter;
import com.welroto.features.endtrip.presentation.LeaveFeedbackPresenterImpl;
import com.welroto.features.endtrip.presentation.LeaveFeedbackView;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspApi;

import org.modelmapper.ModelMapper;

class LeaveFeedbackModule {

    /**
     * Passes its five inputs to LeaveFeedbackRepositoryImpl in the same order they arrive, so
     * reordering parameters here must match that constructor.
     */
    @Scopes.FragmentScope
    LeaveFeedbackRepository provideLeaveFeedbackRepository(WspApi wspApi,
                                                           FeedbackApi feedbackApi,
                                                           Cache cache,
                                                           PreferenceManager preferenceManager,
                                                           BaseResourceManager resourceManager) {
        return new LeaveFeedbackRepositoryImpl(wspApi, feedbackApi, cache, preferenceManager, resourceManager);
    }

    /**
     * The same ModelMapper type is handed to both this interactor and the presenter below.
     */
    @Scopes.FragmentScope
    LeaveFeeadbackInteractor provideLeaveFeedbackInteractor(LeaveFeedbackRepository leaveFeedbackRepository, ModelMapper modelMapper) {
        return new LeaveFeedbackInteractorImpl(leaveFeedbackRepository, modelMapper);
    }

    @Scopes.FragmentScope
    LeaveFeedbackPresenter provideLeaveFeedbackPresenter(LeaveFeeadbackInteractor interactor,
                                                         EndTripNavigator navigator, ModelMapper modelMapper) {
        // Each presenter gets its own new LeaveFeedbackView.EMPTY instance as its starting view,
        // alongside the interactor, navigator and mapper.
        return new LeaveFeedbackPresenterImpl(new LeaveFeedbackView.EMPTY(), interactor, navigator, modelMapper);
    }
}
