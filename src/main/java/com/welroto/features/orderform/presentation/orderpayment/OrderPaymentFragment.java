/*
 * Shows the payment options for an order and lets the user pick one, retry a failed load or add a
 * card. Each of these actions is forwarded to the presenter. Dependencies come from the parent
 * order-form fragment's component in onViewCreated. After that the presenter is attached and
 * drives the screen back through the OrderPaymentView methods. Picks from the list arrive through
 * the adapter's event stream, retry taps through a throttled click stream, and a newly added card
 * through onActivityResult.
 */
package com.welroto.features.orderform.presentation.orderpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.welroto.R;
import com.welroto.features.orderform.presentation.OrderFormFragment;
import com.welroto.features.orderform.presentation.dto.PaymentDetail;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.addcard.AddCardFeatureApi;
import com.welroto.modules.core.features.addcard.Card;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderPaymentFragment extends BaseFragment implements OrderPaymentView, BaseViewState.BackSupport {

    @BindView(R.id.pbCardsLoading)
    ProgressBar mPbCardsLoading;
    @BindView(R.id.rvPaymentTypes)
    RecyclerView mRvPaymentTypes;
    @BindView(R.id.tvHeaderTitle)
    TextView mTvHeaderTitle;
    @BindView(R.id.btnRetry)
    Button mBtnRetry;

    @BindView(R.id.emptyListErrorPlaceHolder)
    ConstraintLayout mEmptyListErrorPlaceHolder;

    /**
     * Both fields are set by the member injector during onViewCreated. They are null before that,
     * so no view callback or click may reach them earlier.
     */
    OrderPaymentPresenter mPresenter;
    AddCardFeatureApi mAddCardFeatureApi;
    private PaymentTypesAdapter mAdapter;

    public static Fragment newInstance() {
        return new OrderPaymentFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_payment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void back() {
        // Back requests from the host follow the same path as the back arrow, ending in the
        // presenter's onBackClicked.
        onBaclClicked();
    }

    @Override
    public void hidePaymentTypes() {
        mRvPaymentTypes.setVisibility(View.GONE);
    }

    @Override
    public void navigateToAddCardView() {
        mAddCardFeatureApi.show(this);
    }

    @Override
    public void selectPaymentType(int paymentTypeId) {
        mAdapter.selectPaymentType(paymentTypeId);
    }

    @Override
    public void setRetryLoadPaymentTypesFeatureEnabled(boolean enabled) {
        mBtnRetry.setEnabled(enabled);
    }

    @Override
    public void showPaymentTypes(List<PaymentDetail> payments) {
        mAdapter.refreshPayments(payments);
        mRvPaymentTypes.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaymentTypesLoadingError() {
        mEmptyListErrorPlaceHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePaymentTypesLoadingError() {
        mEmptyListErrorPlaceHolder.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingProgress() {
        mPbCardsLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not jump when
        // loading ends.
        mPbCardsLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((OrderFormFragment) getParentFragment()).getOrderFormComponent().orderPaymentSubComponent().inject(this);
        // With the shown presenter, attaching starts the first payment-type load, which updates
        // the retry button and progress bar right here. Results are posted back to the main
        // thread, so they reach showPaymentTypes only after mAdapter below is set.
        mPresenter.attachView(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        mRvPaymentTypes.setLayoutManager(linearLayoutManager);
        mAdapter = new PaymentTypesAdapter();
        mRvPaymentTypes.setAdapter(mAdapter);
        mTvHeaderTitle.setText(R.string.hint_set_order_payment);
        // throttleFirst passes the first retry tap and drops any others in the next 300 ms. For
        // example, taps at 0, 120 and 350 ms trigger two reloads, at 0 and at 350.
        disposeOnDestroy(
                mAdapter.getPaymentChooseEvent()
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleGetPaymentSuccess,
                                this::handleGetPaymentError
                        ),
                RxView.clicks(mBtnRetry)
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                o -> mPresenter.onPaymentTypesRetryLoadClicked(),
                                timber.log.Timber::e
                        )
        );
    }

    private void handleGetPaymentSuccess(PaymentDetail paymentDetail) {
        mPresenter.onPaymentChanged(paymentDetail);
    }

    private void handleGetPaymentError(Throwable e) {
        timber.log.Timber.e(e);
    }

    @OnClick(R.id.ivBack)
    public void onBaclClicked() {
        mPresenter.onBackClicked();
    }

    @OnClick(R.id.vgAddCard)
    public void onAddCardClicked() {
        mPresenter.onAddCardClicked();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the add-card feature's own request code is read. Any other
        // result, or a null card from the intent, is ignored.
        if (resultCode == Activity.RESULT_OK && mAddCardFeatureApi.getRequestCode() == requestCode) {
            Card card = mAddCardFeatureApi.getCardFromIntent(data);
            if (card != null) {
                mPresenter.onCardAdded(card);
            }
        }
    }
}
