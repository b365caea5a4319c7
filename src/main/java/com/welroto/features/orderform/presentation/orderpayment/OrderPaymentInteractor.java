package com.welroto.features.orderform.presentation.orderpayment;

import com.welroto.features.orderform.domain.dto.PaymentDetailDomain;
import com.welroto.features.orderform.presentation.dto.PaymentDetail;

import io.reactivex.ab;
import io.reactivex.c_2;

import java.util.List;

public interface OrderPaymentInteractor {
    ab<List<PaymentDetailDomain>> getPaymentTypes();

    int getDefaultPaymentTypeIdentifier();

    boolean isDefaultPaymentTypeChanged(PaymentDetail paymentDetail);

    c_2 changeDefaultPaymentType(PaymentDetail paymentDetail);
}
