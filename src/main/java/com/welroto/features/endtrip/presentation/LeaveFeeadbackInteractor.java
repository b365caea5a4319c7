package com.welroto.features.endtrip.presentation;

import com.welroto.features.endtrip.domain.dto.FeedbackDomain;

import io.reactivex.c_2;

public interface LeaveFeeadbackInteractor {

    void cacheFeedback(int reasonCode, String comment);

    c_2 sendFeedback(String comment, int reasonCode);

    FeedbackDomain getFeedback();
}
