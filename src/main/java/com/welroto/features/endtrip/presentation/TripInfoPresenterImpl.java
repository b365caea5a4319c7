/*
 * Drives the end-of-trip summary screen. attachView gives the interactor the last trip request id,
 * then loads the trip info on the io scheduler and fills the view on the main thread through
 * handleResult. The favourite and blacklist actions follow the same route: the interactor call's
 * driver entity is mapped to a domain driver, the icons are updated, and the new driver is passed
 * to EndTripInnerFeatureApi. Every subscription goes through addToDispose. onCLose logs the
 * completion analytics and only then clears the interactor cache.
 */
package com.welroto.features.endtrip.presentation;

import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.text.TextUtils;

import com.welroto.features.endtrip.api.EndTripInnerFeatureApi;
import com.welroto.features.endtrip.data.dto.TripCompleteAnaliticEntity;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.model.enumeration.CardType;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.statisu441tic.events.TripCompletedEvent;
import com.welroto.modules.statisu441tic.events.base.SendEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class TripInfoPresenterImpl extends BasePresenterImpl<TripInfoView> implements TripInfoPresenter {

    private final TripInfoInteractor mInteractor;
    private final EndTripInnerFeatureApi mEndTripInnerFeatureApi;
    private EndTripNavigator mNavigator;
    private EventLogger mEventLogger;

    public TripInfoPresenterImpl(TripInfoView view, TripInfoInteractor interactor, EndTripNavigator navigator, EventLogger eventLogger, EndTripInnerFeatureApi endTripInnerFeatureApi) {
        super(view);
        mInteractor = interactor;
        mNavigator = navigator;
        mEventLogger = eventLogger;
        mEndTripInnerFeatureApi = endTripInnerFeatureApi;
    }

    @Override
    public void attachView(TripInfoView view) {
        super.attachView(view);
        // This runs before initData, so the trip load begins only after the interactor has the
        // last request id.
        mInteractor.setLastTripRequestId();
        initData();
    }

    @Override
    public void onBlackListClicked() {
        // A driver already on the blacklist gets a confirmation alert, and its positive answer
        // comes back through onAlertBlacklistPositiveClicked. Otherwise the add-to-blacklist
        // screen opens with an empty bundle.
        if (mInteractor.isDriverInBlacklist()) {
            getView().showRemoveFromBlacklistAlert();
        } else {
            final Bundle bundle = new Bundle();
            mNavigator.navigateToAddBlackListView(bundle, true);
        }
    }

    @Override
    public void onFavouriteClicked() {
        // Errors are only logged through Timber, so on failure the icons keep their previous
        // state.
        addToDispose(mInteractor.changeFavourite()
                .map(EndTripMapper::mapDriverEntityToDriverDomain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(driver -> {
                    boolean isFavourite = driver.isFavorite();
                    final TripInfoView view = getView();

                    view.toggleFavouriteIcon(isFavourite);//favourite toggle icon
                    // The blacklist icon is hidden after every favourite change, whichever way the
                    // favourite flag went.
                    view.toggleBlacklistIcon(false);//blacklist toggle icon
                    if (isFavourite) {
                        view.showAddFavouriteWarning();
                    }

                    // The updated driver is passed on so that other features see the change.
                    mEndTripInnerFeatureApi.sendChangeDriverEvent(driver);

                }, Timber::e));
    }

    @Override
    public void onSendFeedbackClicked() {
        final Bundle bundle = new Bundle();
        mNavigator.navigateToLeaveFeedbackView(bundle, true);
    }

    @Override
    public void onAlertBlacklistPositiveClicked() {
        addToDispose(mInteractor.removeFromBlacklist()
                .map(EndTripMapper::mapDriverEntityToDriverDomain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(driver -> {
                    final TripInfoView view = getView();

                    // The icon follows the blacklist flag in the returned driver rather than being
                    // forced off.
                    view.toggleBlacklistIcon(driver.isBlackList());
                    mEndTripInnerFeatureApi.sendChangeDriverEvent(driver);

                }, Timber::e));
    }

    @Override
    public void onCloseClicked() {
        getView().doOnBackPress();
    }

    @Override
    public void onCLose() {
        // The analytic result is read before clearCache is called below.
        final TripCompleteAnaliticEntity result = mInteractor.getAnalyticResult();
        // The flags go in by position: blacklist, favourite, feedback sent.
        final TripCompletedEvent tripCompletedEvent = new TripCompletedEvent(result.isBlacklist(), result.isFavourite(), result.isSentFeedback());
        final SendEvent sendEvent = SendEvent.newBuilder()
                .fromEvent(tripCompletedEvent)
                .addTag("Mixpanel")
                .build();
        mEventLogger.logEvent(sendEvent);
        mInteractor.clearCache();
    }

    /**
     * Загрузка и отображение данных фрагмента
     */
    private void initData() {
        addToDispose(mInteractor.getTripInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult, Timber::e));
    }

    private void handleResult(TripInfoEntity result) {
        final TripInfoView view = getView();
        final TripInfoEntity.RequestEntity.DriverEntity driver = result.getRequest().getDriver();
        final TripInfoEntity.RequestEntity.DriverEntity.CarEntity car = driver.getCar();

        //payment
        String pan = null;
        int smallIcon = 0;
        TripInfoEntity.RequestEntity.CardEntity card = result.getRequest().getCard();
        // With no card the screen shows cash. With a card, the masked number and the icon for its
        // type are shown.
        if (card != null) {
            pan = card.getPan();
            // The number is masked to its last four digits. For example "4111222233334444" becomes
            // "**** 4444", and "12" becomes "**** 12". An empty or null pan is passed on
            // unchanged.
            if (!TextUtils.isEmpty(pan)) {
                if (pan.length() > 4) {
                    pan = pan.substring(pan.length() - 4);
                }
                pan = String.format("**** %s", pan);
            }
            final CardType cardType = CardType.fromString(card.getType());
            smallIcon = cardType.getSmallIconRes();
            view.initPaymentTypeByCard(pan, smallIcon);
        } else {
            view.initPaymentTypeByCash();
        }

        //car
        view.initCarData(
                car.getIcon(),
                car.getBrand().getName(),
                car.getModel().getName(),
                car.getNumber());

        //driver
        view.initDriverData(
                driver.getName(),
                driver.getAvatar());

        //favourite
        boolean isFavourite = driver.isFavorite() && !driver.isBlacklist();
        // The favourite icon shows only when the driver is a favourite and not blacklisted, so a
        // driver with both flags set has the favourite icon hidden.
        view.toggleFavouriteIcon(isFavourite);

        //blacklist
        view.toggleBlacklistIcon(driver.isBlacklist());

        //trip
        TripInfoEntity.RequestEntity.TripEntity trip = result.getRequest().getTrip();
        // The time is cast to long, which drops any fractional part.
        view.initTripData(
                trip.getPrice(),
                trip.getCurrencySymbol(),
                trip.getDistance(),
                (long) trip.getTime());

        // Both values are truncated to long. The paid-waiting block is filled only when at least
        // one of them is above zero, so when both are zero it is never initialised.
        long transitWaiting = (long) trip.getTransitWaiting();
        long transitWaitingPrice = (long) trip.getTransitWaitingPrice();
        if (transitWaiting > 0 || transitWaitingPrice > 0) {
            view.initPaidWaiting(
                    transitWaiting,
                    transitWaitingPrice);
        }

        //discount
        if (trip.getUndiscountedPrice() != null && trip.getUndiscountedPrice() > 0) {
            // The discount is the undiscounted price minus the price, so 500 and 420 give 80. A
            // null or zero undiscounted price hides the discount.
            float discount = trip.getUndiscountedPrice() - trip.getPrice();
            view.showDiscount(discount);
        } else {
            view.hideDiscount();
        }
    }

}
