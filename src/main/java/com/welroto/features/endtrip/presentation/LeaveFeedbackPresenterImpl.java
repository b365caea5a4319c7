/*
 * Presenter for the leave-feedback screen. When the view attaches, it maps the interactor's stored
 * feedback into a Feedback object with ModelMapper and pre-fills the reason and message. Back
 * caches the current input and then navigates away. Send runs the interactor's request on the io
 * scheduler and delivers the result on the main thread. It navigates back only on success and only
 * logs on failure, so the screen stays open after an error. The subscription goes through
 * addToDispose, so the base presenter owns its lifetime.
 */
package com.welroto.features.endtrip.presentation;

import io.reactivex.schedulers.Schedulers;

import com.welroto.features.endtrip.presentation.dto.Feedback;
import com.welroto.modules.base.BasePresenterImpl;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.modelmapper.ModelMapper;

public class LeaveFeedbackPresenterImpl extends BasePresenterImpl<LeaveFeedbackView> implements LeaveFeedbackPresenter {

    private final LeaveFeeadbackInteractor mInteractor;
    private final EndTripNavigator mNavigator;
    private final ModelMapper mModelMapper;

    public LeaveFeedbackPresenterImpl(
                                      LeaveFeedbackView view,
                                      LeaveFeeadbackInteractor interactor,
                                      EndTripNavigator navigator,
                                      ModelMapper modelMapper) {
        super(view);

        mInteractor = interactor;
        mNavigator = navigator;
        mModelMapper = modelMapper;
    }

    /**
     * Takes the reason code first and the message second, the opposite order to
     * onSendFeedbackClicked. Check argument order when changing callers.
     */
    @Override
    public void onBackClicked(int reasonCode, String message) {
        // The draft is stored before navigating away. If the order were reversed, the screen could
        // close before the input is kept.
        mInteractor.cacheFeedback(reasonCode, message);

        mNavigator.back();
    }

    @Override
    public void onSendFeedbackClicked(String message, int reasonCode) {
        addToDispose(
                mInteractor.sendFeedback(message, reasonCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                mNavigator::back,
                                throwable -> Timber.e(throwable)));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        Feedback feedback = mModelMapper.map(mInteractor.getFeedback(), Feedback.class);
        LeaveFeedbackView view = getView();

        // Code 0 means no reason selected, matching the adapter's getCheckedReasonCode, which
        // returns 0 when nothing is checked. In that case the view's reason selection is left
        // untouched.
        if (feedback.getCode() != 0) {
            view.setReason(feedback.getCode());
        }

        view.setMessage(feedback.getMessage());
    }
}
