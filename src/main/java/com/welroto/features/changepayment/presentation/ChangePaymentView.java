/*
 * Defines what the change-payment presenter can ask of its screen: separate progress and enable
 * controls for the pay-change action and for loading the list, error states, navigation to card
 * adding, and list updates and selection. It also carries EMPTY, an implementation whose every
 * method does nothing and whose queries return fixed values.
 */
package com.welroto.features.changepayment.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.features.changepayment.presentation.dto.PaymentDetail;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.base.BaseViewState;

import java.util.List;

public interface ChangePaymentView extends BaseView, BaseViewState.NavigationSupport, BaseViewState.ProgressSupport {

    void showChangePaymentProgress();

    void hideChangePaymentProgress();

    void setChangePaymentFeatureEnabled(boolean enabled);

    void showChangePaymentGeneralError();

    void navigateToAddCardView();

    /**
     * paymentId is compared with PaymentDetail.getPaymentId to find the row.
     */
    void selectPaymentType(int paymentId);

    /**
     * Adds one payment to the shown list without reloading it.
     */
    void addPaymentType(PaymentDetail detail);

    void showPaymentTypes(List<PaymentDetail> paymentTypes);

    void hidePaymentTypes();

    void showPaymentTypesLoadingError();

    void hidePaymentTypesLoadingError();

    /**
     * Controls the retry action for a failed load, apart from the pay-change button.
     */
    void setRetryLoadPaymentTypesFeatureEnabled(boolean enabled);

    /**
     * Every method here is a no-op, so calls made on it have no effect on any screen.
     */
    class EMPTY implements ChangePaymentView {

        @Override
        public void showChangePaymentProgress() {

        }

        @Override
        public void hideChangePaymentProgress() {

        }

        @Override
        public void setChangePaymentFeatureEnabled(boolean enabled) {

        }

        @Override
        public void showChangePaymentGeneralError() {

        }

        @Override
        public void navigateToAddCardView() {

        }

        @Override
        public void selectPaymentType(int paymentId) {

        }

        @Override
        public void addPaymentType(PaymentDetail detail) {

        }

        @Override
        public void showPaymentTypes(List<PaymentDetail> paymentTypes) {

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

        @Override
        public void setRetryLoadPaymentTypesFeatureEnabled(boolean enabled) {

        }

        @Override
        public Lifecycle getLifecycle() {
            // No lifecycle is given, so callers get null here.
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public void close() {

        }

        @Override
        public void showLoadingProgress() {

        }

        @Override
        public void hideLoadingProgress() {

        }
    }
}
