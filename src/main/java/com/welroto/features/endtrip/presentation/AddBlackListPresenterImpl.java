/*
 * Drives the blacklist screen. When the view attaches, it loads the stored blacklist info from the
 * interactor, maps it into an AddBlackList with ModelMapper, and pushes the driver, reason and
 * message into the view on the main thread. Going back caches the current reason and message
 * before popping the navigator, so a later attach can show them again. Adding to the blacklist
 * sends the request and maps the returned driver. On success it clears the cache, navigates back
 * and publishes the driver through the inner feature API. Any failure is logged and shows a
 * generic error alert.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.features.endtrip.api.EndTripInnerFeatureApi;
import com.welroto.features.endtrip.presentation.dto.AddBlackList;
import com.welroto.modules.base.BasePresenterImpl;

import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.modelmapper.ModelMapper;

public class AddBlackListPresenterImpl extends BasePresenterImpl<AddBlackListView>
        implements AddBlackListPresenter {

    private final AddBlackListInteractor mInteractor;
    private final EndTripNavigator mNavigation;
    private final ModelMapper mModelMapper;
    private final EndTripInnerFeatureApi mInnerFeatureApi;

    public AddBlackListPresenterImpl(AddBlackListView view,
                                     AddBlackListInteractor interactor,
                                     EndTripNavigator navigation,
                                     ModelMapper modelMapper,
                                     EndTripInnerFeatureApi innerFeatureApi) {

        super(view);
        mInteractor = interactor;
        mNavigation = navigation;
        mModelMapper = modelMapper;
        mInnerFeatureApi = innerFeatureApi;
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // The ModelMapper step runs on the IO scheduler together with the load, because
        // subscribeOn applies to everything upstream of observeOn. Only the view updates run on
        // the main thread.
        addToDispose(mInteractor.getBlackListInfo()
                .map(s -> mModelMapper.map(s, AddBlackList.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            AddBlackListView view = getView();
                            view.showDriverData(data.getDriver());
                            view.setReason(data.getReasonCode());
                            view.setMessage(data.getMessage());
                        },
                        Timber::e));
    }

    @Override
    public void onBackClicked(String message, int reasonCode) {
        // The data is cached before navigating back, so the typed input survives leaving the
        // screen. The interactor takes reasonCode first, the reverse of this method's parameter
        // order.
        mInteractor.cacheData(reasonCode, message);
        mNavigation.back();
    }

    @Override
    public void onAddBlacklistClicked(String message, int reasonCode) {
        addToDispose(mInteractor.addDriverToBlacklist(message, reasonCode)
                .map(EndTripMapper::mapDriverEntityToDriverDomain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(driverDomain -> {
                            // The cache is cleared only on success, so after a failed request the
                            // previously cached input is still there.
                            mInteractor.clearCache();
                            mNavigation.back();
                            mInnerFeatureApi.sendChangeDriverEvent(driverDomain);
                        },
                        e -> {
                            Timber.e(e);
                            // The alert is shown for every failure before the message is
                            // inspected, including failures whose message is null.
                            getView().showUnknownErrorAlert();
                            if (e.getMessage() == null) {
                                return;
                            }
                            switch (e.getMessage()) {
                                case "TripEntity request is null":
                                    break;
                                case "unknownError":
                                    break;
                                case "NO_SUCH":
                                    break;
                                case "EMAIL":
                                    break;
                                case "DENIED":
                                    break;
                            }
                        }));
    }

}
