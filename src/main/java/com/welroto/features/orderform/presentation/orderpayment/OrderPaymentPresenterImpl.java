package com.welroto.features.orderform.presentation.orderpayment;

import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.features.orderform.presentation.dto.PaymentDetail;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.addcard.Card;

import io.reactivex.ab;
import io.reactivex.b.a_2;
import io.reactivex.b.b_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderPaymentPresenterImpl extends BasePresenterImpl<OrderPaymentView> implements OrderPaymentPresenter {

    private final OrderPaymentInteractor mPaymentInteractor;
    private final OrderFormInteractor mOrderFormInteractor;
    private final OrderFormNavigator mOrderFormNavigator;
    private a_2 mPaymentTypesDisposable = new a_2();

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
        if (mPaymentInteractor.isDefaultPaymentTypeChanged(paymentType)) {
            addToDispose(
                    mPaymentInteractor.changeDefaultPaymentType(paymentType)
                            .andThen(
                                    ab.just(paymentType)
                                            .map(OrderFormMapper::mapPaymentDetailToPayment)
                                            .flatMapCompletable(mOrderFormInteractor::updatePayment)
                            )
                            .subscribe(
                                    this::handlePaymentTypeChangedSuccess,
                                    i.a.a_2::b
                            )
            );
        } else {
            back();
        }
    }

    @Override
    public void detachView() {
        mPaymentTypesDisposable.a();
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
        getView().selectPaymentType(mPaymentInteractor.getDefaultPaymentTypeIdentifier());
        back();
    }

    @Override
    public void onCardAdded(Card card) {
        addToDispose(
                ab.just(card)
                        .map(OrderFormMapper::mapCardToPaymentDetail)
                        .flatMapCompletable(paymentDetail ->
                                mPaymentInteractor.changeDefaultPaymentType(paymentDetail)
                                        .andThen(
                                                ab.just(paymentDetail)
                                                        .map(OrderFormMapper::mapPaymentDetailToPayment)
                                                        .flatMapCompletable(mOrderFormInteractor::updatePayment)
                                        )
                        )
                        .subscribeOn(io.reactivex.k.a_2.b())
                        .observeOn(io.reactivex.a.b.a_2.a())
                        .subscribe(
                                this::loadPaymentTypes,
                                i.a.a_2::b
                        )

        );
    }

    private void back() {
        mOrderFormNavigator.navigateToOrderDetailView();
    }

    private void loadPaymentTypes() {
        mPaymentTypesDisposable.a();
        b_2 disposable =
                mPaymentInteractor.getPaymentTypes()
                        .map(OrderFormMapper::mapPaymentDomainToPayment)
                        .subscribeOn(io.reactivex.k.a_2.b())
                        .observeOn(io.reactivex.a.b.a_2.a())
                        .timeout(20, TimeUnit.SECONDS, io.reactivex.a.b.a_2.a())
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

    private void handleGePaymentTypesError(Throwable throwable) {
        i.a.a_2.b(throwable);
        OrderPaymentView view = getView();
        view.showPaymentTypesLoadingError();
        view.hidePaymentTypes();
    }
}
