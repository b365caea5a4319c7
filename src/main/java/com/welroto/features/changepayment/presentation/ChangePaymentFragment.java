/*
 * Shows the change-payment choices for one order as a bottom sheet and forwards user actions to
 * the presenter. The order id travels in the fragment arguments. onViewCreated restores the
 * feature cache, builds the component that injects the presenter and the add-card API, and sets up
 * the list. It then attaches itself as the view and subscribes to the button clicks and the
 * adapter's choose events. The presenter drives the screen through ChangePaymentView calls, and a
 * card added on the add-card screen comes back through onActivityResult.
 */
package com.welroto.features.changepayment.presentation;

import timber.log.Timber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.welroto.R;
import com.welroto.features.changepayment.di.ChangePaymentComponent;
import com.welroto.features.changepayment.presentation.dto.PaymentDetail;
import com.welroto.modules.base.BaseBottomSheetDialogFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.App;
import com.welroto.modules.core.features.addcard.AddCardFeatureApi;
import com.welroto.modules.core.features.addcard.Card;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChangePaymentFragment extends BaseBottomSheetDialogFragment
        implements ChangePaymentView {

    /**
     * Bundle key for the order id; newInstance writes it and onViewCreated reads it.
     */
    private static final String ARGS_ORDER_ID = "com.welroto.client.ARGS_ORDER_ID";

    /**
     * Package-visible so the members injector can assign it; set in onViewCreated before
     * attachView.
     */
    ChangePaymentPresenter mPresenter;

    @BindView(R.id.tvHeaderTitle)
    TextView mTvHeaderTitle;
    @BindView(R.id.pbCardsLoading)
    ProgressBar mPbCardsLoading;
    @BindView(R.id.rvPaymentTypes)
    RecyclerView mRvPaymentTypes;
    @BindView(R.id.btnRetry)
    Button mBtnRetry;
    @BindView(R.id.emptyListErrorPlaceHolder)
    ConstraintLayout mEmptyListErrorPlaceHolder;
    @BindView(R.id.btnChangePayment)
    Button mBtnChangePayment;
    @BindView(R.id.vgHeader)
    ConstraintLayout mVgHeader;
    @BindView(R.id.vgAddCard)
    LinearLayout mVgAddCard;

    AddCardFeatureApi mAddCardFeatureApi;

    /**
     * Upper limit in pixels for the list height, computed at the end of onViewCreated and applied
     * in showPaymentTypes.
     */
    private int mListMaxHeight;
    private PaymentTypesAdapter mAdapter;
    /**
     * Non-null only while the change-payment progress dialog is showing.
     */
    private SimpleProgressDialog mChangePayTypeProgress;

    public static DialogFragment newInstance(long orderId) {
        Bundle args = new Bundle();
        args.putLong(ARGS_ORDER_ID, orderId);
        ChangePaymentFragment res = new ChangePaymentFragment();
        res.setArguments(args);
        return res;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_change_payment;
    }

    @OnClick(R.id.ivClose)
    public void onCloseClicked() {
        mPresenter.onCloseClicked();
    }

    @OnClick(R.id.vgAddCard)
    public void onAddCardClicked() {
        mPresenter.onAddCardClicked();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getTheme() {
        return R.style.DialogBottomSheetDefault;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the order id defaults to 0.
        long orderId = getArguments() == null ? 0 : getArguments().getLong(ARGS_ORDER_ID);

        FeatureCache featureCache = getFeatureCache(this);
        // The cache is restored before the component is built, because the build takes the cache.
        featureCache.restoreState(savedInstanceState);

        App app = (App) requireActivity().getApplicationContext();
        // Injection must come before anything below uses mPresenter or mAddCardFeatureApi.
        ChangePaymentComponent
                .build(app.getAppComponent(), featureCache, orderId)
                .inject(this);

        mTvHeaderTitle.setText(R.string.hint_set_order_payment);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mRvPaymentTypes.setLayoutManager(layoutManager);
        mAdapter = new PaymentTypesAdapter();
        mRvPaymentTypes.setAdapter(mAdapter);

        // The adapter exists before the view is attached, so presenter calls such as
        // showPaymentTypes can reach it straight away.
        mPresenter.attachView(this);

        // Each button lets through only the first click in any 300 ms window. The change button
        // sends the adapter's current selection, and each choose event from the adapter goes to
        // the presenter on the main thread. All three subscriptions are handed to
        // disposeOnDestroy.
        disposeOnDestroy(
                RxView.clicks(mBtnChangePayment)
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(res -> mPresenter.onChangePaymentClicked(mAdapter.getPaymentSelected()),
                                Timber::e),
                mAdapter
                        .getPaymentChooseEvent()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleGetPaymentSuccess,
                                this::handleGetPaymentError
                        ),
                RxView.clicks(mBtnRetry)
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> mPresenter.onPaymentTypesRetryLoadClicked(),
                                Timber::e)
        );

        // the list may take the height left after the header, the add-card row and the button
        mVgHeader.measure(0, 0);
        // A 0 spec means unspecified mode, so each view reports its natural size even though
        // layout has not run yet.
        mVgAddCard.measure(0, 0);
        mBtnChangePayment.measure(0, 0);
        Resources res = getResources();
        // E.g. a 120 px header, a 96 px add-card row, a 144 px button and a 24 px margin give 120
        // + 96 + 144 + 3 × 24 = 432 px, which is passed to getAvailableHeight.
        int dependedHeight = mVgHeader.getMeasuredHeight()
                + mVgAddCard.getMeasuredHeight()
                + mBtnChangePayment.getMeasuredHeight()
                + res.getDimensionPixelSize(R.dimen.margin_8) * 3;
        mListMaxHeight = UiUtils.getAvailableHeight(
                requireActivity(), dependedHeight);
    }

    private void handleGetPaymentError(Throwable e) {
        Timber.e(e);
    }

    private void handleGetPaymentSuccess(PaymentDetail res) {
        mPresenter.onPaymentSelectChanged(res);
    }

    @Override
    public void showChangePaymentGeneralError() {
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(null)
                .setMessage(getString(R.string.uncnown_error_message))
                .setCancelable(true)
                .setPositiveButton(R.string.button_ok, null)
                .show();

    }

    @Override
    public void navigateToAddCardView() {
        mAddCardFeatureApi.show(this, false);
    }

    @Override
    public void selectPaymentType(int position) {
        mAdapter.selectPaymentType(position);
    }

    @Override
    public void setChangePaymentFeatureEnabled(boolean enabled) {
        mBtnChangePayment.setEnabled(enabled);
    }

    @Override
    public void setRetryLoadPaymentTypesFeatureEnabled(boolean enabled) {
        mBtnRetry.setEnabled(enabled);
    }

    @Override
    public void hidePaymentTypes() {
        mRvPaymentTypes.setVisibility(View.GONE);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void addPaymentType(PaymentDetail res) {
        mAdapter.addPayment(res);
    }

    @Override
    public void hideChangePaymentProgress() {
        if (mChangePayTypeProgress != null) {
            mChangePayTypeProgress.dismiss();
            mChangePayTypeProgress = null;
        }
    }

    @Override
    public void showChangePaymentProgress() {
        if (mChangePayTypeProgress == null) {
            // A dialog is created only when none is showing, so repeated calls keep a single
            // dialog.
            mChangePayTypeProgress = new SimpleProgressDialog(requireContext(), R.string.label_data_loading);
            mChangePayTypeProgress.show();
        }
    }

    @Override
    public void showLoadingProgress() {
        mPbCardsLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        // INVISIBLE keeps the bar's space in the layout, unlike the GONE used for the list and the
        // error view.
        mPbCardsLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPaymentTypes(List<PaymentDetail> paymentTypes) {
        mAdapter.refreshPayments(paymentTypes);
        // Estimated list height; e.g. 6 items at 80 px give 480 px, and with mListMaxHeight at 400
        // the list is capped at 400. Below the cap, the height from the layout is left unchanged.
        int elementHeight = paymentTypes.size() * getResources().getDimensionPixelSize(R.dimen.stops_item_height_min);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRvPaymentTypes.getLayoutParams();
        if (elementHeight > mListMaxHeight) {
            layoutParams.height = mListMaxHeight;
        }
        mRvPaymentTypes.setVisibility(View.VISIBLE);
        changeBottomSheetBehaviorState(BottomSheetBehavior.STATE_EXPANDED);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the add-card request code is handled, and a null card is ignored.
        if (resultCode == Activity.RESULT_OK && mAddCardFeatureApi.getRequestCode() == requestCode) {
            Card card = mAddCardFeatureApi.getCardFromIntent(data);
            if (card != null) {
                mPresenter.onCardAdded(card);
            }
        }
    }
}
