/*
 * Screen operations the payment presenter calls: opening the add-card flow, marking a payment as
 * selected, and toggling the retry control. It also covers showing or hiding the list and the load
 * error, and, through ProgressSupport, the progress indicator.
 */
package com.welroto.features.orderform.presentation.orderpayment;

import android.arch.lifecycle.Lifecycle;

import com.welroto.features.orderform.presentation.dto.PaymentDetail;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.base.BaseViewState;

import java.util.List;

public interface OrderPaymentView extends BaseView, BaseViewState.ProgressSupport {
    void navigateToAddCardView();

    void selectPaymentType(int paymentTypeId);

    void setRetryLoadPaymentTypesFeatureEnabled(boolean enabled);

    void showPaymentTypes(List<PaymentDetail> payments);

    void hidePaymentTypes();

    void showPaymentTypesLoadingError();

    void hidePaymentTypesLoadingError();

    /**
     * No-op implementation in which every method does nothing, getLifecycle returns null and
     * isRestored returns false. Any view method can be called on it without a null check.
     */
    class EMPTY implements OrderPaymentView {
        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public void showLoadingProgress() {

        }

        @Override
        public void hideLoadingProgress() {

        }

        @Override
        public void navigateToAddCardView() {

        }

        @Override
        public void selectPaymentType(int paymentTypeId) {

        }

        @Override
        public void setRetryLoadPaymentTypesFeatureEnabled(boolean enabled) {

        }

        @Override
        public void showPaymentTypes(List<PaymentDetail> payments) {

        }

        @Override
        public void hidePaymentTypes() {

        }

        @Override
        public void showPaymentTypesLoadingError() {

        }

        @Override
        public void hidePaymentTypesLoadingError() {

        }
    }
}
