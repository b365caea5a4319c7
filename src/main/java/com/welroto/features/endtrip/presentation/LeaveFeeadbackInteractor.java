/*
 * Feedback operations: cacheFeedback keeps an unsent reason and comment, getFeedback returns what
 * is held, and sendFeedback submits them as a Completable. cacheFeedback takes the reason first,
 * while sendFeedback takes the comment first.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.features.endtrip.domain.dto.FeedbackDomain;

import io.reactivex.Completable;

public interface LeaveFeeadbackInteractor {

    void cacheFeedback(int reasonCode, String comment);

    Completable sendFeedback(String comment, int reasonCode);

    FeedbackDomain getFeedback();
}
