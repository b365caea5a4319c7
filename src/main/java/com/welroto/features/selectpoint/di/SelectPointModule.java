/*
 * Supplies the select-point feature's objects, each marked fragment-scoped: two location services,
 * the select-point repository and interactor, and the presenter that uses both interactors. Its
 * only state is the point passed at construction. The repository method converts that point first
 * to the domain form and then to the entity form before handing it to the repository. Each method
 * makes a new object per call; reuse comes from the component wrapping them in DoubleCheck.
 */
package com.welroto.features.selectpoint.di;

import com.welroto.api.GeoApi;
import com.welroto.di.Scopes;
import com.welroto.features.selectpoint.data.SelectPointRepositoryImpl;
import com.welroto.features.selectpoint.data.dto.PointEntity;
import com.welroto.features.selectpoint.data.dto.SelectPointEntityMapper;
import com.welroto.features.selectpoint.domain.SelectPointInteractorImpl;
import com.welroto.features.selectpoint.domain.SelectPointRepository;
import com.welroto.features.selectpoint.domain.dto.PointDomain;
import com.welroto.features.selectpoint.domain.dto.SelectPointDomainMapper;
import com.welroto.features.selectpoint.presentation.SelectPointInteractor;
import com.welroto.features.selectpoint.presentation.SelectPointPresenter;
import com.welroto.features.selectpoint.presentation.SelectPointPresenterImpl;
import com.welroto.features.selectpoint.presentation.SelectPointView;
import com.welroto.modules.core.features.selectpoint.Point;
import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.locationprovider.data.LocationRepositoryImpl;
import com.welroto.modules.locationprovider.domain.LocationInteractorImpl;
import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

/**
 * Select Point specific module providing presentation, domain and data layer dependencies
 * <ul>
 * <li>{@link SelectPointRepositoryImpl} is constructed with the point mapped to {@link PointEntity}</li>
 * </ul>
 */
public class SelectPointModule {
    /**
     * Point given to the feature; it is read only when the repository is provided.
     */
    private final Point mPoint;

    public SelectPointModule(Point point) {
        mPoint = point;
    }

    @Scopes.FragmentScope
    LocationInteractor provideLocationInteractor(LocationRepository locationRepository) {
        return new LocationInteractorImpl(locationRepository);
    }

    @Scopes.FragmentScope
    LocationRepository provideLocationRepository(LocationProvider locationProvider) {
        return new LocationRepositoryImpl(locationProvider);
    }

    @Scopes.FragmentScope
    SelectPointInteractor provideSelectPointInteractor(SelectPointRepository selectPointRepository) {
        return new SelectPointInteractorImpl(selectPointRepository);
    }

    @Scopes.FragmentScope
    SelectPointPresenter provideSelectPointPresenter(SelectPointInteractor selectPointInteractor,
                                                     LocationInteractor locationInteractor,
                                                     EventLogger statisticManager) {
        // The presenter receives a new SelectPointView.EMPTY as its view rather than a fragment,
        // so no fragment is needed to build it.
        return new SelectPointPresenterImpl(new SelectPointView.EMPTY(),
                selectPointInteractor,
                locationInteractor,
                statisticManager);
    }

    @Scopes.FragmentScope
    SelectPointRepository provideSelectPointRepository(GeoApi api,
                                                       FeatureCache featureCache,
                                                       PreferenceManager preferenceManager) {
        // A two-step conversion: Point to PointDomain, then PointDomain to PointEntity. The entity
        // mapper switches on the point type and reads the options, so the domain point must carry
        // both.
        final PointDomain pointDomain = SelectPointDomainMapper.mapPointToPointDomain(mPoint);
        final PointEntity point = SelectPointEntityMapper.mapPointDomainToPointEntity(pointDomain);
        // The argument order differs from this method's parameters: the cache comes first, then
        // the API, the preferences and the mapped point.
        return new SelectPointRepositoryImpl(featureCache,
                api,
                preferenceManager,
                point);
    }
}
