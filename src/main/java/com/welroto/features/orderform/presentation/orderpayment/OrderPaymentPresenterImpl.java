/*
 * Runs the payment-type screen. It loads the list when a view attaches, saves a newly chosen or
 * newly added payment as the default and copies it into the order form, then returns to the order
 * detail view. Loading uses its own CompositeDisposable, so a retry can cancel a running load
 * without cancelling the saves held through addToDispose. The view is reached only through
 * getView, for progress, enabling retry, list and error display, and selection.
 */
package com.welroto.features.orderform.presentation.orderpayment;

import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.features.orderform.presentation.dto.PaymentDetail;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.addcard.Card;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderPaymentPresenterImpl extends BasePresenterImpl<OrderPaymentView> implements OrderPaymentPresenter {

    private final OrderPaymentInteractor mPaymentInteractor;
    private final OrderFormInteractor mOrderFormInteractor;
    private final OrderFormNavigator mOrderFormNavigator;
    /**
     * Holds at most one running load, because loadPaymentTypes clears it before adding the next
     * subscription. detachView clears it before the base class detaches the view.
     */
    private CompositeDisposable mPaymentTypesDisposable = new CompositeDisposable();

    public OrderPaymentPresenterImpl(OrderPaymentView view, OrderPaymentInteractor paymentInteractor, OrderFormInteractor orderFormInteractor, OrderFormNavigator orderFormNavigator) {
        super(view);
        mPaymentInteractor = paymentInteractor;
        mOrderFormInteractor = orderFormInteractor;
        mOrderFormNavigator = orderFormNavigator;
    }

    @Override
    public void attachView(OrderPaymentView view) {
        super.attachView(view);
        loadPaymentTypes();
    }

    @Override
    public void onPaymentChanged(PaymentDetail paymentType) {
        // A choice equal to the current default skips all saving and just navigates back.
        if (mPaymentInteractor.isDefaultPaymentTypeChanged(paymentType)) {
            // andThen starts the order-form update only after the default change completes. If
            // either step fails, the error is logged and the screen stays open, since back runs
            // only on success.
            addToDispose(
                    mPaymentInteractor.changeDefaultPaymentType(paymentType)
                            .andThen(
                                    Observable.just(paymentType)
                                            .map(OrderFormMapper::mapPaymentDetailToPayment)
                                            .flatMapCompletable(mOrderFormInteractor::updatePayment)
                            )
                            .subscribe(
                                    this::handlePaymentTypeChangedSuccess,
                                    timber.log.Timber::e
                            )
            );
        } else {
            back();
        }
    }

    @Override
    public void detachView() {
        mPaymentTypesDisposable.clear();
        super.detachView();
    }

    @Override
    public void onAddCardClicked() {
        getView().navigateToAddCardView();
    }

    @Override
    public void onBackClicked() {
        back();
    }

    private void handlePaymentTypeChangedSuccess() {
        // The id is read from the interactor after the save, so the list highlights whatever is
        // now stored as the default.
        getView().selectPaymentType(mPaymentInteractor.getDefaultPaymentTypeIdentifier());
        back();
    }

    @Override
    public void onCardAdded(Card card) {
        // The card becomes the default and then the order-form payment, and the list is reloaded
        // only after both saves finish. A failure at any step is only logged and skips the reload.
        addToDispose(
                Observable.just(card)
                        .map(OrderFormMapper::mapCardToPaymentDetail)
                        .flatMapCompletable(paymentDetail ->
                                mPaymentInteractor.changeDefaultPaymentType(paymentDetail)
                                        .andThen(
                                                Observable.just(paymentDetail)
                                                        .map(OrderFormMapper::mapPaymentDetailToPayment)
                                                        .flatMapCompletable(mOrderFormInteractor::updatePayment)
                                        )
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::loadPaymentTypes,
                                timber.log.Timber::e
                        )

        );
    }

    private void back() {
        mOrderFormNavigator.navigateToOrderDetailView();
    }

    private void loadPaymentTypes() {
        // Clearing first disposes any load still running, so rapid retries never leave two loads
        // updating the view.
        mPaymentTypesDisposable.clear();
        Disposable disposable =
                mPaymentInteractor.getPaymentTypes()
                        .map(OrderFormMapper::mapPaymentDomainToPayment)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .timeout(20, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> {
                            OrderPaymentView view = getView();
                            view.setRetryLoadPaymentTypesFeatureEnabled(false);
                            view.showLoadingProgress();
                        })
                        .doFinally(() -> {
                            OrderPaymentView view = getView();
                            view.hideLoadingProgress();
                            view.setRetryLoadPaymentTypesFeatureEnabled(true);
                        })
                        .subscribe(
                                this::handleGetPaymentTypesSuccess,
                                this::handleGePaymentTypesError
                        );
        mPaymentTypesDisposable.add(disposable);
    }

    @Override
    public void onPaymentTypesRetryLoadClicked() {
        loadPaymentTypes();
    }

    private void handleGetPaymentTypesSuccess(List<PaymentDetail> paymentDetails) {
        OrderPaymentView view = getView();
        view.hidePaymentTypesLoadingError();
        view.showPaymentTypes(paymentDetails);
    }

    /**
     * Mirrors the success path: the error placeholder is shown and the list hidden, so these two
     * handlers never leave both visible.
     */
    private void handleGePaymentTypesError(Throwable throwable) {
        timber.log.Timber.e(throwable);
        OrderPaymentView view = getView();
        view.showPaymentTypesLoadingError();
        view.hidePaymentTypes();
    }
}
