/*
 * Opens the change-payment screen and relays its events. show opens the fragment for a trip's
 * order, close and sendChangePayTypeEvent push values onto subjects, and the getters expose those
 * subjects. The subjects replay nothing, so only current subscribers receive an event.
 */
package com.welroto.features.changepayment.api;

import android.support.v4.app.FragmentManager;

import com.welroto.features.changepayment.presentation.ChangePaymentFragment;
import com.welroto.modules.core.features.changepayment.ChangePayment;
import com.welroto.modules.core.features.changepayment.ChangePaymentFeatureApi;
import com.welroto.modules.core.features.changepayment.TripPayment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ChangePaymentFeatureApiImpl implements ChangePaymentFeatureInnerApi, ChangePaymentFeatureApi {

    private static final String TAG = ChangePaymentFragment.class.getName();
    private PublishSubject<Long> mCloseSubject = PublishSubject.create();
    private PublishSubject<ChangePayment> mChangePayTypeSubject = PublishSubject.create();

    @Override
    public void show(FragmentManager fragmentManager, TripPayment payment) {
        // The fragment's class name is the tag, so a second show while the fragment is attached
        // does nothing.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            ChangePaymentFragment.newInstance(payment.getOrderId()).show(fragmentManager, TAG);
        }
    }

    @Override
    public Observable<Long> getCloseEvent() {
        return mCloseSubject;
    }

    @Override
    public void sendChangePayTypeEvent(ChangePayment changePayment) {
        this.mChangePayTypeSubject.onNext(changePayment);
    }

    @Override
    public void close(FragmentManager fragmentManager, long orderId) {
        // A close request is emitted only while the fragment is attached; otherwise it is dropped.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            mCloseSubject.onNext(orderId);
        }
    }

    @Override
    public Observable<ChangePayment> getChangePayTypeEvent() {
        return mChangePayTypeSubject;
    }
}
