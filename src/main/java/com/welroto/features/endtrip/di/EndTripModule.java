/*
 * Supplies the end-trip activity's objects from the trip info and fragment manager given at
 * construction. It provides a navigator, a mapped trip entity, and a preference-backed chain of
 * repository, interactor and presenter.
 */
package com.welroto.features.endtrip.di;

import android.support.v4.app.FragmentManager;

import com.welroto.api.dto.EndTripInfo;
import com.welroto.di.Scopes;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.presentation.EndTripInteractor;
import com.welroto.features.endtrip.presentation.EndTripInteractorImpl;
import com.welroto.features.endtrip.presentation.EndTripNavigator;
import com.welroto.features.endtrip.presentation.EndTripNavigatorImpl;
import com.welroto.features.endtrip.presentation.EndTripPresenter;
import com.welroto.features.endtrip.presentation.EndTripPresenterImpl;
import com.welroto.features.endtrip.presentation.EndTripRepository;
import com.welroto.features.endtrip.presentation.EndTripRepositoryImpl;
import com.welroto.features.endtrip.presentation.EndTripView;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import org.modelmapper.ModelMapper;

class EndTripModule {

    /**
     * Used only as the mapping source for TripInfoEntity; this module never modifies it.
     */
    private final EndTripInfo mTripInfo;

    private final FragmentManager mFragmentManager;

    EndTripModule(EndTripInfo tripInfo, FragmentManager fragmentManager) {
        this.mTripInfo = tripInfo;
        this.mFragmentManager = fragmentManager;
    }

    @Scopes.ActivityScope
    EndTripNavigator provideEndTripNavigation() {
        // The navigator drives fragment changes through the fragment manager captured at
        // construction.
        return new EndTripNavigatorImpl(mFragmentManager);
    }

    @Scopes.ActivityScope
    TripInfoEntity provideTripInfoEntity(ModelMapper mapper) {
        // ModelMapper copies matching properties of the trip info into a new TripInfoEntity; the
        // component caches the result, so the mapping runs once.
        return mapper.map(mTripInfo, TripInfoEntity.class);
    }

    @Scopes.ActivityScope
    EndTripPresenter provideEndTripPresenter(EndTripInteractor interactor) {
        // The presenter starts with an EndTripView.EMPTY instance instead of the activity's view,
        // so it holds no activity reference when created.
        return new EndTripPresenterImpl(new EndTripView.EMPTY(), interactor);
    }

    @Scopes.ActivityScope
    EndTripRepository provideEndTripRepository(PreferenceManager manager) {
        return new EndTripRepositoryImpl(manager);
    }

    /**
     * The repository is passed in already built, so every interactor from one component shares the
     * same repository.
     */
    @Scopes.ActivityScope
    EndTripInteractor provideEndTripInteractor(EndTripRepository repository) {
        return new EndTripInteractorImpl(repository);
    }
}
