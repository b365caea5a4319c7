/*
 * Presenter contract for the feedback screen, receiving the send and back actions with the chosen
 * reason id and comment.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.modules.base.BasePresenter;

public interface LeaveFeedbackPresenter extends BasePresenter<LeaveFeedbackView> {

    void onSendFeedbackClicked(String message, int reasonId);

    /**
     * Takes the reason id first, the reverse of onSendFeedbackClicked, so callers must keep the
     * two orders apart.
     */
    void onBackClicked(int reasonId, String message);
}
