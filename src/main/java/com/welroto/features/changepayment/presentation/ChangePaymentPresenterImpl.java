/*
 * Runs the change-payment screen for one order, taking data from the interactor, pushing UI state
 * into ChangePaymentView and reporting a finished change through the feature inner API. Attaching
 * the view loads the payment types, and the change button is enabled only while the selected
 * payment differs from the order's current one. Choosing an existing payment, or adding a new
 * card, changes the order's pay type in the background, sends the resulting ChangePayment event
 * and closes the screen. The payment-type load has its own disposable container so it can be
 * cancelled on detach or retry, while other subscriptions go through addToDispose.
 */
package com.welroto.features.changepayment.presentation;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import com.welroto.features.changepayment.api.ChangePaymentFeatureInnerApi;
import com.welroto.features.changepayment.presentation.dto.ChangePaymentMapper;
import com.welroto.features.changepayment.presentation.dto.PaymentDetail;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.features.addcard.Card;
import com.welroto.modules.core.features.changepayment.ChangePayment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChangePaymentPresenterImpl extends BasePresenterImpl<ChangePaymentView> implements ChangePaymentPresenter {

    private final ChangePaymentInteractor mChangePaymentInteractor;
    private final ChangePaymentFeatureInnerApi mChangePaymentFeatureInnerApi;
    /**
     * Holds only the payment-type load, so clearing it cancels that request without touching the
     * close-event or pay-change subscriptions.
     */
    private CompositeDisposable mPaymentTypesDisposable = new CompositeDisposable();

    public ChangePaymentPresenterImpl(ChangePaymentView view, ChangePaymentInteractor changePaymentInteractor,
                               ChangePaymentFeatureInnerApi changePaymentFeatureInnerApi) {
        super(view);
        mChangePaymentInteractor = changePaymentInteractor;
        mChangePaymentFeatureInnerApi = changePaymentFeatureInnerApi;

        // Subscribed in the constructor rather than in attachView, so close events are heard for
        // the presenter's whole life; events for other orders are filtered out by comparing ids.
        addToDispose(mChangePaymentFeatureInnerApi.getCloseEvent()
                .filter(orderId -> orderId.equals(mChangePaymentInteractor.getOrderId()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCloseEventSuccess, Timber::e)
        );
    }

    private void handleCloseEventSuccess(Long orderId) {
        getView().close();
    }

    @Override
    public void attachView(ChangePaymentView view) {
        super.attachView(view);
        // Each attach starts a fresh load, so a re-attached view is filled again.
        loadPaymentTypes();
    }

    @Override
    public void detachView() {
        // clear() cancels an in-flight load but leaves the container usable, so the next
        // attachView can add a new load to it.
        mPaymentTypesDisposable.clear();
        super.detachView();
    }

    @Override
    public void onAddCardClicked() {
        getView().navigateToAddCardView();
    }

    @Override
    public void onCardAdded(Card card) {

        // Shows and selects the new card first, then on an io thread stores it as a new selected
        // payment and changes the order's pay type, then maps the result to a ChangePayment. If
        // the Maybe from changeOrderPayType ends empty, the complete handler closes the screen
        // without sending an event.
        addToDispose(
            Observable.just(card)
                .map(ChangePaymentMapper::mapCardToPaymentDetail)
                .observeOn(AndroidSchedulers.mainThread())
                .map(paymentDetail -> {
                    // Runs after observeOn(mainThread), so the view is updated on the main thread
                    // before the network work starts.
                    ChangePaymentView view = getView();
                    view.addPaymentType(paymentDetail);
                    view.selectPaymentType(paymentDetail.getPaymentId());
                    return paymentDetail;
                })
                .observeOn(Schedulers.io())
                .flatMapMaybe(paymentDetail -> mChangePaymentInteractor
                        .addNewPaymentAndChangeSelectPayment(paymentDetail)
                        .andThen(mChangePaymentInteractor.changeOrderPayType(paymentDetail)))
                .map(paymentDetail -> ChangePaymentMapper.mapPaymentDetailDomainToChangePayment
                        (mChangePaymentInteractor.getOrderId(), paymentDetail))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(b_ -> {
                    ChangePaymentView view = getView();
                    view.setChangePaymentFeatureEnabled(false);
                    view.showChangePaymentProgress();
                })
                .doFinally(() -> {
                    ChangePaymentView view = getView();
                    view.setChangePaymentFeatureEnabled(true);
                    view.hideChangePaymentProgress();
                })
                .subscribe(
                    this::handleGetChangeOrderPayTypeSuccess,
                    this::handleGetChangeOrderPayTypeError,
                    this::handleGetChangeOrderPayTypeComplete
                )
        );

    }

    /**
     * Reached only when the pay-type change yields no value; the screen still closes.
     */
    private void handleGetChangeOrderPayTypeComplete() {
        Timber.e("handleGetChangeOrderPayTypeComplete");
        getView().close();
    }

    /**
     * The screen stays open so the user can try again; both the raw throwable and its UserError
     * message are logged.
     */
    private void handleGetChangeOrderPayTypeError(Throwable throwable) {
        Timber.e(throwable);
        Timber.e(new UserError(throwable).getMessage());
        getView().showChangePaymentGeneralError();
    }

    private void handleGetChangeOrderPayTypeSuccess(ChangePayment changePayment) {
        // Publishes the change before closing so other listeners on the inner API learn the new
        // pay type.
        mChangePaymentFeatureInnerApi.sendChangePayTypeEvent(changePayment);
        getView().close();
    }

    @Override
    public void onChangePaymentClicked(PaymentDetail paymentDetail) {
        // A null detail, meaning nothing is selected, is ignored.
        if (paymentDetail != null) {
            // Unlike onCardAdded, this does not store a new payment and has no complete handler,
            // so an empty result only resets the UI. The 20-second timeout ends the wait with an
            // error that shows the general error.
            addToDispose(
                mChangePaymentInteractor.changeOrderPayType(paymentDetail)
                    .map(pt -> ChangePaymentMapper.mapPaymentDetailDomainToChangePayment
                            (mChangePaymentInteractor.getOrderId(), pt))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(20, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnSubscribe(b_ -> {
                        ChangePaymentView view = getView();
                        view.setChangePaymentFeatureEnabled(false);
                        view.showChangePaymentProgress();
                    })
                    .doFinally(() -> {
                        ChangePaymentView view = getView();
                        view.setChangePaymentFeatureEnabled(true);
                        view.hideChangePaymentProgress();
                    })
                    .subscribe(
                        this::handleGetChangeOrderPayTypeSuccess,
                        this::handleGetChangeOrderPayTypeError
                    )
            );
        }
    }

    @Override
    public void onCloseClicked() {
        back();
    }

    @Override
    public void onPaymentSelectChanged(PaymentDetail paymentDetail) {
        // Only a real change of selection is stored; the Completable runs on the calling thread
        // and its errors are only logged.
        if (mChangePaymentInteractor.isSelectPaymentTypeChanged(paymentDetail)) {
            addToDispose(mChangePaymentInteractor.changeSelectPayment(paymentDetail)
                                .subscribe(this::handleSelectPaymentChangedSuccess, Timber::e));
        }
    }

    @Override
    public void onPaymentTypesRetryLoadClicked() {
        loadPaymentTypes();
    }

    private void back() {
        getView().close();
    }

    /**
     * The retry control is re-enabled by doFinally in loadPaymentTypes, not here.
     */
    private void handleGePaymentTypesError(Throwable throwable) {
        Timber.e(throwable);
        ChangePaymentView view = getView();
        view.showPaymentTypesLoadingError();
        view.hidePaymentTypes();
    }

    private void handleGetPaymentTypesSuccess(List<PaymentDetail> paymentTypes) {
        ChangePaymentView view = getView();
        view.hidePaymentTypesLoadingError();
        view.showPaymentTypes(paymentTypes);
        // The change button is enabled only when the selected identifier differs from the current
        // one; for example current 3 and selected 3 disables it.
        view.setChangePaymentFeatureEnabled(!mChangePaymentInteractor.getCurrentPaymentIdentifier()
                                                        .equals(mChangePaymentInteractor.getSelectPaymentIdentifier()
                                                        ));
    }

    private void handleSelectPaymentChangedSuccess() {
        ChangePaymentView view = getView();
        // The view is re-selected from the interactor's stored selection rather than from the
        // clicked item.
        view.selectPaymentType(mChangePaymentInteractor.getSelectPaymentIdentifier());
        view.setChangePaymentFeatureEnabled(!mChangePaymentInteractor.getCurrentPaymentIdentifier()
                                                        .equals(mChangePaymentInteractor.getSelectPaymentIdentifier()
                                                        ));
    }

    private void loadPaymentTypes() {
        // Cancels any earlier load so that repeated retries leave only one request running.
        mPaymentTypesDisposable.clear();

        // The 20-second timeout turns a hung request into an error that shows the loading error
        // and hides the list.
        Disposable disposable = mChangePaymentInteractor.getPaymentTypes()
                .map(ChangePaymentMapper::mapPaymentDetailDomainListToPaymentDetailList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(20, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(b_ -> {
                    ChangePaymentView view = getView();
                    view.setRetryLoadPaymentTypesFeatureEnabled(false);
                    view.showLoadingProgress();
                })
                .doFinally(() -> {
                    ChangePaymentView view = getView();
                    view.hideLoadingProgress();
                    view.setRetryLoadPaymentTypesFeatureEnabled(true);
                })
                .subscribe(this::handleGetPaymentTypesSuccess, this::handleGePaymentTypesError);

        mPaymentTypesDisposable.add(disposable);
    }
}
