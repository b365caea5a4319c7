/*
 * Drives the order options screen: it loads stored options when the view attaches, passes each
 * switch change to OrderOptionsInteractor, and sends navigation requests to OrderFormNavigator.
 * Languages flow both ways: onLanguagesChangeClicked reads the current selection and asks the view
 * to open the picker, while the stream subscribed in the constructor stores each new list and
 * updates the languages mark. Every subscription goes to addToDispose, with work on the io
 * scheduler and results observed on the main thread.
 */
package com.welroto.features.orderform.presentation.orderoptions;

import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.features.orderform.presentation.dto.OrderOptions;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.orderform.Language;
import com.welroto.modules.core.features.orderlanguages.OrderLanguagesFeatureApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class OrderOptionsPresenterImpl extends BasePresenterImpl<OrderOptionsView> implements OrderOptionsPresenter {

    private final OrderOptionsInteractor mInteractor;

    private final OrderFormNavigator mOrderFormNavigator;

    public OrderOptionsPresenterImpl(
            OrderOptionsView view,
            OrderOptionsInteractor interactor,
            OrderFormNavigator orderFormNavigator,
            OrderLanguagesFeatureApi languagesFeatureApi
    ) {
        super(view);
        mInteractor = interactor;
        mOrderFormNavigator = orderFormNavigator;

        // Subscribed once for the presenter's lifetime rather than per attach; each emitted list
        // is mapped to the orderform Language type, stored through setLanguages on the io thread,
        // then shown on the main thread. An error is logged and ends this stream, so later
        // language changes are not received.
        addToDispose(languagesFeatureApi.getLanguageChangeEvent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(OrderFormMapper::mapLanguageFeatureListToLanguageList)
                .doOnNext(mInteractor::setLanguages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGetUpdateLanguages, Timber::e));
    }

    //Button click
    @Override
    public void onLanguagesChangeClicked() {
        // The stored LanguageDomain list is mapped to the feature's Language type, so the picker
        // opens with the current selection.
        addToDispose(mInteractor.getSelectedLanguages()
                .map(OrderFormMapper::mapLanguageDomainListToLanguageFeatureList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        languages -> getView().navigateToOrderLanguagesView(languages),
                        Timber::e
                ));
    }

    //Button click
    @Override
    public void onBackClicked() {
        // The options cache is cleared before navigating to order details; if clearing fails the
        // error is only logged and no navigation happens.
        addToDispose(mInteractor.clearOptionsCache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mOrderFormNavigator::navigateToOrderDetailView,
                        Timber::e
                ));
    }

    //Option setter
    @Override
    public void onCarTypeOptionChanged(boolean isChecked) {
        // Option setters only pass the value to the interactor; updateOptions is called only from
        // onSaveOptionsClicked. A checked switch means wagon.
        mInteractor.setCarType(isChecked);
    }

    //Button click
    @Override
    public void onChildSeatClicked() {
        mOrderFormNavigator.navigateToOrderChildSeatView();
    }

    //Button Click
    @Override
    public void onCommentClicked() {
        mOrderFormNavigator.navigateToOrderCommentView();
    }

    //Option setter
    @Override
    public void onHasPetsOptionChanged(boolean isChecked) {
        mInteractor.setHasPets(isChecked);
    }

    //Option setter
    @Override
    public void onLaneTaxiOptionChanged(boolean isChecked) {
        mInteractor.setLaneTaxi(isChecked);
    }


    //Continuous get
    private void handleGetUpdateLanguages(List<Language> languages) {
        // Runs on the main thread; an empty list unchecks the languages row.
        getView().setSupportLanguagesSelected(!languages.isEmpty());
    }

    //Button Click
    @Override
    public void onSaveOptionsClicked() {
        // Navigates to order details only on success; a failure is logged and the screen stays
        // open.
        addToDispose(mInteractor.updateOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleGetUpdateOptionsSuccess,
                        this::handleGetUpdateOptionsError
                ));
    }

    //Update error
    private void handleGetUpdateOptionsError(Throwable error) {
        Timber.e(error);
    }

    //Update success
    private void handleGetUpdateOptionsSuccess() {
        mOrderFormNavigator.navigateToOrderDetailView();
    }


    //On attached init
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // The save button is off from subscription until the load succeeds or fails, via
        // doFinally, so saving cannot start before options are shown.
        addToDispose(mInteractor.getOrderOptions()
                .map(OrderFormMapper::mapOptionsDomainToOrderOptions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().setUpdateOrderFeatureEnabled(false))
                .doFinally(() -> getView().setUpdateOrderFeatureEnabled(true))
                .subscribe(
                        this::handleGetOptionsSuccess,
                        this::handleGetOptionsError
                ));
    }

    //Get init data error
    private void handleGetOptionsError(Throwable error) {
        // Load errors are only logged; the controls keep what the layout gave them, though saving
        // is still turned back on by doFinally.
        Timber.e(error);
    }

    //Get init data success
    private void handleGetOptionsSuccess(OrderOptions orderOptions) {
        getView().showOptions(orderOptions);
    }
}
