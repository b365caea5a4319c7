/*
 * Drives the add-card flow. When the view attaches, it fetches the gateway URL and has the view
 * open it. Each finished page is checked against the backend address, and a backend page must also
 * match the bind-success path before the card is saved and returned. mState records progress so
 * that retry works until a card is saved, and subscriptions are registered through addToDispose.
 */
package com.welroto.features.addcard.presentation;

import timber.log.Timber;

import android.text.TextUtils;

import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.features.addcard.Card;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddCardPresenterImpl extends BasePresenterImpl<AddCardView> implements AddCardPresenter {

    private final AddCardInteractor mAddCardInteractor;

    private State mState = State.IDLE;

    public AddCardPresenterImpl(AddCardView view, AddCardInteractor interactor) {
        super(view);
        mAddCardInteractor = interactor;
    }

    @Override
    public void onPageLoadError() {
        final AddCardView view = getView();
        view.showPaymentGatewayLoadError();
        view.hideLoadingProgress();
    }

    @Override
    public void onPageLoaded(String paymentUrl) {
        // Gateway pages are shown; a backend page means the gateway redirected back, so the
        // WebView is hidden and the outcome is checked.
        if (mAddCardInteractor.isRedirectToBackend(paymentUrl)) {
            getView().hideWebPage();
            // A false verification is filtered out and ends in onComplete, handled by
            // handleVerifyCardError. True saves the card, and an error goes to
            // handleGetAddCardError. doFinally hides the progress in every case.
            addToDispose(
                    mAddCardInteractor.verifyCardAdded(paymentUrl)
                            .singleElement()
                            .filter(val -> val)
                            .flatMap(added -> mAddCardInteractor.saveCard().firstElement())
                            .map(OrderFormMapper::mapCardDomainToCard)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(d -> getView().showLoadingProgress())
                            .doFinally(() -> getView().hideLoadingProgress())
                            .subscribe(this::handleGetAddCardSuccess, this::handleGetAddCardError, this::handleVerifyCardError)
            );
        } else {
            AddCardView view = getView();
            view.hideLoadingProgress();
            view.showWebPage();
        }
    }

    @Override
    public void onPageStartLoading() {
        getView().showLoadingProgress();
    }

    private void handleVerifyCardError() {
        AddCardView view = getView();
        view.showVerifyCardError();
        view.close();
    }

    private void handleGetAddCardSuccess(Card card) {
        mState = State.COMPLETE;
        getView().closeWithSuccess(card);
    }

    private void handleGetAddCardError(Throwable throwable) {
        Timber.e(throwable);

        AddCardView view = getView();
        view.showAddCardError();
        view.close();
    }

    @Override
    public void onRetryClicked() {
        // After COMPLETE a retry does nothing, so no new gateway load follows a saved card.
        if (mState == State.IDLE || mState == State.START_ADD_CARD) {
            loadPaymentGatewayUrl();
        }
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Each attach starts a fresh gateway load.
        loadPaymentGatewayUrl();
    }

    private void loadPaymentGatewayUrl() {
        // A null or empty gateway URL becomes an empty string, which still reaches
        // showPaymentGatewayPage. Both subscription and delivery run on the main thread.
        addToDispose(
                mAddCardInteractor.getPaymentGatewayUrl()
                        .map(gateway -> TextUtils.isEmpty(gateway.getUrl()) ? "" : gateway.getUrl())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handlePaymentGatewaySuccess, this::handlePaymentGatewayError)
        );
    }

    private void handlePaymentGatewayError(Throwable throwable) {
        Timber.e(throwable);
        // Logs the raw throwable, then the message UserError derives from it.
        Timber.e(new UserError(throwable).getErrorMessage());
        getView().showPaymentGatewayLoadError();
    }

    private void handlePaymentGatewaySuccess(String paymentUrl) {
        mState = State.START_ADD_CARD;

        final AddCardView view = getView();
        view.hidePaymentGatewayLoadError();
        view.showPaymentGatewayPage(paymentUrl);
    }

    /**
     * IDLE until a gateway URL arrives, START_ADD_CARD after it, COMPLETE once the card is saved.
     */
    private enum State {
        IDLE,
        START_ADD_CARD,
        COMPLETE
    }
}
