/*
 * Connects the order form host to the feature's inner API. The constructor subscribes to two event
 * streams and registers both with addToDispose. The first release event clears the form cache and
 * then signals that release has completed. Each configuration update may clear the promo code,
 * announce a departure change and open the promo code screen. Back presses go to the navigator,
 * and height reports go out under one of two events.
 */
package com.welroto.features.orderform.presentation;

import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.orderform.configurations.BaseConfiguration;
import com.welroto.modules.core.features.orderform.configurations.ClearPromoCodeConfiguration;
import com.welroto.modules.core.features.orderform.configurations.UpdateDeparturePlaceConfiguration;

import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderFormPresenterImpl extends BasePresenterImpl<OrderFormView>
        implements OrderFormPresenter {

    private final OrderFormInteractor mOrderFormInteractor;

    private final OrderFormNavigator mOrderFormNavigator;

    private final OrderFormFeatureInnerApi mFeatureInnerApi;

    public OrderFormPresenterImpl(
            OrderFormView view,
            OrderFormInteractor orderFormInteractor,
            OrderFormFeatureInnerApi featureInnerApi,
            OrderFormNavigator orderFormNavigator) {

        super(view);

        mOrderFormNavigator = orderFormNavigator;
        mOrderFormInteractor = orderFormInteractor;
        mFeatureInnerApi = featureInnerApi;

        // Only the first release event is taken, and the completion signal is sent after
        // clearCache finishes. A failure is only logged, and then no completion signal is sent.
        addToDispose(
                mFeatureInnerApi.getReleaseEvent()
                        .firstElement()
                        .flatMapCompletable(event -> mOrderFormInteractor.clearCache())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(mFeatureInnerApi::sendReleaseCompletedEvent)
                        .subscribe(() -> {}, Timber::e),

                mFeatureInnerApi.getUpdateConfigurationEvent()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map(baseConfiguration -> {
                            // Clearing the promo code runs on an io thread, before the main-thread
                            // step below receives the same configuration.
                            if (baseConfiguration instanceof ClearPromoCodeConfiguration) {
                                mOrderFormInteractor.clearPromoCode();
                            }
                            return baseConfiguration;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(baseConfiguration -> {
                            if (baseConfiguration instanceof UpdateDeparturePlaceConfiguration) {
                                mFeatureInnerApi.sendChangeDeparturePlaceEvent();
                            }
                            // Every configuration is turned into its navigation value; only
                            // PROMO_CODE leads anywhere.
                            return baseConfiguration.getNavigation();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleGetUpdateConfigurationSuccess,
                               this::handleGetUpdateConfigurationError)
        );
    }

    /**
     * Any error ends the configuration stream, so after this log no later configuration events are
     * received.
     */
    private void handleGetUpdateConfigurationError(Throwable throwable) {
        Timber.e(throwable);
    }

    private void handleGetUpdateConfigurationSuccess(
            BaseConfiguration.NAVIGATION navigation) {

        if (navigation == BaseConfiguration.NAVIGATION.PROMO_CODE) {
            mOrderFormNavigator.navigateToOrderPromoCodeView();
        }
    }

    @Override
    public void onBackClicked() {
        mOrderFormNavigator.back();
    }

    @Override
    public void onFormHeightChanged(float height) {

        // The presence of the detail screen decides the event: with it present, the height is sent
        // as the frame height, otherwise as the form height.
        if (mOrderFormNavigator.isOrderDetailView()) {
            mFeatureInnerApi.sendOrderFrameHeightChanged(height);
        } else {
            mFeatureInnerApi.sendOrderFormHeightChanged(height);
        }

    }

}
